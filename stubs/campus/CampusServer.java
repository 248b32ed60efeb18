package campus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the campus server, which can't be reached here. It answers the one call that the
 * app's own code makes, POST /smart/s/s255.do with {"stnt_numb": "<number>"}, by looking the
 * number up as mast_idno or libid in people.json (system property campus.data), and listens on
 * 127.0.0.1:443 with the key in the PKCS12 file named by campus.keystore (password changeit).
 * The JVM reaches it as m.campus.example through a hosts file and a trust store (see pom.xml).
 */
public class CampusServer {

    private static final char[] PASSWORD = "changeit".toCharArray();

    /** Make this inside a test's life cycle: an SSLContext made before Robolectric's set-up fails. */
    public static HttpsServer start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("campus.keystore"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/smart/s/s255.do", CampusServer::mobileCard);
        server.start();
        return server;
    }

    private static void mobileCard(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String number = new JSONObject(request).getString("stnt_numb");
            JSONObject person = find(number);
            answer = person == null ? fail("등록되지 않은 번호입니다. (" + number + ")")
                    : "{\"result\":\"success\",\"data\":" + person + "}";
        } catch (JSONException e) {
            answer = fail("잘못된 요청입니다.");
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String fail(String message) {
        return "{\"result\":\"fail\",\"result_msg\":" + JSONObject.quote(message) + "}";
    }

    private static JSONObject find(String number) throws IOException, JSONException {
        byte[] data = Files.readAllBytes(Paths.get(System.getProperty("campus.data")));
        JSONArray people = new JSONArray(new String(data, StandardCharsets.UTF_8));
        for (int i = 0; i < people.length(); i++) {
            JSONObject person = people.getJSONObject(i);
            if (number.equals(person.getString("mast_idno")) || number.equals(person.getString("libid"))) {
                return person;
            }
        }
        return null;
    }
}
