/*
 * Runs when a DecorActionBar animation ends. Kind 0 finishes a hide: it resets translations, sets
 * the container to GONE, clears the running animation, destroys any deferred action mode once,
 * and requests new insets. Any other kind only clears the running animation and relays out the
 * container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class AnimatorEndListener extends AnimationListenerAdapter {
    public final int kind;
    public final DecorActionBar owner;

    public AnimatorEndListener(DecorActionBar owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
        case 0:
            DecorActionBar actionBar = this.owner;
            // Translations are reset only when content animations are enabled and a content view
            // exists.
            if (actionBar.contentAnimations) {
                View view = actionBar.contentView;
                if (view != null) {
                    view.setTranslationY(0.0f);
                    actionBar.container.setTranslationY(0.0f);
                }
            }
            actionBar.container.setVisibility(View.GONE);
            actionBar.container.setTransitioning(false);
            actionBar.currentAnimation = null;
            ActionModeCallback callback = actionBar.deferredCallback;
            if (callback != null) {
                // The deferred mode and callback are cleared after use, so a later end callback
                // cannot destroy the same mode twice.
                callback.destroyActionMode(actionBar.deferredMode);
                actionBar.deferredMode = null;
                actionBar.deferredCallback = null;
            }
            ActionBarOverlayLayout actionBarOverlayLayout = actionBar.overlayLayout;
            if (actionBarOverlayLayout != null) {
                InsetsSupport.requestApplyInsets(actionBarOverlayLayout);
            }
            break;
        default:
            DecorActionBar actionBar2 = this.owner;
            actionBar2.currentAnimation = null;
            actionBar2.container.requestLayout();
            break;
        }
    }
}
