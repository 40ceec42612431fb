/*
 * Unit tests for small encoding and reflection helpers. AnyGetterWriter writes a map-valued
 * getter's entries into the surrounding JSON object, writes nothing for null and rejects a
 * non-map. MapEntryEncoder adds KEY and VALUE fields only for kind 1. The tests also cover
 * ReflectiveFunction's equality and text, and SuspendContinuation.invokeStep passing itself back
 * into its target. The map path runs through Jackson's MapSerializer by way of the MapWriter
 * adapter.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.ser.impl.WritableObjectId;
import com.fasterxml.jackson.databind.ser.std.MapSerializer;
import com.fasterxml.jackson.databind.ser.std.StdKeySerializers;
import com.fasterxml.jackson.databind.ser.std.StringSerializer;
import com.fasterxml.jackson.databind.type.TypeFactory;
import java.io.IOException;
import java.io.StringWriter;
import java.util.*;
import org.junit.Test;

public class EncodingPartsTest {

    /**
     * Every lookup answers null or false, which is all the map path asks of the provider.
     */
    static final class Provider extends ProviderContext {
        public WritableObjectId findObjectId(Object o, com.fasterxml.jackson.annotation.ObjectIdGenerator<?> g) { return null; }
        public JsonSerializer<Object> serializerInstance(Annotated a, Object o) { return null; }
        public Object includeFilterInstance(BeanPropertyDefinition p, Class<?> c) { return null; }
        public boolean includeFilterSuppressNulls(Object o) { return false; }
    }

    /** Jackson's MapSerializer (String keys and values, sorted keys) usable as the any-value serializer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final class MapWriter extends MapSerializer implements AnyValueSerializer {
        // A String-to-String map serializer is built and then copied with sortKeys true. That is
        // why entries inserted as b, a are written as a, b.
        MapWriter() {
            super(MapSerializer.construct((Set<String>) null, TypeFactory.defaultInstance().constructMapType(Map.class, String.class, String.class),
                    false, null, (JsonSerializer) new StdKeySerializers.StringKeySerializer(), (JsonSerializer) new StringSerializer(), null), null, true);
        }
        // Throws so the test fails if AnyGetterWriter takes the general path instead of the map
        // path.
        public void serialize(Object value, OutputGenerator generator, ProviderContext provider) { throw new AssertionError("map path expected"); }
    }

    /**
     * Returns the same value for any bean. The name "extras" is the one the rejection message
     * shows.
     */
    static MemberAccessor getter(Object value) {
        return new MemberAccessor() {
            public Object getValue(Object bean) { return value; }
            public String getName() { return "extras"; }
        };
    }

    @Test
    public void anyGetterWritesMapSkipsNullAndRejectsNonMap() throws IOException {
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("b", "2");
        extras.put("a", "1");
        StringWriter out = new StringWriter();
        OutputGenerator gen = new OutputGenerator(new JsonFactory().createGenerator(out));
        // AnyGetterWriter writes fields only, so the test opens and closes the object itself.
        gen.writeStartObject();
        new AnyGetterWriter(null, getter(extras), new MapWriter()).serializeAnyGetter(new Object(), gen, new Provider());
        // A null map writes nothing, so the output holds only the first call's two fields.
        new AnyGetterWriter(null, getter(null), new MapWriter()).serializeAnyGetter(new Object(), gen, new Provider());
        gen.writeEndObject();
        gen.flush();
        assertEquals("{\"a\":\"1\",\"b\":\"2\"}", out.toString());

        // An Integer value is rejected, naming the getter and the actual class.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new AnyGetterWriter(null, getter(7), new MapWriter()).serializeAnyGetter(new Object(), gen, new Provider()));
        assertTrue(e.getMessage(), e.getMessage().contains("Value returned by 'any-getter' extras() not java.util.Map but java.lang.Integer"));
    }

    @Test
    public void mapEntryEncoderAddsKeyAndValueOnlyForKindOne() throws IOException {
        List<String> added = new ArrayList<>();
        EncodingSink sink = (field, value) -> added.add(field + "=" + value);
        // Kind 1 adds KEY then VALUE in that order. Kinds 0 and 2 throw for any value, naming its
        // class.
        new MapEntryEncoder(1).encode(new AbstractMap.SimpleEntry<>("k", 5), sink);
        assertEquals(Arrays.asList("KEY=k", "VALUE=5"), added);
        for (int kind : new int[] {0, 2}) {
            EncoderMissingException e = assertThrows(EncoderMissingException.class, () -> new MapEntryEncoder(kind).encode("x", sink));
            assertEquals("Couldn't find encoder for type java.lang.String", e.getMessage());
        }
    }

    @Test
    public void reflectiveFunctionEqualityAndText() {
        // a and b are distinct anonymous subclasses yet equal with equal hashes, so equality does
        // not depend on the concrete class. Changing the second argument breaks it.
        ReflectiveFunction a = new ReflectiveFunction(2, "r", String.class, "run", "run(I)V", 0) {};
        ReflectiveFunction b = new ReflectiveFunction(2, "r", String.class, "run", "run(I)V", 0) {};
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new ReflectiveFunction(2, "other", String.class, "run", "run(I)V", 0) {});
        assertEquals("function run (Kotlin reflection is not available)", a.toString());
        // The five-argument form has no second string. A "<init>" name is shown as a constructor
        // with no name.
        assertEquals("constructor (Kotlin reflection is not available)",
                new ReflectiveFunction(0, String.class, "<init>", "<init>()V", 0) {}.toString());
    }

    @Test
    public void suspendContinuationStepReentersTarget() {
        List<Object> calls = new ArrayList<>();
        SuspendTarget target = (input, frame) -> { calls.add(input); calls.add(frame); return "done"; };
        SuspendContinuation step = new SuspendContinuation(target, null);
        // Preset so the flag set by invokeStep can be checked against a known value.
        step.result = 2;
        assertEquals("done", step.invokeStep("resumed"));
        // The target gets a null input and the continuation itself as its frame. The passed value
        // lands in label, and the sign bit is ORed into result: 2 | MIN_VALUE is -2147483646.
        assertEquals(Arrays.asList(null, step), calls);
        assertEquals("resumed", step.label);
        assertEquals(2 | Integer.MIN_VALUE, step.result);
    }
}
