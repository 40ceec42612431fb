/* Window insets helpers. */
package unnamed;

import android.view.View;

public final class InsetsSupport {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
