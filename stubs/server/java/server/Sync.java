// School server replacement for this project (stubs/server): the downloads the dashboards' sync (MyBackgroundService,
// MyBackgroundService2; for students Student_Activity1) runs after check_datas, answered from the stored tables.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Sync {

    static final String STUDENT_COLUMNS = "s.id, s.date, s.admission_no, s.random_admission, s.student_reg_num, s.student_name,"
            + " s.student_address, s.student_class, s.student_section, s.student_academic_year, s.student_gender, s.son_daughter,"
            + " s.student_date_of_birth, s.student_num, s.student_num2, s.parent_name, s.parent_num, s.parent_email_1,"
            + " s.parent_name_2, s.parent_num_2, s.parent_email_2, s.student_pass, s.student_aadhar, s.student_blood,"
            + " s.student_emis, s.student_caste, s.student_id, s.student_photo";

    static final List<String> PERIODS = Arrays.asList("FIRST", "SECOND", "THIRD", "FOURTH", "FIFTH", "SIXTH", "SEVENTH", "EIGHTH");

    static void register() {
        SchoolServer.on("all_class_sections2", r -> r.reply(1)
                .put("check_class", r.one("SELECT check_class FROM institution WHERE session_num = ?", r.session()))
                .put("class_names", r.rows("SELECT class, sec, password FROM class_section WHERE session_num = ? ORDER BY id", r.session())));

        SchoolServer.on("all_students_list", r -> {
            List<Object> args = new ArrayList<>();
            String where = students(r, args, "sreg_num", "student_class", "student_section");
            return r.reply(1).put("student_details", r.rows("SELECT " + STUDENT_COLUMNS + " FROM student s" + where + " ORDER BY s.id", args.toArray()));
        });
        SchoolServer.on("all_students_list_photos", r -> r.reply(1).put("student_details",
                r.rows("SELECT student_reg_num AS r, student_class AS c, student_section AS s, student_photo AS p FROM student"
                        + " WHERE session_num = ? ORDER BY id", r.session())));

        // the student sign-in's sync (Student_Activity1): the student's own row and own complaints
        SchoolServer.on("all_students_list_student", r -> r.reply(1).put("student_details",
                r.rows("SELECT " + STUDENT_COLUMNS + " FROM student s WHERE s.session_num = ? AND s.student_reg_num = ?",
                        r.session(), r.get("reg_num"))));
        SchoolServer.on("all_complaints_list_student", r -> {
            List<Object> args = new ArrayList<>();
            args.add(r.session());
            args.add(r.get("reg_num"));
            if (r.get("type").equals("ALLIDS"))
                return r.reply(1).put("student_details", r.rows("SELECT id FROM complaint WHERE session_num = ? AND reg_num = ?"
                        + " ORDER BY id", args.toArray()));
            return r.reply(1).put("student_details", r.rows("SELECT c.id, c.student_class AS class, c.student_section AS section,"
                    + " c.reg_num, c.name, c.gender, c.complaint_text, c.date, c.time, s.student_photo FROM complaint c LEFT JOIN student s"
                    + " ON s.student_reg_num = c.reg_num AND s.session_num = c.session_num WHERE c.session_num = ? AND c.reg_num = ?"
                    + notIn(r, "c.id", args) + " ORDER BY c.id", args.toArray()));
        });

        SchoolServer.on("all_exam_names", r -> r.reply(1).put("exam_names",
                r.rows("SELECT exam_name, exam_code FROM exam WHERE session_num = ? GROUP BY exam_name, exam_code ORDER BY MIN(id)", r.session())));
        SchoolServer.on("all_subjects_list", r -> r.reply(1).put("subject_names",
                r.rows("SELECT student_class, student_section, subject_name AS subjects, subject_code AS subject_codes, max_marks,"
                        + " min_marks, int_marks, emp_id, id FROM subject WHERE session_num = ? ORDER BY id", r.session())));

        SchoolServer.on("all_complaints_list", r -> {
            if (r.get("type").equals("DELETE")) {
                if (r.update("DELETE FROM complaint WHERE id = ? AND session_num = ?", r.get("id"), r.session()) == 0) return r.reply(0);
                r.bump("check_complaints");
                return r.reply(1);
            }
            if (r.get("type").equals("ALLIDS"))
                return r.reply(1).put("student_details", r.rows("SELECT id FROM complaint WHERE session_num = ? ORDER BY id", r.session()));
            List<Object> args = new ArrayList<>();
            args.add(r.session());
            return r.reply(1).put("student_details", r.rows("SELECT c.id, c.student_class AS class, c.student_section AS section, c.reg_num,"
                    + " c.name, c.gender, c.complaint_text, c.date, c.time, c.tsession, c.tname, c.emp_type, s.student_photo"
                    + " FROM complaint c LEFT JOIN student s ON s.student_reg_num = c.reg_num AND s.session_num = c.session_num"
                    + " WHERE c.session_num = ?" + notIn(r, "c.id", args) + " ORDER BY c.id", args.toArray()));
        });

        // one row per exam, subject, class and section; every row each time (the callers empty their table)
        SchoolServer.on("show_marks_bridge", r -> r.reply(1).put("students_marks", r.rows(
                "SELECT a.id, m.date, m.time, a.student_class, a.student_section, a.exam_name, a.subject_name, a.total_students,"
                        + " a.total_marks, a.total_pass, a.total_students - a.total_pass AS total_fail, a.percentage, 'SUBJECTS' AS status,"
                        + " m.emp_id, m.tsession_num FROM (SELECT MIN(id) AS id, student_class, student_section, exam_name, subject_name,"
                        + " COUNT(*) AS total_students, COALESCE(SUM(" + num("subject_marks") + "), 0) AS total_marks,"
                        + " SUM(CASE WHEN " + num("subject_marks") + " >= " + num("min_marks") + " THEN 1 ELSE 0 END) AS total_pass,"
                        + " COALESCE(ROUND(AVG(" + num("percentage") + "), 2), 0) AS percentage FROM mark WHERE session_num = ?"
                        + " GROUP BY student_class, student_section, exam_name, subject_name) a JOIN mark m ON m.id = a.id ORDER BY a.id",
                r.session())));

        SchoolServer.on("all_grades", r -> {
            if (r.get("type").equals("ALLIDS")) {
                JSONArray ids = r.rows("SELECT id FROM grade WHERE session_num = ? ORDER BY id", r.session());
                return r.reply(ids.length() == 0 ? 2 : 1).put("student_details", ids);
            }
            List<Object> args = new ArrayList<>();
            args.add(r.session());
            JSONArray rows = r.rows("SELECT g.*, g.id AS student_id FROM grade g WHERE g.session_num = ?" + notIn(r, "g.id", args)
                    + " ORDER BY g.id", args.toArray());
            return r.reply(rows.length() == 0 ? 2 : 1).put("students_marks", rows);
        });

        SchoolServer.on("all_fees_list", r -> {
            List<Object> args = new ArrayList<>();
            String where = students(r, args, "sreg_num", "student_class", "student_section");
            return r.reply(1).put("student_details", r.rows(feesList() + where + " ORDER BY s.id", args.toArray()));
        });

        SchoolServer.on("all_attendance_dates", r -> {
            List<Object> args = new ArrayList<>();
            String where = students(r, args, "sreg_num", "student_class", "student_section");
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            Map<String, int[]> counts = new LinkedHashMap<>();
            JSONArray students = r.rows("SELECT s.id, s.student_reg_num, s.student_class, s.student_section FROM student s" + where
                    + " ORDER BY s.id", args.toArray());
            for (int i = 0; i < students.length(); i++) {
                JSONObject s = students.getJSONObject(i);
                for (int p = 1; p <= 8; p++) {
                    String n = p == 1 ? "period" : "period" + p;
                    s.put(n, "").put(n + "_present", "").put(n + "_absent", "");
                }
                rows.put(s.getString("student_reg_num"), s);
                counts.put(s.getString("student_reg_num"), new int[2]);
            }
            // each period's working, present and absent dates as "<date<date…"; percentage = present / marked
            JSONArray marked = r.rows("SELECT student_reg_num, date, period, status FROM attendance WHERE session_num = ? ORDER BY id",
                    r.session());
            for (int i = 0; i < marked.length(); i++) {
                JSONObject a = marked.getJSONObject(i);
                JSONObject s = rows.get(a.getString("student_reg_num"));
                int p = PERIODS.indexOf(a.getString("period")) + 1;
                if (s == null || p == 0) continue;
                String n = p == 1 ? "period" : "period" + p;
                String k = n + (a.getString("status").equals("PRESENT") ? "_present" : "_absent");
                s.put(n, s.getString(n) + "<" + a.getString("date")).put(k, s.getString(k) + "<" + a.getString("date"));
                int[] c = counts.get(a.getString("student_reg_num"));
                c[0]++;
                if (a.getString("status").equals("PRESENT")) c[1]++;
            }
            JSONArray out = new JSONArray();
            for (Map.Entry<String, JSONObject> e : rows.entrySet()) {
                int[] c = counts.get(e.getKey());
                out.put(e.getValue().put("percentage", String.valueOf(c[0] == 0 ? 0 : Math.round(c[1] * 100f / c[0]))));
            }
            return r.reply(1).put("student_details", out);
        });
    }

    /** " WHERE s.session_num = ?" plus one condition per posted, non-empty filter (sreg_num, student_class, student_section). */
    static String students(Req r, List<Object> args, String... fields) {
        StringBuilder where = new StringBuilder(" WHERE s.session_num = ?");
        args.add(r.session());
        for (String f : fields) {
            if (r.get(f).isEmpty()) continue;
            where.append(f.equals("sreg_num") ? " AND s.student_reg_num = ?" : " AND s." + f + " = ?");
            args.add(r.get(f));
        }
        return where.toString();
    }

    /** " AND column NOT IN (?, …)" for the ids the device already has (ids[]), "" when none were posted. */
    static String notIn(Req r, String column, List<Object> args) {
        List<String> ids = r.list("ids[]");
        if (ids.isEmpty()) return "";
        args.addAll(ids);
        return " AND " + column + " NOT IN (" + Req.marks(ids.size()) + ")";
    }

    /** A posted number as a number, NULL when it is none (e.g. "AB" for absent). */
    static String num(String column) {
        return "CASE WHEN REGEXP_LIKE(" + column + ", '^[0-9]+(\\.[0-9]+)?$') THEN CAST(" + column + " AS DECIMAL(12, 2)) END";
    }

    /** The fee ledger: student columns, MAIN account, BUS account (suffix _bus), first OTHER account, last MAIN and BUS payments. */
    static String feesList() {
        StringBuilder sql = new StringBuilder("SELECT ").append(STUDENT_COLUMNS);
        List<String> account = new ArrayList<>(Arrays.asList("student_fees_total", "fees_discount", "student_fees_paid",
                "student_fees_balance", "student_fees_terms"));
        for (int t = 1; t <= 8; t++) account.addAll(Arrays.asList("term" + t + "_total", "term" + t + "_paid", "term" + t + "_bal"));
        for (String c : account) sql.append(", COALESCE(m.").append(c).append(", 0) AS ").append(c);
        for (String c : account) {
            if (c.equals("fees_discount")) continue;
            sql.append(", COALESCE(b.").append(c).append(", 0) AS ").append(c).append("_bus");
        }
        for (int t = 1; t <= 8; t++) {
            for (String k : new String[]{"_status", "_lastdate"}) {
                sql.append(", m.term").append(t).append(k).append(" AS term").append(t).append(k);
                sql.append(", b.term").append(t).append(k).append(" AS term").append(t).append(k).append("_bus");
            }
        }
        sql.append(", b.bus_id, b.bus_route, b.bus_destination, COALESCE(b.student_fees_total, 0) AS bus_fees");
        sql.append(", o.id AS otherfees_id, o.category AS otherfees_categoty, COALESCE(o.student_fees_total, 0) AS otherfees_fees,"
                + " COALESCE(o.student_fees_balance, 0) AS otherfees_subfees");
        for (String p : new String[]{"p", "bp"}) {
            String prefix = p.equals("p") ? "paid_" : "bus_paid_";
            for (String c : new String[]{"date", "time", "year", "invoice_no", "category", "mode", "no", "reference"})
                sql.append(", ").append(p).append(".").append(c).append(" AS ").append(prefix).append(c);
            for (String c : new String[]{"total_fees", "fees_balance", "student_total_balance", "discount_fees", "t1", "t2", "t3", "t4",
                    "t5", "t6", "t7", "t8"})
                sql.append(", COALESCE(").append(p).append(".").append(c).append(", 0) AS ").append(prefix).append(c);
        }
        sql.append(" FROM student s");
        sql.append(" LEFT JOIN fee_account m ON m.id = (SELECT MIN(id) FROM fee_account WHERE session_num = s.session_num"
                + " AND student_reg_num = s.student_reg_num AND kind = 'MAIN')");
        sql.append(" LEFT JOIN fee_account b ON b.id = (SELECT MIN(id) FROM fee_account WHERE session_num = s.session_num"
                + " AND student_reg_num = s.student_reg_num AND kind = 'BUS')");
        sql.append(" LEFT JOIN fee_account o ON o.id = (SELECT MIN(id) FROM fee_account WHERE session_num = s.session_num"
                + " AND student_reg_num = s.student_reg_num AND kind = 'OTHER')");
        sql.append(" LEFT JOIN fee_payment p ON p.id = (SELECT MAX(id) FROM fee_payment WHERE session_num = s.session_num"
                + " AND student_reg_num = s.student_reg_num AND kind = 'MAIN')");
        sql.append(" LEFT JOIN fee_payment bp ON bp.id = (SELECT MAX(id) FROM fee_payment WHERE session_num = s.session_num"
                + " AND student_reg_num = s.student_reg_num AND kind = 'BUS')");
        return sql.toString();
    }
}
