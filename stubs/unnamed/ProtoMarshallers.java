/*
 * Stands in for gRPC's ProtoLiteUtils: the extension registry its marshallers parse with.
 */
package unnamed;

public final class ProtoMarshallers {
    public static final ParserRegistry registry = new ParserRegistry();
}
