/* Stand-in for AndroidX AppCompat's ActionBarOverlayLayout (an AAR that Maven puts on no class path). */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
  public ActionBarOverlayLayout(Context context) {
    super(context);
  }
}
