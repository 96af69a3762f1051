/*
 * Stands in for datatransport's ClientInfo.ClientType.
 */
package unnamed;

public enum ClientKind {
    ANDROID_FIREBASE
}
