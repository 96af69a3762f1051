/*
 * Sets and reads TLS application protocol negotiation on an SSLSocket through two reflected
 * methods that the caller supplies. One is invoked on the socket's SSLParameters and the other on
 * the socket itself. Reflection failures are rethrown through ErrorFactory.create with a message
 * naming the step that failed.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnSocketPlatform extends SocketPlatform {
    public final Method getSelectedProtocolMethod;
    public final Method setProtocolsMethod;

    /**
     * The first method takes a String array and is called on SSLParameters; the second takes no
     * arguments, is called on the socket and returns a String.
     */
    public AlpnSocketPlatform(Method method, Method method2) {
        this.setProtocolsMethod = method;
        this.getSelectedProtocolMethod = method2;
    }

    @Override // unnamed.SocketPlatform
    public final void setProtocols(SSLSocket sSLSocket, String str, List list) {
        try {
            SSLParameters sSLParameters = sSLSocket.getSSLParameters();
            ArrayList protocolNames = SocketPlatform.protocolNames(list);
            // The parameters read above must be written back with setSSLParameters, or the new
            // protocol list never reaches the socket.
            this.setProtocolsMethod.invoke(sSLParameters, new Object[]{protocolNames.toArray(new String[protocolNames.size()])});
            sSLSocket.setSSLParameters(sSLParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw ErrorFactory.create("unable to set ssl parameters", e);
        }
    }

    @Override // unnamed.SocketPlatform
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        try {
            String str = (String) this.getSelectedProtocolMethod.invoke(sSLSocket, new Object[0]);
            boolean hasProtocol = true;
            // Null and an empty string both mean nothing was negotiated, so callers only ever get
            // null or a non-empty protocol name.
            if (str == null || str.equals("")) {
                hasProtocol = false;
            }
            if (hasProtocol) {
                return str;
            }
            return null;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw ErrorFactory.create("unable to get selected protocols", e);
        }
    }
}
