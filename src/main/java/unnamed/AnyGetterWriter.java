/*
 * Writes the extra properties returned by a bean's any-getter. A null result writes nothing, and a
 * result that is not a Map is reported through the provider. A Map is written by the MapSerializer
 * without type info when the value serializer is one, and by the general value serializer
 * otherwise.
 */
package unnamed;

import com.fasterxml.jackson.databind.ser.std.MapSerializer;

import java.io.IOException;
import java.util.Map;

public final class AnyGetterWriter {
    public final PropertyInfo beanDescription;
    public final MemberAccessor anyGetterProperty;
    public AnyValueSerializer valueSerializer;
    public MapSerializer mapSerializer;

    public AnyGetterWriter(PropertyInfo beanDescription, MemberAccessor anyGetterProperty, AnyValueSerializer valueSerializer) {
        this.anyGetterProperty = anyGetterProperty;
        this.beanDescription = beanDescription;
        this.valueSerializer = valueSerializer;
        // The MapSerializer cast is done once here so each later call can use it directly.
        if (valueSerializer instanceof MapSerializer) {
            this.mapSerializer = (MapSerializer) valueSerializer;
        }
    }

    public final void serializeAnyGetter(Object bean, OutputGenerator generator, ProviderContext provider) throws IOException {
        MemberAccessor accessor = this.anyGetterProperty;
        Object value = accessor.getValue(bean);
        if (value == null) {
            return;
        }
        if (!(value instanceof Map)) {
            // The message names the accessor and the actual class that was returned.
            provider.reportProblem("Value returned by 'any-getter' " + accessor.getName() + "() not java.util.Map but " + value.getClass().getName());
            throw null;
        }
        MapSerializer mapSerializer = this.mapSerializer;
        if (mapSerializer != null) {
            mapSerializer.serializeWithoutTypeInfo((Map) value, generator, provider);
        } else {
            this.valueSerializer.serialize(value, generator, provider);
        }
    }
}
