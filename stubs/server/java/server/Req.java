// School server replacement for this project (stubs/server): one request (its form fields) and the
// database helpers the area classes use. All SQL takes values as ? parameters.
package server;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Req {
    public final String path;
    public final Map<String, List<String>> form;
    public final Connection db;

    Req(String path, Map<String, List<String>> form, Connection db) {
        this.path = path;
        this.form = form;
        this.db = db;
    }

    /** The first value of a form field, "" when it was not posted. */
    public String get(String name) {
        return SchoolServer.first(form, name);
    }

    /** Whether the field was posted at all. */
    public boolean has(String name) {
        return form.containsKey(name);
    }

    /** Every value of a repeated field, e.g. list("ids[]"); empty when absent. */
    public List<String> list(String name) {
        List<String> v = form.get(name);
        return v == null ? new ArrayList<>() : v;
    }

    /** The institution the caller belongs to (form field session_num). */
    public String session() {
        return get("session_num");
    }

    public JSONObject reply(int value) throws Exception {
        return new JSONObject().put("value", value);
    }

    PreparedStatement prepare(String sql, Object... args) throws Exception {
        PreparedStatement st = db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
        return st;
    }

    /** Every row as an object keyed by column label; every value a string, SQL NULL as "". */
    public JSONArray rows(String sql, Object... args) throws Exception {
        JSONArray out = new JSONArray();
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                JSONObject row = new JSONObject();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    Object o = rs.getObject(c);
                    // sums and averages as plain numbers: 45 and 72.5, not 45.00 and 72.50
                    String v = o instanceof BigDecimal ? ((BigDecimal) o).stripTrailingZeros().toPlainString() : rs.getString(c);
                    row.put(md.getColumnLabel(c), v == null ? "" : v);
                }
                out.put(row);
            }
        }
        return out;
    }

    /** The first row, or null when there is none. */
    public JSONObject row(String sql, Object... args) throws Exception {
        JSONArray a = rows(sql, args);
        return a.length() == 0 ? null : a.getJSONObject(0);
    }

    /** The first column of the first row, or null when there is no row. */
    public String one(String sql, Object... args) throws Exception {
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** INSERT/UPDATE/DELETE; the number of rows changed. */
    public int update(String sql, Object... args) throws Exception {
        try (PreparedStatement st = prepare(sql, args)) {
            return st.executeUpdate();
        }
    }

    /** INSERT; the generated id. */
    public long insert(String sql, Object... args) throws Exception {
        try (PreparedStatement st = prepare(sql, args)) {
            st.executeUpdate();
            try (ResultSet rs = st.getGeneratedKeys()) {
                return rs.next() ? rs.getLong(1) : 0;
            }
        }
    }

    /** "?, ?, ?" for an IN (…) list of n values. */
    public static String marks(int n) {
        return String.join(", ", java.util.Collections.nCopies(n, "?"));
    }

    /** Changes the caller's institution's sync stamp (a column of institution, e.g. "check_class"). */
    public void bump(String stamp) throws Exception {
        update("UPDATE institution SET " + stamp + " = " + stamp + " + 1 WHERE session_num = ?", session());
    }

    /** Records a message the original server would have sent (SMS, voice call, OTP, push, e-mail). */
    public long outbound(String kind, String reason, String reg_num, String phone, String text) throws Exception {
        return insert("INSERT INTO outbound_message (session_num, kind, reason, student_reg_num, phone_num, message, sms_count, date, time)"
                + " VALUES (?, ?, ?, ?, ?, ?, 1, ?, ?)", session(), kind, reason, reg_num, phone, text, date(), time());
    }

    /** Records the device token the caller posted (push is an outside service). */
    public void token(String session_num, String usertype, String who) throws Exception {
        if (get("token").isEmpty()) return;
        insert("INSERT INTO device_token (session_num, usertype, who, token, date, time) VALUES (?, ?, ?, ?, ?, ?)",
                session_num, usertype, who, get("token"), date(), time());
    }

    /** Today as the app writes dates: dd/MM/yyyy. */
    public static String date() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    public static String time() {
        return new SimpleDateFormat("hh:mm a").format(new Date());
    }
}
