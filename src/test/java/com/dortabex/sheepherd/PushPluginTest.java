/*
 * Tests the push plugin's token command. With no registered app it answers a null token with the
 * reason "not set up", starts AlertService and asks for the notification permission. With a
 * registered app, repeated calls answer the same token. A failed fetch rejects with the failure's
 * message.
 */
package com.dortabex.sheepherd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRegistry;

@RunWith(RobolectricTestRunner.class)
public class PushPluginTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @After
  public void tearDown() {
    // AppRegistry.apps is static and guarded by AppRegistry.lock. It is cleared under that lock
    // after each test so registrations don't carry into the next.
    synchronized (AppRegistry.lock) {
      AppRegistry.apps.clear();
    }
  }

  @Test
  public void withoutFirebaseSettingsTheTokenIsNotSetUp() throws Exception {
    MainActivity activity = Start.launch();
    Start.Answer answer = Start.call("push", "token", "{}");
    assertEquals("{\"token\":null,\"reason\":\"not set up\"}", answer.resolved.toString());
    assertEquals(AlertService.class.getName(),
        shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"},
        shadowOf(activity).getLastRequestedPermission().requestedPermissions);
  }

  @Test
  public void aRegisteredAppGetsTheSameTokenEachTime() throws Exception {
    // Granting up front matters because Start.call also stops waiting when a permission request
    // appears. With the permission already granted, it waits for the token answer itself.
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    // The token begins with this second string and a colon, "42:" here. An empty second string in
    // the last test makes the fetch reject with MISSING_SENDER_ID.
    AppRegistry.register(app, "1:42:android:7", "42");
    Start.launch();
    String token = (String) Start.call("push", "token", "{}").resolved.get("token");
    assertTrue(token.startsWith("42:"));
    assertEquals(token, Start.call("push", "token", "{}").resolved.get("token"));
  }

  @Test
  public void aFailedFetchRejectsWithItsMessage() throws Exception {
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    AppRegistry.register(app, "1:42:android:7", "");
    Start.launch();
    assertEquals("MISSING_SENDER_ID", Start.call("push", "token", "{}").rejected);
  }
}
