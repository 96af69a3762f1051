/*
 * Stands in for the in-app messaging service's blocking gRPC stub: its channel and call options.
 */
package unnamed;

public class CampaignServiceStub {
    public RpcChannel channel;
    public RpcCallOptions callOptions;
}
