/*
 * Tauri plugin for the device's control. Companion.applyEnabled records whether control is
 * enabled, so that it holds after a restart, and turning it off stops AlertService.
 */
package com.dortabex.sheepherd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Plugin;

@TauriPlugin
public final class DevicePlugin extends Plugin {
    public static final Companion Companion = new Companion();

    public DevicePlugin(Activity activity) {
        super(activity);
    }

    public static final class Companion {
        public final void applyEnabled(Context context, boolean enabled) {
            context.getSharedPreferences("device", Context.MODE_PRIVATE).edit()
                    .putBoolean("enabled", enabled).apply();
            if (!enabled) {
                context.stopService(new Intent(context, AlertService.class));
            }
        }
    }
}
