/*
 * Watches one animation on an ActionBarContextView. A cancel sets finished, so the end callback
 * that follows does nothing. A new start clears finished again.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeListener implements ViewAnimListener {
    public int actionBarState;
    public final ActionBarContextView view;
    public boolean finished;

    public ActionModeListener(ActionBarContextView actionBarContextView) {
        this.view = actionBarContextView;
        this.finished = false;
    }

    @Override
    public final void onAnimationEnd() {
        if (this.finished) {
            return;
        }
        ActionBarContextView actionBarContextView = this.view;
        actionBarContextView.visibilityAnimation = null;
        // Clears the view's running animation, then gives it the saved actionBarState.
        ActionBarContextView.animationEnded(actionBarContextView, this.actionBarState);
    }

    @Override
    public final void onAnimationCancel() {
        this.finished = true;
    }

    @Override
    public final void onAnimationStart() {
        ActionBarContextView.animationStarted(this.view);
        this.finished = false;
    }
}
