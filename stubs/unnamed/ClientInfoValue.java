/*
 * Stands in for datatransport's ClientInfo value: the Android client info it carries.
 */
package unnamed;

public class ClientInfoValue extends ClientInfoRecord {
    public Object androidInfo;
}
