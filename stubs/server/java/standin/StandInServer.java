// Stand-in server for the outside servers the app calls: the maker's https://api.bravira.net and Baidu's
// http://api.map.baidu.com / sv.map.baidu.com. Runs and tests make it the JVM's HTTP and HTTPS proxy
// (http(s).proxyHost/proxyPort), so each request arrives with its own Host and is answered by that host's handler
// from the data files beside it. HTTPS comes as CONNECT api.bravira.net:443, answered with TLS under a self-signed
// certificate made by keytool in KEYSTORE, which the caller must trust (javax.net.ssl.trustStore); other CONNECTs, and
// the maker's API over plain http, are refused.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StandInServer {
    public static final String KEYSTORE = "target/standin.p12";
    public static final String PASSWORD = "standin";

    /** Starts the stand-in and returns its proxy port (for http.proxyPort and https.proxyPort). */
    public static int start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
                if (host.endsWith("baidu.com")) {
                    BaiduApi.handle(exchange);
                } else if (host.equals("api.bravira.net")) {
                    MakerApi.handle(exchange);
                } else {
                    reply(exchange, 404, "{}");
                }
            } catch (RuntimeException e) {
                reply(exchange, 500, "{}");
            }
        });
        ExecutorService threads = Executors.newCachedThreadPool();
        server.setExecutor(threads);
        server.start();
        SSLContext tls = tls();
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        threads.execute(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    threads.execute(() -> proxy(client, server.getAddress().getPort(), tls));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return proxy.getLocalPort();
    }

    /** One proxy connection: CONNECT api.bravira.net:443 is answered with TLS, plain requests go on to the HTTP server. */
    private static void proxy(Socket client, int httpPort, SSLContext tls) {
        try (Socket http = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
            InputStream in = client.getInputStream();
            String head = "";
            while (!head.endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head += (char) b;
            }
            Socket from = client;
            if (head.startsWith("CONNECT api.bravira.net:443 ")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                // the layered createSocket(socket, host, port, autoClose) in server mode: Robolectric's Conscrypt lacks the other
                SSLSocket https = (SSLSocket) tls.getSocketFactory().createSocket(client, "api.bravira.net", 443, true);
                https.setUseClientMode(false);
                from = https;
            } else if (head.startsWith("CONNECT ") || head.startsWith("POST http://api.bravira.net/api/")) {
                // other tunnels are refused, and so is the maker's API in clear: it answers over https only
                client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            } else {
                http.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
            }
            Socket tunnel = from;
            new Thread(() -> pipe(tunnel, http)).start();
            pipe(http, tunnel);
        } catch (Exception e) { // all of them: an uncaught one reaches the app's crash handler (Bugly), which ends the JVM
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies until either side ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (Exception ignored) {
        }
    }

    /** A TLS server context for api.bravira.net; its self-signed key is made once in KEYSTORE by the JDK's keytool. */
    private static SSLContext tls() throws Exception {
        if (!Files.exists(Paths.get(KEYSTORE))) {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", KEYSTORE, "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "api.bravira.net",
                    "-keyalg", "EC", "-dname", "CN=api.bravira.net", "-ext", "SAN=dns:api.bravira.net", "-validity", "3650").start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + new String(keytool.getErrorStream().readAllBytes()));
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(km.getKeyManagers(), null, null);
        return tls;
    }

    /** The request's query parameters, URL-decoded as UTF-8. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    public static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("stand-in server on port " + start(Integer.parseInt(args[0])));
    }
}
