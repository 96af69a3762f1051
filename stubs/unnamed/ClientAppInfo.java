/* Stand-in for in-app messaging's fetch-eligible-campaigns response. */
package unnamed;

public class ClientAppInfo {
}
