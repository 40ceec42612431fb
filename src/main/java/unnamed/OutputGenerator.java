/* The JSON generator the serializers write to. */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;

public abstract class OutputGenerator extends JsonGenerator {
}
