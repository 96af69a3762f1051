/*
 * Buffered byte sink that is also an NIO writable channel; its write methods return the sink so
 * calls chain.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Sink, WritableByteChannel {
    Buffer2 buffer();
    long writeAll(Source source);
    ByteSink write(byte[] bytes);
    ByteSink write(byte[] bytes, int offset, int byteCount);
    ByteSink writeByteString(ByteString byteString);
    ByteSink writeDecimalLong(long value);
    ByteSink writeUtf8(String text);
}
