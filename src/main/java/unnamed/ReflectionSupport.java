/* Holds the factory that would give reflected callables; none is available here. */
package unnamed;

public final class ReflectionSupport {
    public static final Object factory = new Object();
}
