/*
 * Where the provider's server is. The hosts that the code names stay the default; the system property
 * "velvotra.server" (for example http://127.0.0.1:8080) points every request at another server, such as
 * the replacement in stubs/ on this machine.
 */
package com.velvotra.info.general;

public class host {

    public static final String SETTING = "velvotra.server";

    // адрес с хостом из настройки вместо названного в коде
    public static String url(String url) {
        String server = System.getProperty(SETTING, "");
        if (server.isEmpty()) return url;
        return server.replaceAll("/+$", "") + url.replaceFirst("^https?://[^/]+", "");
    }
}
