/* The one value of a callback that answers nothing. */
package unnamed;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
