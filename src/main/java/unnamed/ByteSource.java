/*
 * Declares a readable byte source that is also an NIO channel, adding skipping, whole-array and
 * charset reads, transfer to a Sink, prefix checks and stream access.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ByteSource extends Source, ReadableByteChannel {
   void skip(long byteCount) throws EOFException;

   byte[] readByteArray();

   String readString(Charset charset);

   long transferTo(Sink sink);

   boolean startsWith(ByteString bytes);

   InputStream inputStream();
}
