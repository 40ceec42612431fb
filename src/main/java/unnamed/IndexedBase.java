/* Base class that keeps the index its subclass passes in. */
package unnamed;

public abstract class IndexedBase {
    public final int index;

    public IndexedBase(int index) {
        this.index = index;
    }
}
