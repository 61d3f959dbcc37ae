// Stand-in for the download route: a static file server on 127.0.0.1 serving stubs/route, used by the
// tests and the start command alike. Point the app at it with -Dbible.download.route=http://127.0.0.1:<port>/
// Run: java stubs/server/stub/StubRoute.java [port, default 8089] [folder, default stubs/route]
package stub;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class StubRoute {

    /** Serves the files under root; port 0 takes a free port (see getAddress().getPort()). */
    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File root = new File(args.length > 1 ? args[1] : "stubs/route");
        start(port, root);
        System.out.println("Stub route on http://127.0.0.1:" + port + "/ serving " + root.getAbsolutePath());
    }
}
