/*
 * Encodes a LogRequestWrapper for the Firebase encoders framework. It writes one field,
 * "logRequest", holding the logRequests list of the content read as a BatchedLogRequest. INSTANCE
 * is the shared encoder, so callers do not need to create new ones.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogRequestEncoder implements ObjectEncoder<LogRequestWrapper> {

    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    public static final FieldDescriptor LOG_REQUEST_DESCRIPTOR =
            FieldDescriptor.of("logRequest");

    @Override
    public final void encode(LogRequestWrapper content, ObjectEncoderContext context)
            throws IOException {
        context.add(
                LOG_REQUEST_DESCRIPTOR, ((BatchedLogRequest) content).logRequests);
    }
}
