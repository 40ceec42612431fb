/*
 * Tests that only the STOP_CONTROL broadcast turns control off. It writes enabled false to the
 * "device" preferences and stops AlertService; a broadcast with another action changes neither.
 */
package com.dortabex.sheepherd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopControlReceiverTest {
  @Test
  public void stopControlTurnsControlOffAndStopsAlerts() throws Exception {
    MainActivity activity = Start.launch();
    // The token call starts AlertService, as PushPluginTest shows, so that stopping it can be
    // observed.
    Start.call("push", "token", "{}");
    activity.sendBroadcast(new Intent("com.dortabex.sheepherd.OTHER").setPackage(activity.getPackageName()));
    // Broadcasts are delivered through the main looper, so it is idled before each check.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(activity.getSharedPreferences("device", 0).getAll().get("enabled"));
    assertNull(shadowOf(activity.getApplication()).getNextStoppedService());

    activity.sendBroadcast(new Intent("com.dortabex.sheepherd.STOP_CONTROL").setPackage(activity.getPackageName()));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(false, activity.getSharedPreferences("device", 0).getAll().get("enabled"));
    assertEquals(AlertService.class.getName(),
        shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
  }
}
