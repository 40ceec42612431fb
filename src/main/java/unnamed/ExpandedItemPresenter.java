/* Presents the toolbar item whose action view is expanded, if any. */
package unnamed;

public final class ExpandedItemPresenter {
    public ToolbarMenuItem expandedItem;
}
