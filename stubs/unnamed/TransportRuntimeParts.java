/*
 * Stand-in for a merged class of datatransport's runtime: the backend creation context factory
 * (context and two clocks), the CCT request (url, API key, body) and the work scheduler. Plain:
 * schedule does nothing here.
 */
package unnamed;

public class TransportRuntimeParts {
    public Object context, primaryClock, secondaryClock;
    public Object url, apiKey, requestBody;

    public void schedule(Object transportContext, int attempt, boolean force) {
    }
}
