/*
 * Stands in for gRPC's Status: a code, where 0 is OK.
 */
package unnamed;

public final class CallStatus {
    public final int code;

    public CallStatus(int code) {
        this.code = code;
    }

    public boolean isOk() {
        return code == 0;
    }
}
