/* Stand-in for protobuf's Schema: writes a message through a writer. */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    void writeTo(MessageLite message, Object writer) throws IOException;
}
