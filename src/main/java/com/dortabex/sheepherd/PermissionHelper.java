/*
 * Holds two static permission checks. hasPermission reads the app's own package info and looks for
 * a name in the permissions the manifest requests. hasAllPermissions asks whether each name in an
 * array is granted at runtime and stops at the first one that is not.
 */
package com.dortabex.sheepherd;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import unnamed.CollectionUtils;
import unnamed.PackageFlags;
import unnamed.PermissionChecks;

public final class PermissionHelper {

  /** Whether the app's manifest requests the given permission. */
  public static boolean hasPermission(Context context, String permissionName) {
    String[] permissions = null;
    try {
      PackageManager pm = context.getPackageManager();
      String packageName = context.getPackageName();
      PackageInfo packageInfo;
      if (Build.VERSION.SDK_INT >= 33) {
        // From API 33 the PackageInfoFlags overload is used. Older versions pass
        // PackageManager.GET_PERMISSIONS, so requestedPermissions gets filled.
        packageInfo = pm.getPackageInfo(packageName, PackageFlags.packageInfoFlags());
      } else {
        packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
      }

      if (packageInfo != null) {
        permissions = packageInfo.requestedPermissions;
      }
    } catch (Exception e) {
      // The package info could not be read; treat it as requesting nothing.
      permissions = null;
    }

    // A missing package, a read error or an empty request list all give false.
    if (permissions == null || permissions.length == 0) {
      return false;
    } else {
      // contains compares with equals, so only an exact, case-sensitive match counts.
      return CollectionUtils.toList(permissions).contains(permissionName);
    }
  }

  /** Whether every given permission is granted. */
  public static boolean hasAllPermissions(Context context, String[] permissions) {
    for (String permission : permissions) {
      // Any result but PERMISSION_GRANTED counts as not granted.
      if (PermissionChecks.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }

    // An empty array has nothing to fail, so it returns true.
    return true;
  }
}
