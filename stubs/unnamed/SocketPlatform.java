/*
 * Stands in for okhttp's Platform as its ALPN platforms extend it: by default a socket is left as
 * it is and no protocol is known.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

public class SocketPlatform {
    public void setProtocols(SSLSocket socket, String hostname, List protocols) {
    }

    public String getSelectedProtocol(SSLSocket socket) {
        return null;
    }

    /** The protocols' names, as ALPN sends them. */
    public static ArrayList protocolNames(List protocols) {
        ArrayList<String> names = new ArrayList<>();
        for (Object protocol : protocols) {
            names.add(protocol.toString());
        }
        return names;
    }
}
