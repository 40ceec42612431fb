/* Describes the bean whose properties are written. */
package unnamed;

public interface PropertyInfo {
}
