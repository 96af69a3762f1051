/*
 * Stands in for the state of one gRPC channel that its call factory reads: its authority and core.
 */
package unnamed;

public class ChannelState {
    public String authority;
    public ChannelCore core;
}
