/* Stand-in for in-app messaging's campaign proto, as the stream manager filters campaigns. */
package unnamed;

public class CampaignContent {
}
