/*
 * Abstract IndexedBase subclass that always passes 0 to its base class.
 */
package unnamed;

public abstract class AbstractZeroBase extends IndexedBase {
    public AbstractZeroBase() {
        super(0);
    }
}
