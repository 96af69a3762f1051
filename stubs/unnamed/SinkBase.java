/*
 * Stands in for the base class of the sink that FallbackSink names.
 */
package unnamed;

public class SinkBase {}
