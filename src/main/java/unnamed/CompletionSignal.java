package unnamed;

/**
 * A single marker value whose toString returns a fixed NotificationLite label.
 */
public enum CompletionSignal {
    COMPLETE;

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}
