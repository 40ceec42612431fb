/* Asks whether this process holds a permission. */
package unnamed;

import android.content.Context;
import android.os.Process;

public final class PermissionChecks {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
