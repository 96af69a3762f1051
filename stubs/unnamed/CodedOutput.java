/* Stand-in for protobuf's CodedOutputStream, as the writer wrapper calls it; plain: it writes nothing. */
package unnamed;

import java.io.IOException;

/**
 * All arguments are ignored, so writeMessage never runs its schema, unlike protobuf, which encodes
 * tags and length-prefixed messages.
 */
public class CodedOutput {
    public Object wrapper;

    public void writeTag(int field, int wireType) throws IOException {
    }

    public void writeBytes(int field, LazyStringValue value) throws IOException {
    }

    public void writeInt32(int field, int value) throws IOException {
    }

    public void writeUInt64(int field, long value) throws IOException {
    }

    public void writeFixed32(int field, int value) throws IOException {
    }

    public void writeFixed64(int field, long value) throws IOException {
    }

    public void writeMessage(int field, MessageLite message, MessageSchema schema) throws IOException {
    }
}
