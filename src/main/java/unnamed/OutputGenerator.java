/* The JSON generator the serializers write to: Jackson's own generator, handed in. */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.util.JsonGeneratorDelegate;

public class OutputGenerator extends JsonGeneratorDelegate {
    public OutputGenerator(JsonGenerator generator) {
        super(generator);
    }
}
