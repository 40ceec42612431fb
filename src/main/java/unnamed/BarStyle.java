/* A system bar's scrim by day and by night. */
package unnamed;

public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final DarkModeCheck darkMode;

    public BarStyle(int lightScrim, int darkScrim, DarkModeCheck darkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.darkMode = darkMode;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
