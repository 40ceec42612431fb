/*
 * Encoder whose kind 1 writes a Map.Entry as a KEY field and a VALUE field. Every other kind
 * throws EncoderMissingException naming the value's class, so value must be non-null for those
 * kinds.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (this.kind) {
        case 0:
            throw new EncoderMissingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        case 1:
            Map.Entry entry = (Map.Entry) value;
            EncodingSink sink = (EncodingSink) context;
            sink.add(EntryFields.KEY, entry.getKey());
            sink.add(EntryFields.VALUE, entry.getValue());
            break;
        default:
            throw new EncoderMissingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
