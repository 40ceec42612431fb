/* Destroys an action mode handed back to it. */
package unnamed;

public interface ActionModeCallback {
    void destroyActionMode(Object mode);
}
