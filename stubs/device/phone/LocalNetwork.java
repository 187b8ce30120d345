// Stand-in for the phone's network as the native RTMP and player libraries see it (device stand-in,
// not project code). The only hosts this phone reaches are those of this machine, where the stand-in
// servers run: a URL is reachable when its host is loopback (localhost, 127.x.x.x, ::1).
package phone;

import android.net.Uri;

public final class LocalNetwork {

    /** Time a reachable server takes to accept a connection. */
    public static final int CONNECT_MS = 200;
    /** Time after which the native libraries give up on a server that does not answer. */
    public static final int TIMEOUT_MS = 10000;

    private LocalNetwork() {
    }

    public static boolean reaches(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("localhost") || host.startsWith("127.") || host.equals("::1") || host.equals("[::1]");
    }

    public static String scheme(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme == null ? "" : scheme.toLowerCase();
    }
}
