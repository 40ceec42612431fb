/*
 * Broadcast receiver that calls DevicePlugin.Companion.applyEnabled with the receiving context and
 * false when the KotlinChecks.equals check of the intent's action against the STOP_CONTROL action passes;
 * otherwise it does nothing.
 */
package com.dortabex.sheepherd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.KotlinChecks;

public final class StopControlReceiver extends BroadcastReceiver {
   public final void onReceive(Context context, Intent intent) {
      if (KotlinChecks.equals(intent.getAction(), "com.dortabex.sheepherd.STOP_CONTROL")) {
         DevicePlugin.Companion.applyEnabled(context, false);
      }

   }
}
