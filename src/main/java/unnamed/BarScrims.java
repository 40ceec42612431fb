/* The navigation bar scrims: translucent white by day, translucent dark grey by night. */
package unnamed;

import android.graphics.Color;

public final class BarScrims {
    public static final int light = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int dark = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
