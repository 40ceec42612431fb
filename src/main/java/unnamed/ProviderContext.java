/* The serializer provider, which reports a problem as a mapping failure. */
package unnamed;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.SerializerProvider;

public abstract class ProviderContext extends SerializerProvider {
    public final void reportProblem(String message) {
        throw new IllegalArgumentException(JsonMappingException.from(this, message));
    }
}
