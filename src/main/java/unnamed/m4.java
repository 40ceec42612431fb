/* The activity type that PluginManager keeps. */
package unnamed;

import android.app.Activity;

public abstract class m4 extends Activity {
}
