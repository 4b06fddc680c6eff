// School server replacement for this project (stubs/server): attendance. Marking a period of a class and section
// (check_for_attendance, mark_attendance, update_attendance) or of students picked by search (mark_attendance_search),
// editing and deleting it, the present/absent lists and counts, today's attendance of the school, a class, a section or
// one student, a student's history and the absentee lists. All of it is computed from the stored rows. An empty
// date_search is today. A student's day counts as absent when he is absent in any period of it, as present when he is
// marked and absent in none; each absentee marked is recorded as an SMS to the parent (outbound_message, ATTENDANCE).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class Attendance {

    /** The school's students (s.) with d.absent: 1 absent, 0 present on the date (in the period, or in any when it is ""), NULL not marked. */
    static final String MARKED = " FROM student s LEFT JOIN (SELECT student_reg_num, MAX(CASE WHEN status = 'ABSENT' THEN 1 ELSE 0 END) AS absent"
            + " FROM attendance WHERE session_num = ? AND date = ? AND (? = '' OR period = ?) GROUP BY student_reg_num) d"
            + " ON d.student_reg_num = s.student_reg_num WHERE s.session_num = ?";

    static final String COUNTS = "COUNT(*) AS count, COALESCE(SUM(d.absent), 0) AS absent, COALESCE(SUM(1 - d.absent), 0) AS present,"
            + " COALESCE(SUM(CASE WHEN s.student_gender = 'MALE' THEN d.absent END), 0) AS boys_absent,"
            + " COALESCE(SUM(CASE WHEN s.student_gender = 'FEMALE' THEN d.absent END), 0) AS girls_absent";

    /** The classes the teacher (tsession_num) teaches a subject in. */
    static final String TEACHER = " AND s.student_class IN (SELECT student_class FROM subject WHERE session_num = ? AND emp_id ="
            + " (SELECT employee_id FROM employee WHERE session_num = ? AND employee_mobile = ?))";

    static void register() {
        SchoolServer.on("check_for_attendance", r -> {
            if (!password(r)) return r.reply(3);
            if (marked(r, r.get("student_class"), r.get("student_section"), day(r), r.get("period"))) return r.reply(4);
            return r.reply(1);
        });

        // absent_students[] are absent, every other student of the class and section present
        SchoolServer.on("mark_attendance", r -> {
            if (!password(r)) return r.reply(3);
            if (marked(r, r.get("student_class"), r.get("student_section"), day(r), r.get("period"))) return r.reply(2);
            return r.reply(mark(r, r.get("student_class"), r.get("student_section"), r.list("absent_students[]")) == 0 ? 0 : 1);
        });

        // student_classes[] "class,section" of the picked absentees: each of those classes is marked for the period
        SchoolServer.on("mark_attendance_search", r -> {
            if (r.get("period").isEmpty() || r.list("student_classes[]").isEmpty()) return r.reply(0);
            for (String c : r.list("student_classes[]")) {
                String[] cs = c.split(",", 2);
                if (marked(r, cs[0], cs.length > 1 ? cs[1] : "", day(r), r.get("period"))) return r.reply(2);
            }
            for (String c : r.list("student_classes[]")) {
                String[] cs = c.split(",", 2);
                mark(r, cs[0], cs.length > 1 ? cs[1] : "", r.list("absent_students[]"));
            }
            return r.reply(1);
        });

        SchoolServer.on("update_attendance", Attendance::change);
        SchoolServer.on("edit_update_attendance", Attendance::change);

        // action_performs=period: today's attendance of the class, section and period
        SchoolServer.on("delete_attendance", r -> r.reply(r.update("DELETE FROM attendance WHERE session_num = ? AND student_class = ?"
                + " AND student_section = ? AND date = ? AND period = ?", r.session(), r.get("class"), r.get("sec"), Req.date(),
                r.get("period")) == 0 ? 0 : 1));

        SchoolServer.on("present_students", r -> students(r, "PRESENT"));
        SchoolServer.on("absent_students", r -> students(r, "ABSENT"));

        SchoolServer.on("show_attendance_counts", r -> counts(r, totals(r, day(r), r.get("period"),
                " AND s.student_class = ? AND s.student_section = ?", r.get("student_class"), r.get("student_section")), new JSONArray())
                .put("value", 1));

        // today, per class (the classes marked today) and for the whole school
        SchoolServer.on("show_school_dashboard2", r -> counts(r, totals(r, Req.date(), "", ""),
                groups(r, "s.student_class", "class", "")));
        SchoolServer.on("show_school_dashboard2_teacher", r -> counts(r,
                totals(r, Req.date(), "", TEACHER, r.session(), r.session(), r.get("tsession_num")),
                groups(r, "s.student_class", "class", TEACHER, r.session(), r.session(), r.get("tsession_num"))));
        // today, per section of the class (those marked today) and for the class
        SchoolServer.on("show_school_dashboard3", r -> counts(r, totals(r, Req.date(), "", " AND s.student_class = ?", r.get("class")),
                groups(r, "s.student_class, s.student_section", "class, sec", " AND s.student_class = ?", r.get("class"))));

        // today, per period marked for the class and section, and the section's day
        SchoolServer.on("show_period_attendance", r -> counts(r,
                totals(r, Req.date(), "", " AND s.student_class = ? AND s.student_section = ?", r.get("class"), r.get("sec")),
                r.rows("SELECT student_class AS class, student_section AS sec, period AS periods,"
                        + " SUM(CASE WHEN status = 'ABSENT' THEN 1 ELSE 0 END) AS absent,"
                        + " SUM(CASE WHEN status = 'PRESENT' THEN 1 ELSE 0 END) AS present, COUNT(*) AS count FROM attendance"
                        + " WHERE session_num = ? AND student_class = ? AND student_section = ? AND date = ?"
                        + " GROUP BY student_class, student_section, period ORDER BY MIN(id)",
                        r.session(), r.get("class"), r.get("sec"), Req.date())));

        // today's first, second and third period of each student of the class and section (or of the one reg_num)
        SchoolServer.on("show_today_attendance", r -> counts(r,
                totals(r, Req.date(), "", " AND s.student_class = ? AND s.student_section = ?", r.get("class"), r.get("sec")),
                today(r)));
        SchoolServer.on("student_show_today_attendance", r -> {
            JSONArray rows = today(r);
            return r.reply(rows.length() == 0 ? 2 : 1).put("students_attendance", rows);
        });

        // one student's days: absent / present / total days and each day's status
        SchoolServer.on("show_student_attendance_reports", r -> {
            String name = r.one("SELECT student_name FROM student WHERE session_num = ? AND student_reg_num = ?", r.session(),
                    r.get("student_reg_num"));
            JSONArray days = r.rows("SELECT date, MAX(CASE WHEN status = 'ABSENT' THEN 1 ELSE 0 END) AS absent FROM attendance"
                    + " WHERE session_num = ? AND student_reg_num = ? GROUP BY date ORDER BY MIN(id)", r.session(), r.get("student_reg_num"));
            JSONArray rows = new JSONArray();
            int absent = 0;
            for (int i = 0; i < days.length(); i++) {
                boolean a = days.getJSONObject(i).getString("absent").equals("1");
                if (a) absent++;
                rows.put(new JSONObject().put("name", name).put("reg_num", r.get("student_reg_num"))
                        .put("date", days.getJSONObject(i).getString("date")).put("status", a ? "ABSENT" : "PRESENT"));
            }
            return r.reply(rows.length() == 0 ? 2 : 1).put("absent", String.valueOf(absent))
                    .put("present", String.valueOf(rows.length() - absent)).put("total", String.valueOf(rows.length()))
                    .put("students_attendance", rows);
        });

        // the students absent in some period of the day (type ALL: today, the whole school; _old: the posted date);
        // complaint_count, period2 and period3 are the first, second and third period's status
        SchoolServer.on("show_all_absents", r -> absents(r, Req.date()));
        SchoolServer.on("show_all_absents_periods", r -> absents(r, Req.date()));
        SchoolServer.on("show_all_absents_old", r -> absents(r, r.get("date").isEmpty() ? Req.date() : r.get("date")));
        SchoolServer.on("show_all_absents_periods_old", r -> absents(r, r.get("date").isEmpty() ? Req.date() : r.get("date")));
    }

    static String day(Req r) {
        return r.get("date_search").isEmpty() ? Req.date() : r.get("date_search");
    }

    /** Whether the posted password is the class and section's. */
    static boolean password(Req r) throws Exception {
        String p = r.one("SELECT password FROM class_section WHERE session_num = ? AND class = ? AND sec = ?", r.session(),
                r.get("student_class"), r.get("student_section"));
        return p != null && p.equals(r.get("password"));
    }

    static boolean marked(Req r, String cls, String sec, String date, String period) throws Exception {
        return r.one("SELECT id FROM attendance WHERE session_num = ? AND student_class = ? AND student_section = ? AND date = ?"
                + " AND period = ?", r.session(), cls, sec, date, period) != null;
    }

    /** Stores the period for every student of the class and section; returns how many. */
    static int mark(Req r, String cls, String sec, List<String> absent) throws Exception {
        JSONArray students = r.rows("SELECT student_reg_num, student_name, parent_num FROM student WHERE session_num = ?"
                + " AND student_class = ? AND student_section = ? ORDER BY id", r.session(), cls, sec);
        for (int i = 0; i < students.length(); i++) {
            JSONObject s = students.getJSONObject(i);
            boolean a = absent.contains(s.getString("student_reg_num"));
            r.insert("INSERT INTO attendance (session_num, student_class, student_section, date, period, student_reg_num, status, time,"
                    + " marked_by) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", r.session(), cls, sec, day(r), r.get("period"),
                    s.getString("student_reg_num"), a ? "ABSENT" : "PRESENT", Req.time(), r.get("login_name"));
            if (a) r.outbound("ATTENDANCE", r.get("action_perform"), s.getString("student_reg_num"), s.getString("parent_num"),
                    s.getString("student_name") + " is absent today (" + day(r) + ") in the " + r.get("period").toLowerCase() + " period");
        }
        return students.length();
    }

    /** One student's status in a marked period. */
    static JSONObject change(Req r) throws Exception {
        return r.reply(r.update("UPDATE attendance SET status = ?, time = ?, marked_by = ? WHERE session_num = ? AND student_class = ?"
                        + " AND student_section = ? AND student_reg_num = ? AND date = ? AND period = ?", r.get("status"), Req.time(),
                r.get("login_name"), r.session(), r.get("student_class"), r.get("student_section"), r.get("student_reg_num"), day(r),
                r.get("period")) == 0 ? 0 : 1);
    }

    /** The students with the status in the period; 2 when the period is not marked. */
    static JSONObject students(Req r, String status) throws Exception {
        boolean marked = marked(r, r.get("student_class"), r.get("student_section"), day(r), r.get("period"));
        return r.reply(marked ? 1 : 2).put(status.equals("PRESENT") ? "students_present" : "students_absent",
                r.rows("SELECT a.id, a.student_reg_num, s.student_name, s.student_gender, a.status FROM attendance a JOIN student s"
                        + " ON s.session_num = a.session_num AND s.student_reg_num = a.student_reg_num WHERE a.session_num = ?"
                        + " AND a.student_class = ? AND a.student_section = ? AND a.date = ? AND a.period = ? AND a.status = ? ORDER BY a.id",
                        r.session(), r.get("student_class"), r.get("student_section"), day(r), r.get("period"), status));
    }

    static Object[] args(Req r, String date, String period, Object... more) {
        List<Object> a = new ArrayList<>(Arrays.asList(r.session(), date, period, period, r.session()));
        a.addAll(Arrays.asList(more));
        return a.toArray();
    }

    /** The counts of the students matching where (columns of s.) on the date. */
    static JSONObject totals(Req r, String date, String period, String where, Object... more) throws Exception {
        return r.row("SELECT " + COUNTS + MARKED + where, args(r, date, period, more));
    }

    /** Today's counts per group (columns of s., named as), only the groups with students marked today. */
    static JSONArray groups(Req r, String columns, String names, String where, Object... more) throws Exception {
        String[] c = columns.split(", "), n = names.split(", ");
        StringBuilder select = new StringBuilder();
        for (int i = 0; i < c.length; i++) select.append(c[i]).append(" AS ").append(n[i]).append(", ");
        return r.rows("SELECT " + select + COUNTS + MARKED + where + " GROUP BY " + columns + " HAVING COUNT(d.absent) > 0 ORDER BY MIN(s.id)",
                args(r, Req.date(), "", more));
    }

    /** The root counts and the rows; 2 when there are no rows. */
    static JSONObject counts(Req r, JSONObject t, JSONArray rows) throws Exception {
        return r.reply(rows.length() == 0 ? 2 : 1).put("students_absent", t.getString("absent"))
                .put("students_present", t.getString("present")).put("boys_absent", t.getString("boys_absent"))
                .put("girls_absent", t.getString("girls_absent")).put("students_count", t.getString("count"))
                .put("students_attendance", rows);
    }

    static JSONArray today(Req r) throws Exception {
        StringBuilder sql = new StringBuilder("SELECT s.student_name AS name, s.student_reg_num AS reg_num, COALESCE(p1.status, '') AS status,"
                + " COALESCE(p2.status, '') AS period2, COALESCE(p3.status, '') AS period3, s.student_photo FROM student s");
        String[] periods = {"FIRST", "SECOND", "THIRD"};
        for (int p = 1; p <= 3; p++) {
            sql.append(" LEFT JOIN attendance p").append(p).append(" ON p").append(p).append(".session_num = s.session_num AND p").append(p)
                    .append(".student_reg_num = s.student_reg_num AND p").append(p).append(".date = ? AND p").append(p)
                    .append(".period = '").append(periods[p - 1]).append("'");
        }
        sql.append(" WHERE s.session_num = ? AND s.student_class = ? AND s.student_section = ? AND (? = '' OR s.student_reg_num = ?) ORDER BY s.id");
        return r.rows(sql.toString(), Req.date(), Req.date(), Req.date(), r.session(), r.get("class"), r.get("sec"), r.get("reg_num"),
                r.get("reg_num"));
    }

    static JSONObject absents(Req r, String date) throws Exception {
        JSONArray rows = r.rows("SELECT g.id, g.class, g.section, g.reg_num, s.student_name AS name, s.student_gender AS gender,"
                + " g.complaint_count, s.student_photo, g.date, t.time, g.period2, g.period3 FROM (SELECT MIN(id) AS id,"
                + " student_class AS class, student_section AS section, student_reg_num AS reg_num, date,"
                + " MAX(CASE WHEN period = 'FIRST' THEN status ELSE '' END) AS complaint_count,"
                + " MAX(CASE WHEN period = 'SECOND' THEN status ELSE '' END) AS period2,"
                + " MAX(CASE WHEN period = 'THIRD' THEN status ELSE '' END) AS period3 FROM attendance WHERE session_num = ? AND date = ?"
                + " GROUP BY student_class, student_section, student_reg_num, date HAVING MAX(CASE WHEN status = 'ABSENT' THEN 1 ELSE 0 END) = 1) g"
                + " JOIN attendance t ON t.id = g.id JOIN student s ON s.session_num = ? AND s.student_reg_num = g.reg_num ORDER BY g.id",
                r.session(), date, r.session());
        return r.reply(rows.length() == 0 ? 2 : 1).put("student_details", rows);
    }
}
