// School server replacement for this project (stubs/server): the SMS logs and reports (from what outbound_message
// recorded), the school activity log (Reports.log, called by SchoolServer.handle after every action), voice notes
// uploaded or e-mailed from Speech_To_Text3, the photo gallery, and the OTP users' SMS / voice campaigns (Campaigns,
// api-host.example scripts, told apart by path).
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Reports {

    /** The writes the activity log records, and the tab (action_done) each is filed under. */
    static final Map<String, String> LOGGED = new HashMap<>();

    static {
        for (String a : new String[]{"mark_attendance", "mark_attendance_search", "update_attendance", "edit_update_attendance",
                "delete_attendance"}) LOGGED.put(a, "ATTENDANCE");
        LOGGED.put("mark_complaint", "COMPLAINT");
        LOGGED.put("add_sms_announcements", "ANNOUNCE");
        LOGGED.put("add_marks_subject", "MARKS");
        LOGGED.put("update_marks", "MARKS");
        LOGGED.put("delete_marks", "DELETEMARKS");
        LOGGED.put("pay_fees", "FEES");
        LOGGED.put("pay_fees_bus", "FEES");
        LOGGED.put("pay_fees_other", "FEES");
        LOGGED.put("add_new_student", "ADDSTUDENT");
        LOGGED.put("add_admission", "ADDSTUDENT");
    }

    static void register() {
        // without reason: the SMS sent, counted by reason (the report kind), newest reason first; with reason: that
        // reason's messages. A student or parent sees only the messages about the student (reg_num).
        SchoolServer.on("show_sms_logs", r -> {
            List<Object> args = new ArrayList<>();
            args.add(r.session());
            String where = " WHERE session_num = ?";
            if (r.get("usertype").equals("student")) {
                where += " AND student_reg_num = ?";
                args.add(r.get("reg_num"));
            }
            JSONArray rows;
            if (r.has("reason")) {
                args.add(r.get("reason"));
                rows = r.rows("SELECT date || ' ' || time AS time, message AS sms_logs, phone_num FROM sms_sent" + where
                        + " AND kind = ? ORDER BY id DESC", args.toArray());
            } else {
                rows = r.rows("SELECT g.kind AS reason, g.sms_count, m.date || ' ' || m.time AS time FROM (SELECT kind,"
                        + " SUM(sms_count) AS sms_count, MAX(id) AS last FROM sms_sent" + where + " GROUP BY kind) g"
                        + " JOIN outbound_message m ON m.id = g.last ORDER BY g.last DESC", args.toArray());
            }
            return r.reply(rows.length() == 0 ? 2 : 1).put("tokenlists", rows);
        });

        // the school's messages of one kind (ATTENDANCE, ANNOUCEMENT, HOMEWORK) sent from from_date to to_date
        SchoolServer.on("show_sms_reports", r -> {
            List<Object> args = new ArrayList<>();
            String where = range(r, args);
            args.add(0, r.get("action_performs"));
            args.add(0, r.session());
            JSONArray rows = r.rows("SELECT message AS \"Message\", phone_num FROM sms_sent WHERE session_num = ? AND kind = ?" + where
                    + " ORDER BY id", args.toArray());
            return r.reply(rows.length() == 0 ? 2 : 1).put("sms_reports", rows);
        });

        // a student's messages from from_date to to_date: absence SMS, absence voice calls, homework SMS, all SMS
        SchoolServer.on("show_sms_reports_count", r -> {
            List<Object> args = new ArrayList<>();
            String where = range(r, args);
            args.add(0, r.get("student_reg_num"));
            args.add(0, r.session());
            JSONObject c = r.row("SELECT COALESCE(SUM(CASE WHEN kind = 'ATTENDANCE' AND voice = 0 THEN sms_count END), 0) AS absent_sms,"
                    + " COALESCE(SUM(CASE WHEN kind = 'ATTENDANCE' AND voice = 1 THEN 1 END), 0) AS absent_voice,"
                    + " COALESCE(SUM(CASE WHEN voice = 0 AND kind <> 'EMAIL' THEN sms_count END), 0) AS total_sms"
                    + " FROM outbound_message WHERE session_num = ? AND student_reg_num = ?" + where, args.toArray());
            args.add(2, "HOMEWORK");
            c.put("homework_sms", r.one("SELECT COALESCE(SUM(sms_count), 0) FROM sms_sent WHERE session_num = ? AND student_reg_num = ?"
                    + " AND kind = ?" + where, args.toArray()));
            boolean none = c.getString("total_sms").equals("0") && c.getString("absent_voice").equals("0");
            return r.reply(none ? 2 : 1).put("absent_sms", c.getString("absent_sms")).put("absent_voice", c.getString("absent_voice"))
                    .put("homework_sms", c.getString("homework_sms")).put("total_sms", c.getString("total_sms"));
        });

        // the writes logged on date (dd/MM/yyyy; today when none is posted)
        SchoolServer.on("show_activities", r -> {
            JSONArray rows = r.rows("SELECT student_class, student_section, date, time, content, name, tsession_num, emp_type, action_done"
                    + " FROM activity_log WHERE session_num = ? AND date = ? ORDER BY id", r.session(),
                    r.get("date").isEmpty() ? Req.date() : r.get("date"));
            return r.reply(rows.length() == 0 ? 2 : 1).put("student_details", rows);
        });

        // a voice note: e-mailed (recorded as sent to the address typed, email_content) or uploaded (stored)
        SchoolServer.on("speech_to_email", r -> {
            if (r.get("content").isEmpty()) return r.reply(0);
            r.outbound("EMAIL", "speech_to_email", "", r.get("email_content"), r.get("content"));
            return r.reply(1);
        });
        SchoolServer.on("send_speechtotext", r -> {
            if (r.get("content[]").isEmpty()) return r.reply(0);
            r.insert("INSERT INTO speech_note (session_num, tsession_num, emp_type, login_name, usertype, content, date, time)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", r.session(), r.get("tsession_num"), r.get("emp_type"),
                    r.get("login_name"), r.get("usertype"), r.get("content[]"), Req.date(), Req.time());
            return r.reply(1);
        });

        SchoolServer.on("show_photogallery", r -> {
            JSONArray rows = r.rows("SELECT content, photo FROM photo_gallery WHERE session_num = ? ORDER BY id", r.session());
            return r.reply(rows.length() == 0 ? 2 : 1).put("photo_gallery", rows);
        });

        // campaigns: session_num is the OTP user's phone; an empty campaign id stands for the user's latest campaign
        SchoolServer.on("/appserver/show_campaign_details.php", r -> {
            JSONArray rows = r.rows("SELECT c.sms_text, c.sms_date, c.sms_time, c.pay_amount, c.pay_status, c.admin_status,"
                    + " (SELECT COUNT(*) FROM campaign_contact k WHERE k.campaign_id = c.campaign_id) AS contacts_count, c.from_number,"
                    + " c.voice_url, c.attempts_count, c.audio_id, c.campaign_active FROM campaign c WHERE c.session_num = ?"
                    + " AND (c.campaign_id = ? OR ? = '') ORDER BY c.id", r.session(), r.get("campaign_id"), r.get("campaign_id"));
            return r.reply(rows.length() == 0 ? 2 : 1).put("campaign_details", rows);
        });
        SchoolServer.on("/appserver/update_text.php", r -> {
            String id = campaign(r, "campaign_id");
            if (id == null) return r.reply(2);
            r.update("UPDATE campaign SET sms_text = ? WHERE campaign_id = ?", r.get("sms_text"), id);
            return r.reply(1).put("campaign_id", id);
        });
        // the payment gateway's success: a billing service that can't be had here, so it answers unpaid (2) and pays nothing
        SchoolServer.on("/billing/app_success.php", r -> r.reply(2));
        // each contact's call attempts, once the campaign is completed (2 before)
        SchoolServer.on("/appserver/show_delivery_reports.php", r -> {
            String id = campaign(r, "delivery_id");
            if (id == null || !"0".equals(r.one("SELECT campaign_active FROM campaign WHERE campaign_id = ?", id))) return r.reply(2);
            return r.reply(1).put("campaign_details", r.rows("SELECT contacts_name, contact, attempt1, attempt2, attempt3"
                    + " FROM campaign_contact WHERE campaign_id = ? ORDER BY id", id));
        });
        // one free demo of each kind per campaign, to the user's own phone (2 = the demo was already given)
        SchoolServer.on("/appserver/get_sms_demo.php", r -> demo(r, "DEMO_SMS"));
        SchoolServer.on("/appserver/get_voice_demo.php", r -> demo(r, "DEMO_VOICE"));
        SchoolServer.on("/appserver/show_audio_file_string.php", r -> {
            JSONArray rows = r.rows("SELECT audio_name, audio_id, audio_string FROM campaign_audio WHERE audio_id = ? ORDER BY id",
                    r.get("audio_id"));
            return r.reply(rows.length() == 0 ? 2 : 1).put("audio_lists", rows);
        });
    }

    /** " AND date between from_date and to_date" (either left out when not posted), its values added to args. */
    static String range(Req r, List<Object> args) {
        String where = "";
        if (!r.get("from_date").isEmpty()) {
            where += " AND PARSEDATETIME(date, 'dd/MM/yyyy') >= PARSEDATETIME(?, 'dd/MM/yyyy')";
            args.add(r.get("from_date"));
        }
        if (!r.get("to_date").isEmpty()) {
            where += " AND PARSEDATETIME(date, 'dd/MM/yyyy') <= PARSEDATETIME(?, 'dd/MM/yyyy')";
            args.add(r.get("to_date"));
        }
        return where;
    }

    /** The campaign the field names, or the user's latest one when it is empty; null when there is none. */
    static String campaign(Req r, String field) throws Exception {
        return r.one("SELECT campaign_id FROM campaign WHERE session_num = ? AND (campaign_id = ? OR ? = '') ORDER BY id DESC",
                r.session(), r.get(field), r.get(field));
    }

    static JSONObject demo(Req r, String kind) throws Exception {
        String id = campaign(r, "campaign_id");
        if (id == null || r.one("SELECT id FROM outbound_message WHERE kind = ? AND reason = ?", kind, id) != null) return r.reply(2);
        JSONObject c = r.row("SELECT sms_text, audio_id FROM campaign WHERE campaign_id = ?", id);
        long sent = r.outbound(kind, id, "", r.session(), kind.equals("DEMO_SMS") ? c.getString("sms_text") : c.getString("audio_id"));
        if (kind.equals("DEMO_VOICE")) r.update("UPDATE outbound_message SET voice = 1 WHERE id = ?", sent);
        return r.reply(1);
    }

    /** Adds a row to the activity log when the action is a logged write that succeeded (value 1). */
    static void log(String key, Req r, JSONObject reply) throws Exception {
        String done = LOGGED.get(key);
        if (done == null || reply.optInt("value") != 1) return;
        if (key.equals("add_sms_announcements") && r.get("action_performs").equals("addhomework")) done = "HOMEWORK";
        String content;
        switch (key) {
            case "mark_attendance":
            case "mark_attendance_search":
                content = "Attendance marked, absentees " + r.list("absent_students[]").size() + ", period " + r.get("period");
                break;
            case "update_attendance":
            case "edit_update_attendance":
                content = r.get("student_reg_num") + " marked " + r.get("status") + ", period " + r.get("period");
                break;
            case "delete_attendance":
                content = "Attendance deleted, period " + r.get("period");
                break;
            case "mark_complaint":
                content = r.get("student_regnum") + ": " + r.get("complaint_text");
                break;
            case "add_sms_announcements":
                content = r.get("choose_persons") + ": " + r.get("text_content");
                break;
            case "add_marks_subject":
            case "update_marks":
                content = r.get("exam_name") + " " + r.get("subject") + " marks of " + r.list("student_reg_num[]").size() + " students";
                break;
            case "delete_marks":
                content = r.get("exam_name") + " " + r.get("subject") + " marks deleted";
                break;
            case "pay_fees":
            case "pay_fees_bus":
            case "pay_fees_other":
                content = r.get("sreg_num") + " paid " + r.get("paying_now") + (key.equals("pay_fees_bus") ? " (transport)"
                        : key.equals("pay_fees_other") ? " (" + r.get("category") + ")" : "");
                break;
            default:
                content = r.get("student_reg_num") + " " + r.get("student_name");
        }
        String name = r.get("login_name");
        if (name.isEmpty()) name = r.one("SELECT session_name FROM institution WHERE session_num = ?", r.session());
        r.insert("INSERT INTO activity_log (session_num, student_class, student_section, date, time, content, name, tsession_num,"
                        + " emp_type, action_done) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.session(),
                r.has("class") ? r.get("class") : r.get("student_class"), r.has("sec") ? r.get("sec") : r.get("student_section"),
                Req.date(), Req.time(), content, name == null ? "" : name, r.get("tsession_num"),
                r.get("emp_type").isEmpty() ? "ADMIN" : r.get("emp_type"), done);
    }
}
