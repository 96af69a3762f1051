/*
 * Value holder for a list of log requests; equality, hash and text form all derive from that list
 * alone. The caller's list is stored as given, so later changes to it also change equality and
 * hash.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends AbstractBatchedLogRequest {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList arrayList) {
        this.logRequests = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractBatchedLogRequest)) {
            return false;
        }
        // Lists compare with ArrayList.equals, so the same elements in a different order are not
        // equal.
        return this.logRequests.equals(((BatchedLogRequest) ((AbstractBatchedLogRequest) obj)).logRequests);
    }

    @Override
    public final int hashCode() {
        // Equal lists give equal hashes, which keeps hashCode consistent with equals.
        return 1000003 ^ this.logRequests.hashCode();
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.logRequests);
        // The buffer is sized up front from the list text plus room for the fixed prefix and
        // closing brace.
        StringBuilder sb = new StringBuilder(valueOf.length() + 39);
        sb.append("BatchedLogRequest{logRequests=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
