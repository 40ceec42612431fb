/* A menu item whose action view can collapse. */
package unnamed;

public interface ToolbarMenuItem {
    boolean collapseActionView();
}
