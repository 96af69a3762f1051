/*
 * Stands in for gRPC's InternalSubchannel as its in-use tracking reaches it: the subchannel that
 * owns it.
 */
package unnamed;

public class SubchannelRef implements InUseTarget {
    public SubchannelImpl owner;
}
