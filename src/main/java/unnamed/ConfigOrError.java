/*
 * Holds either a parsed config or a non-OK CallStatus explaining why there is none; equality,
 * hashing and the text form all consider both fields.
 */
package unnamed;

import java.util.Arrays;

public final class ConfigOrError {
    public final Object config;
    public final CallStatus status;

    /**
     * Accepts any config, including null, in which case toString shows the null status under the
     * error label.
     */
    public ConfigOrError(Object config) {
        this.config = config;
        this.status = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ConfigOrError.class != obj.getClass()) {
            return false;
        }
        ConfigOrError configOrObj = (ConfigOrError) obj;
        return ObjectUtils.equal(this.status, configOrObj.status) && ObjectUtils.equal(this.config, configOrObj.config);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances share a hash.
        return Arrays.hashCode(new Object[]{this.status, this.config});
    }

    @Override
    public final String toString() {
        String str = "error";
        Object obj = this.config;
        if (obj != null) {
            DescriptionBuilder h = Helpers.toStringHelper(this);
            h.add(obj, "config");
            return h.toString();
        }
        DescriptionBuilder h2 = Helpers.toStringHelper(this);
        h2.add(this.status, str);
        return h2.toString();
    }

    public ConfigOrError(CallStatus status) {
        this.config = null;
        Checks.checkNotNull(status, "status");
        this.status = status;
        // An OK status is rejected, so an error instance always carries a failure status.
        Checks.checkArgument(status, "cannot use OK status: %s", !status.isOk());
    }
}
