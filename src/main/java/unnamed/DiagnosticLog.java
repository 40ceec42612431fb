/* Writes the app's diagnostics to the Android log. */
package unnamed;

import android.util.Log;

public final class DiagnosticLog {
    private static final String TAG = "Sheepherd";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
