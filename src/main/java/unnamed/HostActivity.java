/* Activity that hosts fragments through its controller. */
package unnamed;

import android.app.Activity;

public abstract class HostActivity extends Activity {
    public final Controller controller = new Controller();

    /** Tracks whether the hosted state has been saved. */
    public static final class Controller {
        public boolean stateSaved;

        public void noteStateNotSaved() {
            this.stateSaved = false;
        }
    }
}
