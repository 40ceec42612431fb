/* An action mode that can be finished. */
package unnamed;

public interface ActionModeHandle {
    void finish();
}
