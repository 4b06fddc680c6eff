// School server replacement for this project (stubs/server): academic content and setup: exam and subject
// timetables (seeded), syllabus, important questions, model question papers, classes and sections, subjects.
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class Academic {

    static void register() {
        // exam names for the pick lists (every exam of the institution, once); 2 = no exam yet
        SchoolServer.on("show_exam_names", r -> {
            JSONArray rows = r.rows("SELECT exam_name AS exams FROM exam WHERE session_num = ? GROUP BY exam_name ORDER BY MIN(id)",
                    r.session());
            return r.reply(rows.length() == 0 ? 2 : 1).put("exam_names", rows);
        });
        // the classes and the sections for the pick lists, each once
        SchoolServer.on("show_class_sections", r -> r.reply(1)
                .put("class_names", r.rows("SELECT class FROM class_section WHERE session_num = ? GROUP BY class ORDER BY MIN(id)",
                        r.session()))
                .put("section_names", r.rows("SELECT sec FROM class_section WHERE session_num = ? GROUP BY sec ORDER BY MIN(id)",
                        r.session())));
        // the dates of exam_name for a class and section; 2 = none set
        SchoolServer.on("show_exam_timetable", r -> {
            JSONArray rows = r.rows("SELECT date, subject_name, subject_date, subject_time, subject_code FROM exam_timetable"
                    + " WHERE session_num = ? AND exam_name = ? AND student_class = ? AND student_section = ? ORDER BY id",
                    r.session(), r.get("exam_name"), r.get("student_class"), r.get("student_section"));
            return r.reply(rows.length() == 0 ? 2 : 1).put("students_exams", rows);
        });
        // every day of every class (the student's screen picks its own class and day)
        SchoolServer.on("all_subject_timetable", r -> r.reply(1).put("subject_names",
                r.rows("SELECT * FROM subject_timetable WHERE session_num = ? ORDER BY id", r.session())));

        // the subjects of a class and section; 2 = none
        SchoolServer.on("show_subject_names", r -> {
            JSONArray rows = r.rows("SELECT subject_name AS subjects FROM subject WHERE session_num = ? AND student_class = ?"
                    + " AND student_section = ? ORDER BY id", r.session(), r.get("student_class"), r.get("student_section"));
            return r.reply(rows.length() == 0 ? 2 : 1).put("subject_names", rows);
        });
        // SYLLABUS: a subject's syllabus, one = unit, two = marks, three = topic; SUBJECT: a day's periods of a class,
        // one = period, two = subject, three = from, four = to, five = the subject's teacher. 2 = nothing stored
        SchoolServer.on("show_extra_options", r -> {
            JSONArray results = new JSONArray();
            if (r.get("status").equals("SYLLABUS")) {
                results = r.rows("SELECT unit_name AS one, marks AS two, question AS three, id FROM syllabus_item WHERE session_num = ?"
                        + " AND student_class = ? AND student_section = ? AND subject_name = ? ORDER BY unit_name, id", r.session(),
                        r.get("student_class"), r.get("student_section"), r.get("subject_name"));
            } else {
                JSONObject day = r.row("SELECT * FROM subject_timetable WHERE session_num = ? AND student_class = ? AND student_section = ?"
                        + " AND day = ?", r.session(), r.get("student_class"), r.get("student_section"), r.get("day"));
                for (int p = 1; day != null && p <= 8; p++) {
                    String subject = day.getString("period" + p);
                    if (subject.isEmpty()) continue;
                    String teacher = r.one("SELECT e.employee_name FROM subject s JOIN employee e ON e.employee_id = s.emp_id"
                            + " AND e.session_num = s.session_num WHERE s.session_num = ? AND s.student_class = ? AND s.student_section = ?"
                            + " AND s.subject_name = ?", r.session(), r.get("student_class"), r.get("student_section"), subject);
                    results.put(new JSONObject().put("one", String.valueOf(p)).put("two", subject)
                            .put("three", day.getString("period" + p + "_from")).put("four", day.getString("period" + p + "_to"))
                            .put("five", teacher == null ? "" : teacher));
                }
            }
            return r.reply(results.length() == 0 ? 2 : 1).put("results", results);
        });
        // add (2 = no topic given) or, type DELETE, delete by id (2 = no such entry)
        SchoolServer.on("add_subject_syllabus", r -> {
            if (r.get("type").equals("DELETE"))
                return r.reply(r.update("DELETE FROM syllabus_item WHERE session_num = ? AND id = ?", r.session(), r.get("id")) == 0 ? 2 : 1);
            if (r.get("question").trim().isEmpty() || r.get("subject_name").isEmpty()) return r.reply(2);
            r.insert("INSERT INTO syllabus_item (session_num, student_class, student_section, subject_name, unit_name, question, marks, date)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", r.session(), r.get("student_class"), r.get("student_section"),
                    r.get("subject_name"), r.get("unit_name"), r.get("question"), r.get("marks"), Req.date());
            return r.reply(1);
        });

        // the question bank (a student's screen posts its class and section); texts URL-encoded, the app decodes them
        SchoolServer.on("important_questions", r -> {
            List<Object> args = new ArrayList<>();
            args.add(r.session());
            String where = "";
            if (!r.get("student_class").isEmpty()) {
                where = " AND student_class = ? AND student_section = ?";
                args.add(r.get("student_class"));
                args.add(r.get("student_section"));
            }
            JSONArray rows = r.rows("SELECT id, date, tsession_num, student_class, student_section, unit_name, subject_name, subject_code,"
                    + " syllabus, subject_marks, description, question_id, question_no, question, answers FROM important_question"
                    + " WHERE session_num = ?" + where + " ORDER BY id", args.toArray());
            for (int i = 0; i < rows.length(); i++) {
                JSONObject q = rows.getJSONObject(i);
                for (String k : new String[]{"unit_name", "subject_name", "subject_code", "syllabus", "subject_marks", "description",
                        "question_id", "question_no", "question", "answers"}) {
                    q.put(k, URLEncoder.encode(q.getString(k), StandardCharsets.UTF_8));
                }
            }
            return r.reply(1).put("results", rows);
        });
        // add (2 = no question given) or, type DELETE, delete by id (2 = no such question); both change check_questions
        SchoolServer.on("add_important_questions", r -> {
            if (r.get("type").equals("DELETE")) {
                if (r.update("DELETE FROM important_question WHERE session_num = ? AND id = ?", r.session(), r.get("id")) == 0)
                    return r.reply(2);
                r.bump("check_questions");
                return r.reply(1);
            }
            if (r.get("question").trim().isEmpty() || r.get("subject_name").isEmpty()) return r.reply(2);
            Object[] unit = {r.session(), r.get("student_class"), r.get("student_section"), r.get("subject_name"), r.get("unit_name")};
            String count = r.one("SELECT COUNT(*) FROM important_question WHERE session_num = ? AND student_class = ? AND student_section = ?"
                    + " AND subject_name = ? AND unit_name = ?", unit);
            String code = r.one("SELECT subject_code FROM subject WHERE session_num = ? AND student_class = ? AND student_section = ?"
                    + " AND subject_name = ?", r.session(), r.get("student_class"), r.get("student_section"), r.get("subject_name"));
            long id = r.insert("INSERT INTO important_question (session_num, date, tsession_num, student_class, student_section, subject_name,"
                    + " subject_code, unit_name, subject_marks, question_no, question) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    r.session(), Req.date(), r.get("tsession_num"), r.get("student_class"), r.get("student_section"),
                    r.get("subject_name"), code == null ? "" : code, r.get("unit_name"), r.get("marks"),
                    String.valueOf(Integer.parseInt(count) + 1), r.get("question"));
            r.update("UPDATE important_question SET question_id = ? WHERE id = ?", String.valueOf(id), id);
            r.bump("check_questions");
            return r.reply(1);
        });

        // the papers of a subject the device has not saved yet (ids[] = the saved ones); status = the subject's papers;
        // 2 = nothing new
        SchoolServer.on("model_question_papers", r -> {
            List<Object> args = new ArrayList<>(List.of(r.session(), r.get("student_class"), r.get("student_section"), r.get("subject_name")));
            String where = " WHERE session_num = ? AND student_class = ? AND student_section = ? AND subject_name = ?";
            String all = r.one("SELECT COUNT(*) FROM model_question_paper" + where, args.toArray());
            JSONArray rows = r.rows("SELECT id, student_class, student_section, subject_name, question_image FROM model_question_paper"
                    + where + Sync.notIn(r, "CAST(id AS VARCHAR)", args) + " ORDER BY id", args.toArray());
            return r.reply(rows.length() == 0 ? 2 : 1).put("status", all).put("student_details", rows);
        });

        SchoolServer.on("all_class_sections", r -> r.reply(1)
                .put("check_class", r.one("SELECT check_class FROM institution WHERE session_num = ?", r.session()))
                .put("class_names", r.rows("SELECT class, sec, password FROM class_section WHERE session_num = ? ORDER BY id", r.session())));
        // add a class and section (2 = already there, 3 = staff without admin access, 0 = no name) or, type DELETE,
        // delete the posted class and section (the screen posts no id of its own)
        SchoolServer.on("add_class_section", r -> {
            if (!staffMayEdit(r)) return r.reply(3);
            Object[] cs = {r.session(), r.get("student_class"), r.get("student_section")};
            if (r.get("type").equals("DELETE")) {
                if (r.update("DELETE FROM class_section WHERE session_num = ? AND class = ? AND sec = ?", cs) == 0) return r.reply(2);
                r.bump("check_class");
                return r.reply(1);
            }
            if (r.get("student_class").trim().isEmpty() || r.get("student_section").trim().isEmpty()) return r.reply(0);
            if (r.one("SELECT id FROM class_section WHERE session_num = ? AND class = ? AND sec = ?", cs) != null) return r.reply(2);
            r.insert("INSERT INTO class_section (session_num, class, sec, password) VALUES (?, ?, ?, ?)", r.session(),
                    r.get("student_class"), r.get("student_section"), r.get("password"));
            r.bump("check_class");
            return r.reply(1);
        });
        // add a subject to a class and section (2 = already there, 3 = staff without admin access, 0 = no name; a
        // teacher adding it is its teacher) or, type DELETE, delete by id
        SchoolServer.on("add_subjects", r -> {
            if (!staffMayEdit(r)) return r.reply(3);
            if (r.get("type").equals("DELETE")) {
                if (r.update("DELETE FROM subject WHERE session_num = ? AND id = ?", r.session(), r.get("id")) == 0) return r.reply(2);
                r.bump("check_subjects");
                return r.reply(1);
            }
            if (r.get("subject_name").trim().isEmpty()) return r.reply(0);
            if (r.one("SELECT id FROM subject WHERE session_num = ? AND student_class = ? AND student_section = ? AND subject_name = ?",
                    r.session(), r.get("student_class"), r.get("student_section"), r.get("subject_name")) != null) return r.reply(2);
            String emp = r.one("SELECT employee_id FROM employee WHERE session_num = ? AND employee_mobile = ?", r.session(),
                    r.get("tsession_num"));
            r.insert("INSERT INTO subject (session_num, student_class, student_section, subject_name, subject_code, max_marks, min_marks,"
                    + " int_marks, emp_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", r.session(), r.get("student_class"),
                    r.get("student_section"), r.get("subject_name"), r.get("subject_code"), r.get("max_marks"), r.get("min_marks"),
                    r.get("int_marks"), emp == null ? "" : emp);
            r.bump("check_subjects");
            return r.reply(1);
        });
    }

    /** As update_student_profile: staff (who post tsession_num) edit only with employee_access ADMIN; the admin posts none. */
    static boolean staffMayEdit(Req r) throws Exception {
        return r.get("tsession_num").isEmpty() || r.one("SELECT id FROM employee WHERE session_num = ? AND employee_mobile = ?"
                + " AND employee_access = 'ADMIN'", r.session(), r.get("tsession_num")) != null;
    }
}
