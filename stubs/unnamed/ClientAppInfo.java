/*
 * Stands in for a merged class; here the in-app messaging fetch response message, with its default
 * instance.
 */
package unnamed;

public class ClientAppInfo {
    private static final ClientAppInfo DEFAULT_RESPONSE = new ClientAppInfo();

    public static ClientAppInfo defaultResponse() {
        return DEFAULT_RESPONSE;
    }
}
