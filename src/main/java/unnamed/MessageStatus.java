/*
 * Four outcome states; declaration order gives them ordinals 0 to 3.
 */
package unnamed;

public enum MessageStatus {
    PROCESSED,
    REFUSED,
    DROPPED,
    MISCARRIED
}
