/*
 * Sets up the system bars before the Tauri activity is created. It builds two BarStyle values: one
 * with zero colors and one with the light and dark scrims. It asks DarkModeCheck about the decor
 * view's resources. It then picks a bar handler for the running Android version. The handler's
 * apply and setup run on the window, and super.onCreate runs after them.
 */
package com.dortabex.sheepherd;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import unnamed.BarScrims;
import unnamed.BarStyle;
import unnamed.DarkModeCheck;
import unnamed.EdgeToEdge;
import unnamed.SystemBarsApi26;
import unnamed.SystemBarsApi28;
import unnamed.SystemBarsApi29;
import unnamed.SystemBarsApi30;
import unnamed.SystemBarsLegacy;

public final class MainActivity extends TauriActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    BarStyle lightTheme = new BarStyle(
        0,
        0,
        DarkModeCheck.instance
    );
    BarStyle darkTheme = new BarStyle(
        BarScrims.light,
        BarScrims.dark,
        DarkModeCheck.instance
    );
    EdgeToEdge edgeToEdge;
    View decorView = this.getWindow().getDecorView();
    Resources resources = decorView.getResources();
    // The same DarkModeCheck is run twice on the same resources. One result is passed as the
    // status bar flag and the other as the navigation bar flag.
    boolean statusBarStyle = DarkModeCheck.instance.invoke(resources);
    resources = decorView.getResources();
    boolean navigationBarStyle = DarkModeCheck.instance.invoke(resources);
    // Pick the system bar handling that matches the running Android version.
    if (Build.VERSION.SDK_INT >= 30) {
      // Thresholds are checked from newest to oldest. API 29 gets SystemBarsApi29, API 27 falls to
      // SystemBarsApi26, and anything below 26 uses SystemBarsLegacy.
      edgeToEdge = new SystemBarsApi30();
    } else if (Build.VERSION.SDK_INT >= 29) {
      edgeToEdge = new SystemBarsApi29();
    } else if (Build.VERSION.SDK_INT >= 28) {
      edgeToEdge = new SystemBarsApi28();
    } else if (Build.VERSION.SDK_INT >= 26) {
      edgeToEdge = new SystemBarsApi26();
    } else {
      edgeToEdge = new SystemBarsLegacy();
    }

    edgeToEdge.apply(
        lightTheme,
        darkTheme,
        this.getWindow(),
        decorView,
        statusBarStyle,
        navigationBarStyle
    );
    edgeToEdge.setup(this.getWindow());
    // super.onCreate runs only after apply and setup. So the window already has its bar handling
    // when the Tauri activity starts.
    super.onCreate(savedInstanceState);
  }
}
