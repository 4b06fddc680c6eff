// School server replacement for this project (stubs/server): stands in for the school's server that the
// app reaches by host name; JDK HTTP server on 127.0.0.1:80 and :443, data in embedded H2 seeded from /seed.sql.
//
// Adding actions (other areas): write one class per area in this package with
//     static void register() { SchoolServer.on("action_name", r -> { ... return r.reply(1).put("key", ...); }); }
// and add its register() call to the list in register() below.
//  - Key: for every ".../handle/handle.php" URL (the fixed hosts and the login reply's utype) the key is the
//    form field action_perform; for any other script it is the URL path, e.g. "/reminder/appserver/send_otp.php"
//    (appserver.example / api-host.example scripts are told apart by path). A key can be registered once.
//  - Req (see Req.java): r.get("field") ("" when absent), r.has("field"), r.list("ids[]") (repeated fields),
//    r.session() (field session_num), r.rows/row/one(sql, args...) (values as strings, null as ""),
//    r.update/insert(sql, args...), Req.marks(n) ("?, ?, …" for IN lists), r.reply(value), r.bump("check_…") (the
//    institution's sync stamp), r.outbound(kind, reason, reg_num, phone, text) (records what the original sent by
//    SMS/call/push), r.token(session_num, usertype, who), Req.date() (dd/MM/yyyy), Req.time().
//  - All SQL takes values as ? parameters. Tables and seed rows go in stubs/server/resources/seed.sql under the
//    area's "-- == area: … ==" header. Unknown keys answer HTTP 404 (the app's JSONParser then returns null).
//  - seed.sql already holds the tables the logins and the sync downloads (Access.java, Sync.java) read: institution,
//    admin_account, employee, otp_user, class_section, subject, exam, student, attendance, complaint, mark, grade,
//    fee_account, fee_payment; areas that write them keep their columns (add columns in their own section if needed).
//  - handle() passes every request and reply to Reports.log, which adds the writes Reports.LOGGED names (when they
//    answer value 1) to activity_log, the school activity log the admin's activity screen shows (show_activities).
//  - Tests: SchoolServer.start() in @BeforeClass; SchoolServer.query(sql, args...) reads what the server stored.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class SchoolServer {

    public interface Action {
        JSONObject run(Req r) throws Exception;
    }

    static final Map<String, Action> actions = new HashMap<>();
    static Connection db;

    static void register() {
        Access.register();
        Sync.register();
        Students.register();
        Fees.register();
        Exams.register();
        Academic.register();
        Enquiries.register();
        Messages.register();
        Reports.register();
        Attendance.register();
    }

    public static void on(String key, Action a) {
        if (actions.put(key, a) != null) throw new IllegalStateException("action registered twice: " + key);
    }

    public static synchronized void start() {
        // once per JVM, also when several class loaders (test sandboxes) load this class
        if (System.getProperty("school.server.started") != null) return;
        try {
            db = new org.h2.Driver().connect("jdbc:h2:mem:school;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE"
                    + ";NON_KEYWORDS=VALUE,YEAR,MONTH,DAY,HOUR,MINUTE,SECOND,KEY,USER,END", new Properties());
            seed();
            register();
            // 127.0.0.1 unless -Dserver.address names another loopback address (for runs side by side)
            String address = System.getProperty("server.address", "127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
            http.createContext("/", SchoolServer::handle);
            http.start();
            String keystore = System.getProperty("server.keystore");
            if (keystore != null) {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keystore)) {
                    ks.load(in, "changeit".toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, "changeit".toCharArray());
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", SchoolServer::handle);
                https.start();
            } else {
                System.err.println("school server: no -Dserver.keystore, https (443) not started");
            }
            System.setProperty("school.server.started", "true");
        } catch (Exception e) {
            throw new RuntimeException("school server did not start", e);
        }
    }

    static void seed() throws Exception {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/seed.sql")) {
            org.h2.tools.RunScript.execute(db, new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    /** For tests: puts the data back as seeded, so that each test class starts from the seed. */
    public static synchronized void reset() throws Exception {
        try (java.sql.Statement s = db.createStatement()) {
            s.execute("DROP ALL OBJECTS");
        }
        seed();
    }

    /** For tests: rows of a query on the server's database (e.g. the OTP recorded in outbound_message). */
    public static synchronized org.json.JSONArray query(String sql, Object... args) throws Exception {
        return new Req("", new HashMap<>(), db).rows(sql, args);
    }

    /** For tests: changes rows of the server's database (e.g. a payment that only a test may record). */
    public static synchronized int update(String sql, Object... args) throws Exception {
        return new Req("", new HashMap<>(), db).update(sql, args);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("school server on " + System.getProperty("server.address", "127.0.0.1") + ":80 and :443");
        Thread.currentThread().join();
    }

    static void handle(HttpExchange ex) {
        try {
            Map<String, List<String>> form = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), form);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            parse(body.toString(StandardCharsets.UTF_8), form);
            String path = ex.getRequestURI().getPath();
            String key = path.endsWith("/handle/handle.php") ? first(form, "action_perform") : path;
            Action a = actions.get(key);
            int status = 200;
            String out;
            if (a == null) {
                status = 404;
                out = "no action " + key;
                System.err.println("school server: " + out + " (" + path + ")");
            } else {
                synchronized (SchoolServer.class) {
                    Req req = new Req(path, form, db);
                    JSONObject reply = a.run(req);
                    Reports.log(key, req, reply); // the school activity log (show_activities)
                    out = reply.toString();
                }
            }
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=UTF-8" : "text/plain");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void parse(String s, Map<String, List<String>> form) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    static String first(Map<String, List<String>> form, String name) {
        List<String> v = form.get(name);
        return v == null ? "" : v.get(0);
    }
}
