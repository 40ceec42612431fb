/* Destroys an action mode handed back to it. */
package unnamed;

public interface FragmentHost {
    void destroyActionMode(Object mode);
}
