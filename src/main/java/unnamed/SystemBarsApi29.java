/* Edge to edge from API 29: no contrast scrim over the status bar; the system's over the navigation bar. */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemBarsApi29 extends SystemBarsApi28 {
    @Override
    public void apply(BarStyle statusStyle, BarStyle navigationStyle, Window window, View decor, boolean statusDark, boolean navigationDark) {
        super.apply(statusStyle, navigationStyle, window, decor, statusDark, navigationDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
    }
}
