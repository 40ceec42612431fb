/* Stand-in for AndroidX AppCompat's Toolbar (an AAR that Maven puts on no class path): the members the files call. */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.ExpandedItemPresenter;

public class Toolbar extends FrameLayout {
  /** The presenter of the expanded action view, if any. */
  public ExpandedItemPresenter expandedMenuPresenter;

  public Toolbar(Context context) {
    super(context);
  }
}
