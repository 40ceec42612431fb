/* Stand-in for AndroidX AppCompat's ActionBarContextView (an AAR that Maven puts on no class path): the members the files call. */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ActionBarContextView extends FrameLayout {
  /** The running visibility animation, if any. */
  public Object visibilityAnimation;

  public ActionBarContextView(Context context) {
    super(context);
  }

  /** An animation starts: the view is shown. */
  public static void animationStarted(ActionBarContextView view) {
    view.setVisibility(View.VISIBLE);
  }

  /** An animation ended: the view takes the visibility it was animated to. */
  public static void animationEnded(ActionBarContextView view, int visibility) {
    view.setVisibility(visibility);
  }
}
