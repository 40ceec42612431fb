/* Draws a window edge to edge with the given bar styles. */
package unnamed;

import android.view.View;
import android.view.Window;

public interface EdgeToEdge {
    void apply(BarStyle statusStyle, BarStyle navigationStyle, Window window, View decor, boolean statusDark, boolean navigationDark);

    void setup(Window window);
}
