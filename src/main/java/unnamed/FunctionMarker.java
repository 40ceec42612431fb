/* Marks a function reference. */
package unnamed;

public interface FunctionMarker {
}
