/* Edge to edge below API 26: layout flags, a transparent status bar and a dark navigation scrim. */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemBarsLegacy implements EdgeToEdge {
    @Override
    public void apply(BarStyle statusStyle, BarStyle navigationStyle, Window window, View decor, boolean statusDark, boolean navigationDark) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (!statusDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
        window.setStatusBarColor(statusStyle.scrim(statusDark));
        window.setNavigationBarColor(navigationStyle.darkScrim);
    }

    @Override
    public void setup(Window window) {
    }
}
