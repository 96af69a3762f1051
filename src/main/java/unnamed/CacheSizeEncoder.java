/*
 * Encodes a StorageMetrics value as two fields, its current and maximum cache sizes, under tags 1
 * and 2.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class CacheSizeEncoder implements ObjectEncoder {
    /**
     * The encoder keeps no state, so one shared instance serves every call.
     */
    public static final CacheSizeEncoder instance = new CacheSizeEncoder();
    public static final FieldDescriptor currentCacheSizeDescriptor = FieldTags.withTag(1, FieldDescriptor.builder("currentCacheSizeBytes"));
    public static final FieldDescriptor maxCacheSizeDescriptor = FieldTags.withTag(2, FieldDescriptor.builder("maxCacheSizeBytes"));

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts expect a StorageMetrics and an ObjectEncoderContext; other types throw
        // ClassCastException.
        StorageMetrics storageMetrics = (StorageMetrics) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(currentCacheSizeDescriptor, storageMetrics.currentCacheSizeBytes);
        encoderContext.add(maxCacheSizeDescriptor, storageMetrics.maxCacheSizeBytes);
    }
}
