/*
 * Click handler whose target type depends on kind. Kind 0 finishes an action mode. Kind 1 sends
 * message 1 with the controller's dialog interface to its handler. Any other kind collapses the
 * toolbar's expanded action view.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolbarClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
        case 0:
            ((ActionModeHandle) this.target).finish();
            break;
        case 1:
            DialogController controller = (DialogController) this.target;
            controller.handler.obtainMessage(1, controller.dialogInterface).sendToTarget();
            break;
        default:
            ExpandedItemPresenter presenter = ((Toolbar) this.target).expandedMenuPresenter;
            // Nothing happens when the toolbar has no expanded menu presenter or no expanded item.
            ToolbarMenuItem item = presenter == null ? null : presenter.expandedItem;
            if (item != null) {
                item.collapseActionView();
                break;
            }
            break;
        }
    }
}
