/*
 * Firebase ObjectEncoder for client info records, shared through a singleton. It always writes
 * clientType as ANDROID_FIREBASE, whatever the record holds, and writes androidClientInfo from the
 * record's androidInfo. The value must be a ClientInfoValue, or the cast throws.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder
{

    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldDescriptor clientTypeDescriptor = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoDescriptor = FieldDescriptor
        .of("androidClientInfo");

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException
    {
        ClientInfoRecord clientInfo = (ClientInfoRecord) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;

        objectEncoderContext.add(clientTypeDescriptor, ClientKind.ANDROID_FIREBASE);
        objectEncoderContext.add(
            androidClientInfoDescriptor,
            ((ClientInfoValue) clientInfo).androidInfo);
    }
}
