// School server replacement for this project (stubs/server): complaints overview, SMS announcements (recorded in
// outbound_message, not sent), SMS templates, news and events, circulars, and chat between the roles.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class Messages {

    // the student's chat channels that only the school writes to (Student_Activity3)
    static final List<String> READ_ONLY = Arrays.asList("ATTENDANCE", "COMPLAINTS", "PERFORMANCE");

    static void register() {
        // type COMPLAINT: every complaint of a class and section; with student_class: per section of that class; without:
        // per class (its sections). students = students complained about, complaints = how many.
        SchoolServer.on("show_all_complaints", r -> {
            JSONArray rows;
            if (r.get("type").equals("COMPLAINT")) {
                rows = r.rows("SELECT c.id, c.student_class AS class, c.student_section AS section, c.reg_num, c.name, c.gender,"
                        + " c.complaint_text AS complaint_count, s.student_photo, c.date, c.time, c.tsession, c.tname, c.emp_type"
                        + " FROM complaint c LEFT JOIN student s ON s.session_num = c.session_num AND s.student_reg_num = c.reg_num"
                        + " WHERE c.session_num = ? AND c.student_class = ? AND c.student_section = ? ORDER BY c.id",
                        r.session(), r.get("student_class"), r.get("student_section"));
            } else if (!r.get("student_class").isEmpty()) {
                rows = r.rows("SELECT student_class AS class, student_section AS section, COUNT(DISTINCT reg_num) AS students,"
                        + " COUNT(*) AS complaints FROM complaint WHERE session_num = ? AND student_class = ?"
                        + " GROUP BY student_class, student_section ORDER BY student_section", r.session(), r.get("student_class"));
            } else {
                rows = r.rows("SELECT student_class AS class, LISTAGG(DISTINCT student_section, ', ') WITHIN GROUP (ORDER BY student_section)"
                        + " AS section, COUNT(DISTINCT reg_num) AS students, COUNT(*) AS complaints FROM complaint WHERE session_num = ?"
                        + " GROUP BY student_class ORDER BY student_class", r.session());
            }
            return r.reply(rows.length() == 0 ? 2 : 1).put("student_details", rows);
        });

        SchoolServer.on("show_sms_templates", r -> {
            String content = r.one("SELECT content FROM sms_template WHERE name = ?", r.get("templete"));
            return content == null ? r.reply(2) : r.reply(1).put("content", content);
        });

        // the group's phone numbers (parents, students, staff; no drivers are stored) are recorded as sent (kind
        // ANNOUCEMENT, as the SMS reports ask for it); the re-authenticating screens post the password of an account of
        // the institution (2 = wrong password)
        SchoolServer.on("add_sms_announcements", r -> {
            if (r.has("password") && !password(r)) return r.reply(2);
            String group = r.get("choose_persons");
            long id = r.insert("INSERT INTO announcement (session_num, choose_persons, content, announce_date, sending_time, kind, date, time)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", r.session(), group, r.get("text_content"),
                    r.get("announce_date").isEmpty() ? Req.date() : r.get("announce_date"),
                    r.get("sending_time").isEmpty() ? Req.time() : r.get("sending_time"), r.get("action_performs"), Req.date(), Req.time());
            List<String> sql = new ArrayList<>();
            if (group.equals("ALL") || group.equals("PARENTS"))
                sql.add("SELECT student_reg_num AS reg_num, parent_num AS phone FROM student WHERE session_num = ? AND parent_num <> '' ORDER BY id");
            if (group.equals("ALL") || group.equals("STUDENTS"))
                sql.add("SELECT student_reg_num AS reg_num, student_num AS phone FROM student WHERE session_num = ? AND student_num <> '' ORDER BY id");
            if (group.equals("ALL") || group.equals("TEACHERS"))
                sql.add("SELECT '' AS reg_num, employee_mobile AS phone FROM employee WHERE session_num = ? AND employee_mobile <> '' ORDER BY id");
            int sent = 0;
            for (String q : sql) {
                JSONArray to = r.rows(q, r.session());
                for (int i = 0; i < to.length(); i++, sent++)
                    r.outbound("ANNOUCEMENT", "add_sms_announcements", to.getJSONObject(i).getString("reg_num"),
                            to.getJSONObject(i).getString("phone"), r.get("text_content"));
            }
            r.update("UPDATE announcement SET sms_count = ? WHERE id = ?", sent, id);
            return r.reply(1);
        });
        // each announcement with its group and how many SMS were recorded for it
        SchoolServer.on("show_announce_status", r -> {
            JSONArray rows = r.rows("SELECT id, announce_date AS date, sending_time AS time,"
                    + " choose_persons || ': ' || content || ' (' || sms_count || ' SMS)' AS content"
                    + " FROM announcement WHERE session_num = ? ORDER BY id DESC", r.session());
            return r.reply(rows.length() == 0 ? 0 : 1).put("sms_reports", rows);
        });
        SchoolServer.on("delete_announce", r ->
                r.reply(r.update("DELETE FROM announcement WHERE session_num = ? AND id = ?", r.session(), r.get("sms_id"))));

        // action DELETE deletes news item id; else adds one (2 = wrong password where one is posted)
        SchoolServer.on("add_news_events", r -> {
            if (r.get("action").equals("DELETE"))
                return r.reply(r.update("DELETE FROM news WHERE session_num = ? AND id = ?", r.session(), r.get("id")));
            if (r.has("password") && !password(r)) return r.reply(2);
            r.insert("INSERT INTO news (session_num, content, date, time) VALUES (?, ?, ?, ?)",
                    r.session(), r.get("text_content"), Req.date(), Req.time());
            return r.reply(1);
        });
        // the school's news and events, newest first (the public page Z_Main_Five posts a fixed session name, see
        // Enquiries.session); the teachers' circulars are the same items
        SchoolServer.Action news = r -> {
            JSONArray rows = r.rows("SELECT id, date, time, content FROM news WHERE session_num = ? ORDER BY id DESC", Enquiries.session(r));
            return r.reply(rows.length() == 0 ? 0 : 1).put("news", rows);
        };
        SchoolServer.on("news_events", news);
        SchoolServer.on("show_circular", news);

        // chat: a conversation is its receiver_id (the school's session number, a group name, a class-section, a
        // teacher's mobile); everyone whose chat list holds that id reads what the others write there, each message
        // once per reader (chat_delivery). sender_id is the reader's own id (admin: session number, teacher: mobile,
        // student/parent: register number); the appserver scripts get no session number, so it is found from it.
        SchoolServer.on("/appserver/add_watsapp.php", r -> {
            String session = institution(r, r.get("sender_id"));
            if (session == null || r.get("receiver_id").isEmpty() || r.get("message").isEmpty()) return r.reply(3);
            if (READ_ONLY.contains(r.get("receiver_id"))) return r.reply(2);
            r.insert("INSERT INTO chat_message (session_num, sender_id, sender_name, receiver_id, receiver_name, message, status,"
                            + " attach_status, date, time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", session, r.get("sender_id"),
                    r.get("sender_name"), r.get("receiver_id"), r.get("receiver_name"), r.get("message"), r.get("status"),
                    r.get("attachment"), Req.date(), Req.time());
            return r.reply(1);
        });
        // the open conversation (receiver_id)
        SchoolServer.on("/appserver/show_watsapp.php", r ->
                chats(r, institution(r, r.get("sender_id")), Arrays.asList(r.get("receiver_id"))));
        // every conversation of the reader's chat list (Admin_Activity3, Teacher_Activity3, Student_Activity3)
        SchoolServer.on("show_watsapp_allchats", r -> {
            List<String> rooms = new ArrayList<>(Arrays.asList(r.session(), "Suggestion Box"));
            switch (r.get("usertype")) {
                case "teacher":
                    rooms.addAll(Arrays.asList("Admin", r.get("emp_type"), r.get("tsession_num")));
                    break;
                case "student":
                    JSONObject s = Students.student(r, r.get("sreg_num"));
                    if (s != null) rooms.add(s.getString("student_class") + "-" + s.getString("student_section"));
                    rooms.addAll(READ_ONLY);
                    break;
                default:
                    rooms.addAll(Arrays.asList("Admin", "Parents", "Students", "Principal", "Trustees", "Hods", "Faculties", "Drivers",
                            "Complaints"));
            }
            return chats(r, r.session(), rooms);
        });
    }

    /** The messages of these conversations the reader (sender_id) has not had yet, now marked as delivered to them. */
    static JSONObject chats(Req r, String session, List<String> rooms) throws Exception {
        List<Object> args = new ArrayList<>(Arrays.asList(session, r.get("sender_id"), r.get("sender_id")));
        args.addAll(rooms);
        JSONArray rows = r.rows("SELECT id, date, time, sender_id, receiver_id, sender_name, receiver_name, message,"
                + " status, attach_status FROM chat_message m WHERE session_num = ? AND sender_id <> ?"
                + " AND NOT EXISTS (SELECT 1 FROM chat_delivery d WHERE d.message_id = m.id AND d.reader = ?)"
                + " AND receiver_id IN (" + Req.marks(rooms.size()) + ") ORDER BY id", args.toArray());
        for (int i = 0; i < rows.length(); i++)
            r.insert("INSERT INTO chat_delivery (message_id, reader) VALUES (?, ?)", rows.getJSONObject(i).getString("id"), r.get("sender_id"));
        return r.reply(rows.length() == 0 ? 0 : 1).put("chats", rows);
    }

    /** The institution of a chat id: its own session number, a staff mobile or a student's register number. */
    static String institution(Req r, String who) throws Exception {
        return r.one("SELECT session_num FROM institution WHERE session_num = ? UNION SELECT session_num FROM employee WHERE employee_mobile = ?"
                + " UNION SELECT session_num FROM student WHERE student_reg_num = ?", who, who, who);
    }

    /** Whether the posted password is that of an admin/accounts user or a staff member of the institution. */
    static boolean password(Req r) throws Exception {
        return r.one("SELECT id FROM admin_account WHERE session_num = ? AND password = ? UNION"
                + " SELECT id FROM employee WHERE session_num = ? AND employee_pass = ?", r.session(), r.get("password"),
                r.session(), r.get("password")) != null;
    }
}
