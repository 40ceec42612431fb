/* Stand-in for AndroidX AppCompat's AppCompatActivity (an AAR that Maven puts on no class path): the activity type that PluginManager keeps. */
package androidx.appcompat.app;

import android.app.Activity;

public abstract class AppCompatActivity extends Activity {
}
