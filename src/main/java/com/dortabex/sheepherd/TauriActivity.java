/*
 * Abstract base activity that passes Android lifecycle events to the plugin handles held in
 * PluginManager.plugins. New intents, resume, pause and stop each loop over those handles and call
 * into each handle's plugin instance. Each call is made after the matching super call. onDestroy
 * removes this activity from PluginManager.activities and, if PluginManager.currentActivity held
 * this activity, moves it to the first remaining key, or to null when none remain.
 */
package com.dortabex.sheepherd;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.Iterator;
import java.util.List;

import unnamed.KotlinChecks;

public abstract class TauriActivity extends WryActivity {
    public final PluginManager getPluginManager() {
        return PluginManager.instance;
    }

    public final boolean r() {
        return false;
    }

    /**
     * super.onCreate runs first, as Android requires, before the activity is passed to
     * PluginManager.register.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginManager.register(this);
    }

    /**
     * Every handle's plugin receives the new intent, in the iteration order of
     * PluginManager.plugins's values.
     */
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Iterator<PluginHandle> handles = PluginManager.plugins.values().iterator();

        while (handles.hasNext()) {
            handles.next().instance.onNewIntent(intent);
        }

    }

    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void onRestart() {
        super.onRestart();
    }

    /**
     * onResume, onPause and onStop each call the plugin hook of the same name on every handle's
     * plugin instance.
     */
    public final void onResume() {
        super.onResume();
        Iterator<PluginHandle> handles = PluginManager.plugins.values().iterator();

        while (handles.hasNext()) {
            handles.next().instance.onResume();
        }

    }

    public final void onPause() {
        super.onPause();
        Iterator<PluginHandle> handles = PluginManager.plugins.values().iterator();

        while (handles.hasNext()) {
            handles.next().instance.onPause();
        }

    }

    public final void onStop() {
        super.onStop();
        Iterator<PluginHandle> handles = PluginManager.plugins.values().iterator();

        while (handles.hasNext()) {
            handles.next().instance.onStop();
        }

    }

    public final void onDestroy() {
        super.onDestroy();
        // Removing this activity first ensures it cannot be picked as its own replacement below.
        PluginManager.activities.remove(this);
        // When this was the current activity, hand over to the first one still registered.
        if (KotlinChecks.equals(PluginManager.currentActivity, this)) {
            Iterable activities = PluginManager.activities.keySet();
            Object first = null;
            AppCompatActivity nextActivity;
            // Both branches yield the first key in the map's iteration order or null; every key
            // must be an AppCompatActivity, or the cast fails.
            if (activities instanceof List) {
                List activityList = (List) activities;
                if (!activityList.isEmpty()) {
                    first = activityList.get(0);
                }

                nextActivity = (AppCompatActivity) first;
            } else {
                Iterator iterator = activities.iterator();
                if (iterator.hasNext()) {
                    first = iterator.next();
                }

                nextActivity = (AppCompatActivity) first;
            }

            PluginManager.currentActivity = nextActivity;
        }

    }
}
