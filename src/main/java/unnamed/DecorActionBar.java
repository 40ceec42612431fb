/* The action bar laid over the window decor: its container, content and running animation. */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class DecorActionBar {
    public boolean contentAnimations;
    public View contentView;
    public Container container;
    public Object currentAnimation;
    public ActionModeCallback deferredCallback;
    public Object deferredMode;
    public ActionBarOverlayLayout overlayLayout;

    /** The view that holds the bar. */
    public static final class Container extends FrameLayout {
        public boolean transitioning;

        public Container(Context context) {
            super(context);
        }

        public void setTransitioning(boolean transitioning) {
            this.transitioning = transitioning;
        }
    }
}
