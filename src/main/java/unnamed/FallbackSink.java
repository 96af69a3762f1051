/*
 * Final concrete sink that takes all of its behavior from SinkBase.
 */
package unnamed;

public final class FallbackSink
extends SinkBase {
}
