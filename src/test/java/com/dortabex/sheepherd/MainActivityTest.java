/*
 * Tests MainActivity under Robolectric. The window draws edge to edge with a transparent status
 * bar and a navigation scrim chosen by day or night. The activity becomes PluginManager's current
 * activity, and lifecycle events are logged for each loaded plugin. Destroying activities hands
 * the current slot back to the one created earlier, then to null. The older-level bar path is
 * checked by calling SystemBarsApi26 directly on a window.
 */
package com.dortabex.sheepherd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import app.tauri.plugin.PluginManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BarScrims;
import unnamed.BarStyle;
import unnamed.DarkModeCheck;
import unnamed.SystemBarsApi26;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Only these two appearance bits are compared, so other appearance bits cannot change a result.
   */
  private static final int LIGHT_BARS = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
      | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

  @Before
  public void setUp() {
    // PluginManager holds static state that outlives a test, so the activity list and the current
    // activity are reset before each one.
    PluginManager.activities.clear();
    PluginManager.currentActivity = null;
  }

  private static void assertEdgeToEdge(Window window, int scrim, int appearance) {
    // The private mDecorFitsSystemWindows field is read by reflection; false means content is laid
    // out behind the system bars.
    assertFalse((Boolean) ReflectionHelpers.getField(window, "mDecorFitsSystemWindows"));
    assertEquals(0, window.getStatusBarColor());
    assertEquals(scrim, window.getNavigationBarColor());
    // The appearance argument is LIGHT_BARS by day and 0 by night.
    assertEquals(appearance, window.getInsetsController().getSystemBarsAppearance() & LIGHT_BARS);
  }

  @Test
  public void byDayTheWindowIsEdgeToEdgeWithLightBars() {
    MainActivity activity = Start.launch();
    assertEdgeToEdge(activity.getWindow(), BarScrims.light, LIGHT_BARS);
    assertSame(activity, PluginManager.currentActivity);
  }

  @Test
  @Config(qualifiers = "night")
  public void byNightTheNavigationBarTakesTheDarkScrim() {
    assertEdgeToEdge(Start.launch().getWindow(), BarScrims.dark, 0);
  }

  @Test
  public void lifecycleEventsReachEveryPlugin() {
    Start.launch();
    // The log is cleared after launch, so only hooks from the lifecycle calls below are counted.
    ShadowLog.clear();
    Start.controller.newIntent(new Intent("sheep.NEW")).pause().resume().pause().stop();
    List<String> hooks = ShadowLog.getLogsForTag("Tauri/Plugin").stream()
        .map(log -> log.msg).collect(Collectors.toList());
    // containsAll ignores order and extra lines, but each of the four plugins must log all four
    // hooks.
    for (String plugin : List.of("FilesPlugin", "PushPlugin", "SpeechPlugin", "DevicePlugin")) {
      assertTrue(hooks.containsAll(List.of(plugin + " new intent sheep.NEW", plugin + " pause",
          plugin + " resume", plugin + " stop")));
    }
  }

  @Test
  public void destroyingTheCurrentActivityHandsOverToTheNextOrNull() {
    ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
    ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
    // The activity set up last is current.
    assertSame(second.get(), PluginManager.currentActivity);
    second.pause().stop().destroy();
    // Destroying the current activity restores the earlier one. Destroying the last one leaves
    // null.
    assertSame(first.get(), PluginManager.currentActivity);
    first.pause().stop().destroy();
    assertNull(PluginManager.currentActivity);
  }

  @Test
  public void olderLevelsSetTheLightNavigationFlagOnlyByDay() {
    Window window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow();
    View decor = window.getDecorView();
    BarStyle status = new BarStyle(0, 0, DarkModeCheck.instance);
    BarStyle navigation = new BarStyle(BarScrims.light, BarScrims.dark, DarkModeCheck.instance);
    // Visibility is cleared first, so the flag check sees only what apply sets.
    decor.setSystemUiVisibility(0);
    // With the last two arguments true, the light navigation flag stays off and the navigation
    // colour is the dark scrim. With both false, the flag is set.
    new SystemBarsApi26().apply(status, navigation, window, decor, true, true);
    assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    assertEquals(BarScrims.dark, window.getNavigationBarColor());
    new SystemBarsApi26().apply(status, navigation, window, decor, false, false);
    assertEquals(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,
        decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
  }
}
