/* Writes any value to JSON. */
package unnamed;

public interface AnyValueSerializer {
    void serialize(Object value, OutputGenerator generator, ProviderContext provider);
}
