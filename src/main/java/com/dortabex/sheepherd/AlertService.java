/* The service that keeps the app's alerts running; Companion.start starts it. */
package com.dortabex.sheepherd;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public final class AlertService extends Service {
    public static final Companion Companion = new Companion();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class Companion {
        public final void start(Context context) {
            context.startService(new Intent(context, AlertService.class));
        }
    }
}
