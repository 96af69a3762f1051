/*
 * Stands in for the in-app messaging service's gRPC class: its lazily built method descriptor.
 */
package unnamed;

public final class CampaignServiceMethods {
    public static volatile RpcMethod fetchEligibleCampaignsMethod;
}
