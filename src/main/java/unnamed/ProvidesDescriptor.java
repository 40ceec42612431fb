/*
 * Interface for objects that can supply their TypeDescriptor on request.
 */
package unnamed;

public interface ProvidesDescriptor {
    TypeDescriptor getDescriptor();
}
