/*
 * Stands in for gRPC's channel subchannel: bound to its channel, its arguments and its helper; its
 * callback is the channel's connection manager.
 */
package unnamed;

public final class SubchannelImpl extends SubchannelHandle {
    public final ChannelImpl channel;
    public final SubchannelArgs args;
    public final SubchannelHelper helper;
    public Object callback;

    public SubchannelImpl(ChannelImpl channel, SubchannelArgs args, SubchannelHelper helper) {
        this.channel = channel;
        this.args = args;
        this.helper = helper;
    }
}
