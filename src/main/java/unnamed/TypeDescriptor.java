/* Describes a type; supplied by a ProvidesDescriptor. */
package unnamed;

public interface TypeDescriptor {
}
