/*
 * The registered Firebase apps by name, and the context of the default one. The app's Setup fills
 * it at start-up from its Firebase settings, the string resources google_app_id and
 * gcm_defaultSenderId; without them it stays empty.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppRegistry {
    public static final Object lock = new Object();
    public static final Map<String, Map<String, String>> apps = new HashMap<>();
    private static Context context;

    /** Registers the default app with its settings. */
    public static void register(Context appContext, String appId, String senderId) {
        Map<String, String> settings = new HashMap<>();
        settings.put("appId", appId);
        settings.put("senderId", senderId);
        synchronized (lock) {
            context = appContext.getApplicationContext();
            apps.put("[DEFAULT]", settings);
        }
    }

    public static Context context() {
        synchronized (lock) {
            return context;
        }
    }

    public static String senderId() {
        synchronized (lock) {
            Map<String, String> settings = apps.get("[DEFAULT]");
            return settings == null ? null : settings.get("senderId");
        }
    }

    /** The app: registers the Firebase app at start-up when its settings are there. */
    public static final class Setup extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            synchronized (lock) {
                apps.clear();
            }
            String appId = setting("google_app_id");
            if (appId != null) {
                register(this, appId, setting("gcm_defaultSenderId"));
            }
        }

        private String setting(String name) {
            int id = getResources().getIdentifier(name, "string", getPackageName());
            return id == 0 ? null : getString(id);
        }
    }
}
