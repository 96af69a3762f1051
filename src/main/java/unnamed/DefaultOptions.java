package unnamed;

public final class DefaultOptions extends f50 {
}
