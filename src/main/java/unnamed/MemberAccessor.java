/* Reads a member's value from a bean. */
package unnamed;

public interface MemberAccessor {
    Object getValue(Object bean);

    String getName();
}
