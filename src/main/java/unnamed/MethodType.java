package unnamed;

/**
 * Call kinds by whether each side sends a single message or a stream, plus UNKNOWN.
 */
public enum MethodType {
    UNARY,
    CLIENT_STREAMING,
    SERVER_STREAMING,
    BIDI_STREAMING,
    UNKNOWN
}
