/* Edge to edge from API 26: the navigation bar takes the scrim of the mode, with icons to match. */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemBarsApi26 extends SystemBarsLegacy {
    @Override
    public void apply(BarStyle statusStyle, BarStyle navigationStyle, Window window, View decor, boolean statusDark, boolean navigationDark) {
        super.apply(statusStyle, navigationStyle, window, decor, statusDark, navigationDark);
        window.setNavigationBarColor(navigationStyle.scrim(navigationDark));
        if (!navigationDark) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
