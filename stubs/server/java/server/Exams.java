// School server replacement for this project (stubs/server): exams, marks and grades: add_exams, the marks
// sheets (add/update/delete/show), grade generation, and the results, performance and pending lists, all
// computed from the stored marks.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class Exams {

    /** The marks sheet of one exam and subject for a class and section. */
    static final String SHEET = " WHERE session_num = ? AND student_class = ? AND student_section = ? AND exam_name = ? AND subject_name = ?";

    /** One student's result in one exam, class and section: the marks of each subject and their sums. */
    static class Result {
        String exam, cls, sec, reg, name, gender;
        final List<JSONObject> marks = new ArrayList<>();
        double total, max;

        int percentage() {
            return max == 0 ? 0 : (int) Math.round(total * 100 / max);
        }
    }

    static void register() {
        SchoolServer.on("add_exams", r -> {
            if (r.get("exam_name").isEmpty()) return r.reply(0);
            if (r.one("SELECT id FROM exam WHERE session_num = ? AND exam_name = ? AND student_class = ? AND student_section = ?",
                    r.session(), r.get("exam_name"), r.get("student_class"), r.get("student_section")) != null) return r.reply(2);
            r.insert("INSERT INTO exam (session_num, exam_name, exam_code, student_class, student_section) VALUES (?, ?, ?, ?, ?)",
                    r.session(), r.get("exam_name"), r.get("exam_code"), r.get("student_class"), r.get("student_section"));
            r.bump("check_exam_names");
            return r.reply(1);
        });

        // student_reg_num[], student_marks[] ("AB" when absent), intern_marks[] line up by index
        SchoolServer.on("add_marks_subject", r -> {
            if (r.one("SELECT id FROM mark" + SHEET, sheet(r)) != null) return r.reply(2);
            for (int i = 0; i < r.list("student_reg_num[]").size(); i++) {
                insert(r, i, r.get("max_marks"), r.get("min_marks"), r.get("total_internal"));
            }
            r.bump("check_subject_marks");
            return r.reply(1);
        });
        SchoolServer.on("update_marks", r -> {
            JSONObject first = r.row("SELECT subject_total, min_marks, total_internal FROM mark" + SHEET + " ORDER BY id", sheet(r));
            if (first == null) return r.reply(0);
            List<String> regs = r.list("student_reg_num[]");
            for (int i = 0; i < regs.size(); i++) {
                String[] f = figures(r.list("student_marks[]").get(i), r.list("intern_marks[]").get(i), first.getString("subject_total"),
                        first.getString("min_marks"), first.getString("total_internal"));
                List<Object> args = new ArrayList<>(List.of(r.list("student_marks[]").get(i), r.list("intern_marks[]").get(i), f[0], f[1], f[2]));
                args.addAll(List.of(sheet(r)));
                args.add(regs.get(i));
                if (r.update("UPDATE mark SET subject_marks = ?, internal = ?, total_marks = ?, percentage = ?, status = ?" + SHEET
                        + " AND reg_num = ?", args.toArray()) == 0) {
                    insert(r, i, first.getString("subject_total"), first.getString("min_marks"), first.getString("total_internal"));
                }
            }
            r.bump("check_subject_marks");
            return r.reply(1);
        });
        SchoolServer.on("delete_marks", r -> {
            if (r.update("DELETE FROM mark" + SHEET, sheet(r)) == 0) return r.reply(2);
            r.bump("check_subject_marks");
            return r.reply(1);
        });
        SchoolServer.on("show_marks", r -> {
            JSONArray rows = r.rows("SELECT name, reg_num, subject_name AS subjects, subject_marks AS subject_total, internal, total_marks,"
                    + " percentage, status, gender, min_marks FROM mark" + SHEET + " ORDER BY id", sheet(r));
            int boys = 0, girls = 0;
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString("gender").equals("MALE")) boys++;
                if (rows.getJSONObject(i).getString("gender").equals("FEMALE")) girls++;
            }
            return r.reply(rows.length() == 0 ? 2 : 1).put("boys", String.valueOf(boys)).put("girls", String.valueOf(girls))
                    .put("total", String.valueOf(rows.length())).put("students_marks", rows);
        });
        // every subject mark of the institution, without the ids the device already has (ids[]); ALLIDS: the ids that exist
        SchoolServer.on("all_show_marks", r -> {
            if (r.get("type").equals("ALLIDS")) {
                JSONArray ids = r.rows("SELECT id FROM mark WHERE session_num = ? ORDER BY id", r.session());
                return r.reply(ids.length() == 0 ? 2 : 1).put("students_marks", ids).put("student_details", ids);
            }
            List<Object> args = new ArrayList<>();
            args.add(r.session());
            JSONArray rows = r.rows("SELECT id, name, reg_num, subject_name AS subjects, subject_marks AS subject_total, internal, total_marks,"
                    + " percentage, status, gender, min_marks, student_class, student_section, exam_name FROM mark WHERE session_num = ?"
                    + Sync.notIn(r, "id", args) + " ORDER BY id", args.toArray());
            return r.reply(rows.length() == 0 ? 2 : 1).put("students_marks", rows);
        });

        // one student's subject marks in an exam: the student's screens post reg_num (the student shown), the staff lists
        // student_reg_num (the row picked)
        SchoolServer.on("show_student_marks", r -> {
            String reg = r.get("reg_num").isEmpty() ? r.get("student_reg_num") : r.get("reg_num");
            List<Result> results = results(r, r.get("exam_name"), "", "", reg);
            JSONArray rows = new JSONArray();
            JSONObject reply = r.reply(results.isEmpty() ? 2 : 1).put("subjects", "0").put("total_marks", "0").put("percentage", "0").put("grade", "");
            if (!results.isEmpty()) {
                Result x = results.get(0);
                for (JSONObject m : x.marks) {
                    rows.put(new JSONObject().put("name", x.name).put("reg_num", x.reg).put("subjects", m.getString("subject_name"))
                            .put("exam_mark", m.getString("subject_marks")).put("subject_total", m.getString("subject_marks"))
                            .put("max_marks", m.getString("subject_total")).put("internal", m.getString("internal"))
                            .put("total_marks", m.getString("total_marks")).put("percentage", m.getString("percentage"))
                            .put("status", m.getString("status")));
                }
                reply.put("subjects", String.valueOf(x.marks.size())).put("total_marks", fmt(x.total))
                        .put("percentage", String.valueOf(x.percentage())).put("grade", grade(x.percentage()));
            }
            return reply.put("students_marks", rows);
        });
        // the student's result in each exam
        SchoolServer.on("show_student_performance", r -> {
            JSONArray rows = new JSONArray();
            for (Result x : results(r, "", "", "", r.get("reg_num"))) {
                rows.put(new JSONObject().put("exams", x.exam).put("name", x.name).put("reg_num", x.reg)
                        .put("subjects", String.valueOf(x.marks.size())).put("total_marks", fmt(x.total))
                        .put("percentage", String.valueOf(x.percentage())).put("grade", grade(x.percentage())));
            }
            return r.reply(rows.length() == 0 ? 2 : 1).put("exam_names", rows);
        });

        // drill-down lists: exams; with exam_name the classes; with student_class too the sections (see levels)
        SchoolServer.on("show_marked_exams", r -> {
            if (!r.get("reg_num").isEmpty()) return levels(r, results(r, r.get("exam_name"), "", "", r.get("reg_num")), true);
            return levels(r, results(r, r.get("exam_name"), r.get("student_class"), "", ""), false);
        });
        SchoolServer.on("show_low_performance", r -> {
            List<Result> low = new ArrayList<>();
            for (Result x : results(r, r.get("exam_name"), r.get("student_class"), "", "")) if (x.percentage() < 60) low.add(x);
            return levels(r, low, false);
        });
        SchoolServer.on("show_top_performance", r -> {
            List<Result> top = new ArrayList<>();
            for (Result x : results(r, r.get("exam_name"), r.get("student_class"), "", "")) if (x.percentage() >= 60) top.add(x);
            return levels(r, top, false);
        });
        // students with marks but no generated grade
        SchoolServer.on("show_pending_generates", r -> {
            List<Result> pending = new ArrayList<>();
            for (Result x : results(r, r.get("exam_name"), r.get("student_class"), "", "")) {
                if (r.one("SELECT id FROM grade WHERE session_num = ? AND exam_name = ? AND student_class = ? AND student_section = ?"
                        + " AND reg_num = ?", r.session(), x.exam, x.cls, x.sec, x.reg) == null) pending.add(x);
            }
            return levels(r, pending, false);
        });

        // (re)computes the grade rows of the marked students of exam_name / student_class / student_section (an empty one: all)
        SchoolServer.on("generate_grades", r -> {
            List<Result> results = results(r, r.get("exam_name"), r.get("student_class"), r.get("student_section"), "");
            if (results.isEmpty()) return r.reply(2);
            for (Result x : results) {
                r.update("DELETE FROM grade WHERE session_num = ? AND exam_name = ? AND student_class = ? AND student_section = ? AND reg_num = ?",
                        r.session(), x.exam, x.cls, x.sec, x.reg);
                StringBuilder columns = new StringBuilder("session_num, exam_name, student_class, student_section, reg_num, name,"
                        + " student_gender, subjects, total_marks, percentage, grade");
                List<Object> args = new ArrayList<>(List.of(r.session(), x.exam, x.cls, x.sec, x.reg, x.name, x.gender,
                        String.valueOf(x.marks.size()), fmt(x.total), String.valueOf(x.percentage()), grade(x.percentage())));
                for (int k = 1; k <= x.marks.size() && k <= 16; k++) {
                    JSONObject m = x.marks.get(k - 1);
                    double max = number(m.getString("subject_total")) + number(m.getString("total_internal"));
                    columns.append(", subject_name_").append(k).append(", subject_mark_").append(k).append(", \"").append(k)
                            .append("_max\", grade").append(k);
                    args.addAll(List.of(m.getString("subject_name"), m.getString("subject_marks").equals("AB") ? "AB" : m.getString("total_marks"),
                            fmt(max), grade(max == 0 ? 0 : (int) Math.round(number(m.getString("total_marks")) * 100 / max))));
                }
                r.insert("INSERT INTO grade (" + columns + ") VALUES (" + Req.marks(args.size()) + ")", args.toArray());
            }
            r.bump("check_exam_grades");
            return r.reply(1);
        });
        // deletes the student's (student_reg_num) grade of exam_name / student_class / student_section
        SchoolServer.on("delete_grades", r -> {
            Object[] args = {r.session(), r.get("exam_name"), r.get("student_class"), r.get("student_section"), r.get("student_reg_num")};
            String where = " WHERE session_num = ? AND exam_name = ? AND student_class = ? AND student_section = ? AND reg_num = ?";
            JSONArray gone = r.rows("SELECT id FROM grade" + where, args);
            if (gone.length() == 0) return r.reply(2).put("student_details", gone);
            r.update("DELETE FROM grade" + where, args);
            r.bump("check_exam_grades");
            return r.reply(1).put("student_details", gone);
        });
        // the generated grade sheet of exam_name / student_class / student_section, with a summary per group:
        // both i..l, boys m..p, girls q..t = students, highest total, lowest total, average percentage
        SchoolServer.on("show_grades", r -> {
            JSONArray rows = r.rows("SELECT name, reg_num, subjects, total_marks, percentage, grade, student_gender FROM grade"
                    + " WHERE session_num = ? AND exam_name = ? AND student_class = ? AND student_section = ? ORDER BY id",
                    r.session(), r.get("exam_name"), r.get("student_class"), r.get("student_section"));
            JSONObject reply = r.reply(rows.length() == 0 ? 2 : 1);
            String[][] groups = {{"", "i", "j", "k", "l"}, {"MALE", "m", "n", "o", "p"}, {"FEMALE", "q", "r", "s", "t"}};
            for (String[] g : groups) {
                int count = 0, sum = 0;
                double high = 0, low = 0;
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject s = rows.getJSONObject(i);
                    if (!g[0].isEmpty() && !s.getString("student_gender").equals(g[0])) continue;
                    double total = number(s.getString("total_marks"));
                    high = count == 0 ? total : Math.max(high, total);
                    low = count == 0 ? total : Math.min(low, total);
                    sum += (int) number(s.getString("percentage"));
                    count++;
                }
                reply.put(g[1], String.valueOf(count)).put(g[2], fmt(high)).put(g[3], fmt(low))
                        .put(g[4], String.valueOf(count == 0 ? 0 : Math.round((float) sum / count)));
            }
            return reply.put("total", reply.getString("i")).put("tboys", reply.getString("m")).put("tgirls", reply.getString("q"))
                    .put("students_marks", rows);
        });
    }

    static Object[] sheet(Req r) {
        return new Object[]{r.session(), r.get("student_class"), r.get("student_section"), r.get("exam_name"), r.get("subject")};
    }

    /** Stores row i of the posted sheet; the name and gender come from the student, emp_id from the subject's teacher. */
    static void insert(Req r, int i, String max, String min, String internalMax) throws Exception {
        String reg = r.list("student_reg_num[]").get(i), marks = r.list("student_marks[]").get(i), internal = r.list("intern_marks[]").get(i);
        JSONObject s = r.row("SELECT student_name, student_gender FROM student WHERE session_num = ? AND student_reg_num = ?", r.session(), reg);
        String emp = r.one("SELECT emp_id FROM subject WHERE session_num = ? AND student_class = ? AND student_section = ? AND subject_name = ?",
                r.session(), r.get("student_class"), r.get("student_section"), r.get("subject"));
        String[] f = figures(marks, internal, max, min, internalMax);
        r.insert("INSERT INTO mark (session_num, student_class, student_section, exam_name, subject_name, reg_num, name, gender,"
                        + " subject_marks, internal, total_marks, percentage, subject_total, min_marks, total_internal, status, emp_id,"
                        + " tsession_num, date, time) VALUES (" + Req.marks(20) + ")",
                r.session(), r.get("student_class"), r.get("student_section"), r.get("exam_name"), r.get("subject"), reg,
                s == null ? "" : s.getString("student_name"), s == null ? "" : s.getString("student_gender"), marks, internal, f[0], f[1],
                max, min, internalMax, f[2], emp == null ? "" : emp, r.get("tsession_num"), Req.date(), Req.time());
    }

    /** Total (marks + internal), percentage of (max + internal max) and PASS / FAIL / ABSENT of a subject mark. */
    static String[] figures(String marks, String internal, String max, String min, String internalMax) {
        if (marks.equals("AB")) return new String[]{"0", "0", "ABSENT"};
        double total = number(marks) + number(internal), out = number(max) + number(internalMax);
        return new String[]{fmt(total), String.valueOf(out == 0 ? 0 : Math.round(total * 100 / out)),
                number(marks) >= number(min) ? "PASS" : "FAIL"};
    }

    /** Each student's result per exam, class and section, from the marks matching the non-empty filters, in entry order. */
    static List<Result> results(Req r, String exam, String cls, String sec, String reg) throws Exception {
        StringBuilder sql = new StringBuilder("SELECT * FROM mark WHERE session_num = ?");
        List<Object> args = new ArrayList<>();
        args.add(r.session());
        String[][] filters = {{"exam_name", exam}, {"student_class", cls}, {"student_section", sec}, {"reg_num", reg}};
        for (String[] f : filters) {
            if (f[1].isEmpty()) continue;
            sql.append(" AND ").append(f[0]).append(" = ?");
            args.add(f[1]);
        }
        JSONArray marks = r.rows(sql + " ORDER BY id", args.toArray());
        Map<String, Result> results = new LinkedHashMap<>();
        for (int i = 0; i < marks.length(); i++) {
            JSONObject m = marks.getJSONObject(i);
            String key = m.getString("exam_name") + "\n" + m.getString("student_class") + "\n" + m.getString("student_section") + "\n"
                    + m.getString("reg_num");
            Result x = results.get(key);
            if (x == null) {
                x = new Result();
                x.exam = m.getString("exam_name");
                x.cls = m.getString("student_class");
                x.sec = m.getString("student_section");
                x.reg = m.getString("reg_num");
                x.name = m.getString("name");
                x.gender = m.getString("gender");
                results.put(key, x);
            }
            x.marks.add(m);
            x.total += number(m.getString("total_marks"));
            x.max += number(m.getString("subject_total")) + number(m.getString("total_internal"));
        }
        return new ArrayList<>(results.values());
    }

    /**
     * The reply of the drill-down lists: one row per exam (no exam_name posted; student_class = how many classes), per class
     * (exam_name; student_class = how many sections) or per section (exam_name and student_class; exams = the class,
     * student_class = the section); for one student (own) one row per exam with the student's class. total_subjects / subjects:
     * the subjects marked; percentage: the students' average.
     */
    static JSONObject levels(Req r, List<Result> results, boolean own) throws Exception {
        int level = own || r.get("exam_name").isEmpty() ? 0 : r.get("student_class").isEmpty() ? 1 : 2;
        Map<String, List<Result>> groups = new LinkedHashMap<>();
        for (Result x : results) {
            String key = level == 0 ? x.exam : level == 1 ? x.cls : x.cls + "\n" + x.sec;
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(x);
        }
        JSONArray rows = new JSONArray();
        for (List<Result> g : groups.values()) {
            Result first = g.get(0);
            Set<String> below = new LinkedHashSet<>(), subjects = new LinkedHashSet<>();
            int sum = 0;
            for (Result x : g) {
                below.add(level == 0 ? x.cls : x.sec);
                for (JSONObject m : x.marks) subjects.add(m.getString("subject_name"));
                sum += x.percentage();
            }
            rows.put(new JSONObject().put("exams", level == 0 ? first.exam : first.cls)
                    .put("student_class", own ? first.cls : level == 2 ? first.sec : String.valueOf(below.size()))
                    .put("total_subjects", String.valueOf(subjects.size())).put("subjects", String.join(", ", subjects))
                    .put("percentage", String.valueOf(Math.round((float) sum / g.size()))));
        }
        return r.reply(rows.length() == 0 ? 2 : 1).put("exam_names", rows);
    }

    /** The grade of a percentage: A1 91+, A2 81+, B1 71+, B2 61+, C1 51+, C2 41+, D1 33+, D2 21+, E1 11+, E2 below. */
    static String grade(int p) {
        return p >= 91 ? "A1" : p >= 81 ? "A2" : p >= 71 ? "B1" : p >= 61 ? "B2" : p >= 51 ? "C1" : p >= 41 ? "C2"
                : p >= 33 ? "D1" : p >= 21 ? "D2" : p >= 11 ? "E1" : "E2";
    }

    /** A stored mark as a number; 0 when it is none (e.g. "AB"). */
    static double number(String s) {
        return s.matches("[0-9]+(\\.[0-9]+)?") ? Double.parseDouble(s) : 0;
    }

    /** 45.0 as "45", 45.5 as "45.5". */
    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
