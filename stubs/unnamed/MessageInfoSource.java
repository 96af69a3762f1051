/* Stand-in for protobuf's generated and empty message info factories; plain: they support no type. */
package unnamed;

public final class MessageInfoSource implements MessageInfoFactory {
    public static final MessageInfoSource GENERATED = new MessageInfoSource((byte) 0);

    public final byte kind;

    public MessageInfoSource(byte kind) {
        this.kind = kind;
    }

    @Override
    public MessageInfo messageInfoFor(Class messageType) {
        throw new UnsupportedOperationException("No message info for " + messageType.getName());
    }

    @Override
    public boolean isSupported(Class messageType) {
        return false;
    }
}
