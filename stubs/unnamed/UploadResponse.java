/* Stand-in for the CCT upload response; plain: it reads no wait time from the reply. */
package unnamed;

import java.io.Reader;

public final class UploadResponse {
    public final long nextRequestWaitMillis;

    public UploadResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static UploadResponse parse(Reader reader) {
        return new UploadResponse(0L);
    }
}
