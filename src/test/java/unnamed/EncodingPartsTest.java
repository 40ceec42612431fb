package unnamed;

import static org.junit.Assert.*;

import com.fasterxml.jackson.core.*;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.ser.impl.WritableObjectId;
import com.fasterxml.jackson.databind.ser.std.MapSerializer;
import com.fasterxml.jackson.databind.ser.std.StdKeySerializers;
import com.fasterxml.jackson.databind.ser.std.StringSerializer;
import com.fasterxml.jackson.databind.type.TypeFactory;
import java.io.*;
import java.math.*;
import java.util.*;
import org.junit.Test;

public class EncodingPartsTest {

    /** Every abstract JsonGenerator method forwarded to a real Jackson generator. */
    static final class Gen extends OutputGenerator {
        final JsonGenerator d;
        Gen(Writer w) throws IOException { d = new JsonFactory().createGenerator(w); }
        public JsonGenerator setCodec(ObjectCodec c) { d.setCodec(c); return this; } public ObjectCodec getCodec() { return d.getCodec(); }
        public Version version() { return d.version(); } public JsonStreamContext getOutputContext() { return d.getOutputContext(); }
        public JsonGenerator enable(Feature f) { d.enable(f); return this; } public JsonGenerator disable(Feature f) { d.disable(f); return this; }
        public boolean isEnabled(Feature f) { return d.isEnabled(f); } public int getFeatureMask() { return d.getFeatureMask(); }
        public JsonGenerator setFeatureMask(int m) { d.setFeatureMask(m); return this; } public JsonGenerator useDefaultPrettyPrinter() { return this; }
        public void writeStartArray() throws IOException { d.writeStartArray(); } public void writeEndArray() throws IOException { d.writeEndArray(); }
        public void writeStartObject() throws IOException { d.writeStartObject(); } public void writeEndObject() throws IOException { d.writeEndObject(); }
        public void writeFieldName(String s) throws IOException { d.writeFieldName(s); } public void writeFieldName(SerializableString s) throws IOException { d.writeFieldName(s); }
        public void writeString(String s) throws IOException { d.writeString(s); } public void writeString(SerializableString s) throws IOException { d.writeString(s); }
        public void writeString(char[] c, int o, int l) throws IOException { d.writeString(c, o, l); } public void writeRawUTF8String(byte[] b, int o, int l) throws IOException { d.writeRawUTF8String(b, o, l); }
        public void writeUTF8String(byte[] b, int o, int l) throws IOException { d.writeUTF8String(b, o, l); } public void writeRaw(String s) throws IOException { d.writeRaw(s); }
        public void writeRaw(String s, int o, int l) throws IOException { d.writeRaw(s, o, l); } public void writeRaw(char[] c, int o, int l) throws IOException { d.writeRaw(c, o, l); }
        public void writeRaw(char c) throws IOException { d.writeRaw(c); } public void writeRawValue(String s) throws IOException { d.writeRawValue(s); }
        public void writeRawValue(String s, int o, int l) throws IOException { d.writeRawValue(s, o, l); } public void writeRawValue(char[] c, int o, int l) throws IOException { d.writeRawValue(c, o, l); }
        public void writeBinary(Base64Variant v, byte[] b, int o, int l) throws IOException { d.writeBinary(v, b, o, l); } public int writeBinary(Base64Variant v, InputStream i, int l) throws IOException { return d.writeBinary(v, i, l); }
        public void writeNumber(int n) throws IOException { d.writeNumber(n); } public void writeNumber(long n) throws IOException { d.writeNumber(n); }
        public void writeNumber(BigInteger n) throws IOException { d.writeNumber(n); } public void writeNumber(double n) throws IOException { d.writeNumber(n); }
        public void writeNumber(float n) throws IOException { d.writeNumber(n); } public void writeNumber(BigDecimal n) throws IOException { d.writeNumber(n); }
        public void writeNumber(String n) throws IOException { d.writeNumber(n); } public void writeBoolean(boolean b) throws IOException { d.writeBoolean(b); }
        public void writeNull() throws IOException { d.writeNull(); } public void writeObject(Object o) throws IOException { d.writeObject(o); }
        public void writeTree(TreeNode t) throws IOException { d.writeTree(t); } public void flush() throws IOException { d.flush(); }
        public boolean isClosed() { return d.isClosed(); } public void close() throws IOException { d.close(); }
    }

    static final class Provider extends ProviderContext {
        public WritableObjectId findObjectId(Object o, com.fasterxml.jackson.annotation.ObjectIdGenerator<?> g) { return null; }
        public JsonSerializer<Object> serializerInstance(Annotated a, Object o) { return null; }
        public Object includeFilterInstance(BeanPropertyDefinition p, Class<?> c) { return null; }
        public boolean includeFilterSuppressNulls(Object o) { return false; }
    }

    /** Jackson's MapSerializer (String keys and values, sorted keys) usable as the any-value serializer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final class MapWriter extends MapSerializer implements AnyValueSerializer {
        MapWriter() {
            super(MapSerializer.construct((Set<String>) null, TypeFactory.defaultInstance().constructMapType(Map.class, String.class, String.class),
                    false, null, (JsonSerializer) new StdKeySerializers.StringKeySerializer(), (JsonSerializer) new StringSerializer(), null), null, true);
        }
        public void serialize(Object value, OutputGenerator generator, ProviderContext provider) { throw new AssertionError("map path expected"); }
    }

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
        Gen gen = new Gen(out);
        gen.writeStartObject();
        new AnyGetterWriter(null, getter(extras), new MapWriter()).serializeAnyGetter(new Object(), gen, new Provider());
        new AnyGetterWriter(null, getter(null), new MapWriter()).serializeAnyGetter(new Object(), gen, new Provider());
        gen.writeEndObject();
        gen.flush();
        assertEquals("{\"a\":\"1\",\"b\":\"2\"}", out.toString());

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new AnyGetterWriter(null, getter(7), new MapWriter()).serializeAnyGetter(new Object(), gen, new Provider()));
        assertTrue(e.getMessage(), e.getMessage().contains("Value returned by 'any-getter' extras() not java.util.Map but java.lang.Integer"));
    }

    @Test
    public void mapEntryEncoderAddsKeyAndValueOnlyForKindOne() throws IOException {
        List<String> added = new ArrayList<>();
        EncodingSink sink = (field, value) -> added.add(field + "=" + value);
        new MapEntryEncoder(1).encode(new AbstractMap.SimpleEntry<>("k", 5), sink);
        assertEquals(Arrays.asList("KEY=k", "VALUE=5"), added);
        for (int kind : new int[] {0, 2}) {
            EncoderMissingException e = assertThrows(EncoderMissingException.class, () -> new MapEntryEncoder(kind).encode("x", sink));
            assertEquals("Couldn't find encoder for type java.lang.String", e.getMessage());
        }
    }

    @Test
    public void reflectiveFunctionEqualityAndText() {
        ReflectiveFunction a = new ReflectiveFunction(2, "r", String.class, "run", "run(I)V", 0) {};
        ReflectiveFunction b = new ReflectiveFunction(2, "r", String.class, "run", "run(I)V", 0) {};
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new ReflectiveFunction(2, "other", String.class, "run", "run(I)V", 0) {});
        assertEquals("function run (Kotlin reflection is not available)", a.toString());
        assertEquals("constructor (Kotlin reflection is not available)",
                new ReflectiveFunction(0, String.class, "<init>", "<init>()V", 0) {}.toString());
    }

    @Test
    public void suspendContinuationStepReentersTarget() {
        List<Object> calls = new ArrayList<>();
        SuspendTarget target = (input, frame) -> { calls.add(input); calls.add(frame); return "done"; };
        SuspendContinuation step = new SuspendContinuation(target, null);
        step.result = 2;
        assertEquals("done", step.invokeStep("resumed"));
        assertEquals(Arrays.asList(null, step), calls);
        assertEquals("resumed", step.label);
        assertEquals(2 | Integer.MIN_VALUE, step.result);
    }
}
