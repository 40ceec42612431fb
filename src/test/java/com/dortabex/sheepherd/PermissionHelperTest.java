/*
 * Tests PermissionHelper's declared-permission and granted-permission checks. Also tests how
 * InstallArgs is parsed from a command's JSON arguments through Invoke's parser.
 */
package com.dortabex.sheepherd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.tauri.plugin.Invoke;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void hasPermissionMatchesTheManifestExactly() {
    assertTrue(PermissionHelper.hasPermission(app, "android.permission.RECORD_AUDIO"));
    // Matching is case-sensitive: the lower-case spelling of a declared permission is false, and
    // so is an undeclared one.
    assertFalse(PermissionHelper.hasPermission(app, "android.permission.record_audio"));
    assertFalse(PermissionHelper.hasPermission(app, "android.permission.CAMERA"));
  }

  @Test
  public void hasAllPermissionsNeedsEveryOneGranted() {
    String[] names = {"android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS"};
    // An empty list counts as all granted. With only one of the two names granted, the answer is
    // false.
    assertTrue(PermissionHelper.hasAllPermissions(app, new String[0]));
    shadowOf(app).grantPermissions(names[0]);
    assertFalse(PermissionHelper.hasAllPermissions(app, names));
    shadowOf(app).grantPermissions(names[1]);
    assertTrue(PermissionHelper.hasAllPermissions(app, names));
  }

  private static InstallArgs parse(String json) throws Exception {
    // The listener is null because only the parser and the parsed args of this Invoke are used.
    Invoke invoke = new Invoke(new ObjectMapper().readTree(json), null);
    return invoke.parser.parse(InstallArgs.class, invoke.args);
  }

  @Test
  public void installArgsComeFromTheCallsJson() throws Exception {
    InstallArgs args = parse("{\"channel\":7,\"sha256\":\"ab12\",\"url\":\"http://127.0.0.1:9/app.apk\"}");
    // The numeric channel becomes an object whose id carries the number, here 7.
    assertEquals(7, args.getChannel().id);
    assertEquals("ab12", args.getSha256());
    assertEquals("http://127.0.0.1:9/app.apk", args.getUrl());
    // Parsing JSON without a url does not fail. The failure comes only when getUrl is read, with
    // the uninitialized-property message checked below.
    Exception missing = assertThrows(RuntimeException.class, () -> parse("{\"sha256\":\"ab12\"}").getUrl());
    assertEquals("lateinit property url has not been initialized", missing.getMessage());
  }
}
