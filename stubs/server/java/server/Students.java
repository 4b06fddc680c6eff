// School server replacement for this project (stubs/server): students and staff: register a student, one
// student's profile and its edit, passwords, the staff list and profile, the report sent to the parent, and a
// student's complaints (mark_complaint, show_student_complaints).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

class Students {

    static void register() {
        // the next free register and admission numbers of the institution (type STUDENT); nothing is stored
        SchoolServer.on("add_new_admission", r -> {
            int n = Integer.parseInt(r.one("SELECT COUNT(*) FROM student WHERE session_num = ?", r.session())) + 1;
            while (r.one("SELECT id FROM student WHERE session_num = ? AND (student_reg_num = ? OR admission_no = ?)",
                    r.session(), String.format("STU%03d", n), String.format("ADM%03d", n)) != null) n++;
            return r.reply(1).put("student_reg_num", String.format("STU%03d", n)).put("admission_no", String.format("ADM%03d", n));
        });

        SchoolServer.on("add_new_student", r -> {
            if (r.get("student_name").isEmpty()) return r.reply(3);
            if (r.get("student_gender").isEmpty()) return r.reply(4);
            if (r.get("student_class").isEmpty()) return r.reply(5);
            if (r.get("student_section").isEmpty()) return r.reply(6);
            if (r.get("student_reg_num").isEmpty() || student(r, r.get("student_reg_num")) != null) return r.reply(2);
            long id = r.insert("INSERT INTO student (session_num, date, admission_no, student_reg_num, student_name, student_address,"
                            + " student_class, student_section, student_gender, son_daughter, student_date_of_birth, student_num,"
                            + " student_email, parent_name, parent_num, parent_email_1, parent_name_2, parent_num_2, parent_email_2,"
                            + " student_aadhar, student_blood, student_caste) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    r.session(), Req.date(), r.get("admission_no"), r.get("student_reg_num"), r.get("student_name"),
                    r.get("student_address"), r.get("student_class"), r.get("student_section"), r.get("student_gender"),
                    r.get("student_gender").equals("FEMALE") ? "DAUGHTER" : "SON", r.get("student_dob"), r.get("student_mobile"),
                    r.get("student_email"), r.get("parent_name"), r.get("parent_mobile"), r.get("parent_email"), r.get("parent_name2"),
                    r.get("parent_mobile2"), r.get("parent_email2"), r.get("student_aadhar"), r.get("student_blood"), r.get("student_caste"));
            r.update("UPDATE student SET student_id = ? WHERE id = ?", String.valueOf(id), id);
            r.bump("check_students_list");
            r.bump("check_admission");
            return r.reply(1);
        });

        SchoolServer.on("show_student_profile", r -> {
            JSONObject s = r.row("SELECT student_reg_num, student_name, parent_name, parent_num AS parent_mobile,"
                    + " parent_email_1 AS parent_email, parent_name_2 AS mother_name, parent_num_2 AS mother_mobile,"
                    + " parent_email_2 AS mother_email, student_photo, student_blood, student_caste, student_address,"
                    + " student_date_of_birth AS student_dob, student_num AS student_mobile, student_email"
                    + " FROM student WHERE session_num = ? AND student_reg_num = ?", r.session(), r.get("student_reg_num"));
            if (s == null) return r.reply(2);
            return s.put("value", 1);
        });

        // staff may edit only with employee_access ADMIN (3 = no admin access); the admin posts no tsession_num
        SchoolServer.on("update_student_profile", r -> {
            if (!r.get("tsession_num").isEmpty() && r.one("SELECT id FROM employee WHERE session_num = ? AND employee_mobile = ?"
                    + " AND employee_access = 'ADMIN'", r.session(), r.get("tsession_num")) == null) return r.reply(3);
            // a field posted empty keeps its stored value; 2 = no such student
            int n = r.update("UPDATE student SET student_name = COALESCE(NULLIF(?, ''), student_name),"
                            + " parent_name = COALESCE(NULLIF(?, ''), parent_name), parent_num = COALESCE(NULLIF(?, ''), parent_num),"
                            + " parent_email_1 = COALESCE(NULLIF(?, ''), parent_email_1), parent_name_2 = COALESCE(NULLIF(?, ''), parent_name_2),"
                            + " parent_num_2 = COALESCE(NULLIF(?, ''), parent_num_2), parent_email_2 = COALESCE(NULLIF(?, ''), parent_email_2),"
                            + " student_blood = COALESCE(NULLIF(?, ''), student_blood), student_caste = COALESCE(NULLIF(?, ''), student_caste),"
                            + " student_address = COALESCE(NULLIF(?, ''), student_address),"
                            + " student_date_of_birth = COALESCE(NULLIF(?, ''), student_date_of_birth),"
                            + " student_num = COALESCE(NULLIF(?, ''), student_num), student_email = COALESCE(NULLIF(?, ''), student_email)"
                            + " WHERE session_num = ? AND student_reg_num = ?",
                    r.get("student_name"), r.get("parent_name"), r.get("parent_mobile"), r.get("parent_email"), r.get("mother_name"),
                    r.get("mother_mobile"), r.get("mother_email"), r.get("student_blood"), r.get("student_caste"),
                    r.get("student_address"), r.get("student_dob"), r.get("student_mobile"), r.get("student_email"),
                    r.session(), r.get("student_reg_num"));
            if (n == 0) return r.reply(2);
            r.bump("check_students_list");
            r.bump("check_admission");
            return r.reply(1);
        });

        SchoolServer.on("change_password_student", r -> {
            JSONObject s = student(r, r.get("reg_num"));
            if (s == null) return r.reply(0);
            if (!s.getString("student_pass").equals(r.get("old_password"))) return r.reply(2);
            if (r.get("new_password").isEmpty()) return r.reply(3);
            r.update("UPDATE student SET student_pass = ? WHERE id = ?", r.get("new_password"), s.getString("id"));
            return r.reply(1);
        });

        // id is the employee's employee_id: the emp_id the logins answer, that marks and subjects carry
        SchoolServer.on("all_employees_list", r -> r.reply(1).put("student_details", r.rows("SELECT employee_id AS id, date,"
                + " employee_name, employee_mobile, employee_gender, employee_pass, employee_email, employee_type, employee_access,"
                + " employee_dob, employee_aadhar, employee_blood, employee_caste, employee_address, employee_father, employee_proof,"
                + " employee_proof_num, employee_salary, employee_wage, employee_category, employee_random, employee_photo, employee_id,"
                + " employee_father_mobile, employee_father_email, employee_ac_no, employee_maritial, employee_experience, employee_ifsc"
                + " FROM employee WHERE session_num = ? ORDER BY id", r.session())));

        SchoolServer.on("show_faculty_profile", r -> {
            JSONObject e = r.row("SELECT employee_type, employee_name, employee_father, employee_mobile, employee_email, employee_dob,"
                    + " employee_aadhar, employee_email2, employee_photo, employee_blood, employee_caste, employee_address"
                    + " FROM employee WHERE session_num = ? AND employee_mobile = ?", r.session(), r.get("tsession_num"));
            if (e == null) return r.reply(2);
            return e.put("value", 1);
        });

        SchoolServer.on("change_password_employee", r -> {
            JSONObject e = r.row("SELECT id, employee_pass FROM employee WHERE session_num = ? AND employee_mobile = ?",
                    r.session(), r.get("tsession_num"));
            if (e == null) return r.reply(0);
            if (!e.getString("employee_pass").equals(r.get("old_password"))) return r.reply(2);
            if (r.get("new_password").isEmpty()) return r.reply(3);
            r.update("UPDATE employee SET employee_pass = ? WHERE id = ?", r.get("new_password"), e.getString("id"));
            return r.reply(1);
        });

        // the report (types overall, marks, attendance, compliants) is made from what is stored and recorded as sent to
        // the parent; 2 = nothing to report
        SchoolServer.on("send_student_reports", r -> {
            JSONObject s = student(r, r.get("student_reg_num"));
            if (s == null) return r.reply(2);
            String types = r.get("types");
            StringBuilder text = new StringBuilder();
            if (types.equals("overall") || types.equals("marks")) {
                JSONArray marks = r.rows("SELECT exam_name, subject_name, subject_marks, subject_total FROM mark WHERE session_num = ?"
                        + " AND reg_num = ? ORDER BY id", r.session(), s.getString("student_reg_num"));
                for (int i = 0; i < marks.length(); i++) {
                    JSONObject m = marks.getJSONObject(i);
                    text.append(m.getString("exam_name")).append(" ").append(m.getString("subject_name")).append(": ")
                            .append(m.getString("subject_marks")).append("/").append(m.getString("subject_total")).append(". ");
                }
            }
            if (types.equals("overall") || types.equals("attendance")) {
                JSONObject a = r.row("SELECT COUNT(*) AS total, COALESCE(SUM(CASE WHEN status = 'PRESENT' THEN 1 ELSE 0 END), 0) AS present"
                        + " FROM attendance WHERE session_num = ? AND student_reg_num = ?", r.session(), s.getString("student_reg_num"));
                if (!a.getString("total").equals("0"))
                    text.append("Attendance: present ").append(a.getString("present")).append(" of ").append(a.getString("total")).append(". ");
            }
            if (types.equals("overall") || types.equals("compliants")) {
                JSONArray complaints = r.rows("SELECT date, complaint_text FROM complaint WHERE session_num = ? AND reg_num = ? ORDER BY id",
                        r.session(), s.getString("student_reg_num"));
                for (int i = 0; i < complaints.length(); i++) {
                    JSONObject c = complaints.getJSONObject(i);
                    text.append("Complaint ").append(c.getString("date")).append(": ").append(c.getString("complaint_text")).append(". ");
                }
            }
            if (text.length() == 0) return r.reply(2);
            r.outbound("REPORT", types, s.getString("student_reg_num"), s.getString("parent_num"),
                    s.getString("student_name") + " (" + s.getString("student_class") + " - " + s.getString("student_section") + "): "
                            + text.toString().trim());
            return r.reply(1);
        });

        // a complaint against a student (student_regnum), recorded as sent to the parent
        SchoolServer.on("mark_complaint", r -> {
            JSONObject s = student(r, r.get("student_regnum"));
            if (s == null || r.get("complaint_text").isEmpty()) return r.reply(2);
            r.insert("INSERT INTO complaint (session_num, student_class, student_section, reg_num, name, gender, complaint_text,"
                            + " complaint_image, date, time, tsession, tname, emp_type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    r.session(), s.getString("student_class"), s.getString("student_section"), s.getString("student_reg_num"),
                    s.getString("student_name"), s.getString("student_gender"), r.get("complaint_text"), r.get("complaint_image"),
                    Req.date(), Req.time(), r.get("tsession_num"), r.get("login_name"), r.get("emp_type"));
            r.bump("check_complaints");
            r.outbound("COMPLAINT", "mark_complaint", s.getString("student_reg_num"), s.getString("parent_num"), r.get("complaint_text"));
            return r.reply(1);
        });

        // type COMPLAINT: one row per complaint of the student (sreg_num), complaint_count = its text;
        // type DELETE: deletes complaint id when password is the class section's password
        SchoolServer.on("show_student_complaints", r -> {
            if (r.get("type").equals("DELETE")) {
                if (r.one("SELECT id FROM class_section WHERE session_num = ? AND class = ? AND sec = ? AND password = ?", r.session(),
                        r.get("student_class"), r.get("student_section"), r.get("password")) == null) return r.reply(2);
                if (r.update("DELETE FROM complaint WHERE session_num = ? AND id = ?", r.session(), r.get("id")) == 0) return r.reply(2);
                r.bump("check_complaints");
                return r.reply(1);
            }
            JSONArray rows = r.rows("SELECT id, student_class AS class, student_section AS section, reg_num, name, gender,"
                    + " complaint_text AS complaint_count FROM complaint WHERE session_num = ? AND reg_num = ? ORDER BY id",
                    r.session(), r.get("sreg_num"));
            return r.reply(rows.length() == 0 ? 2 : 1).put("student_details", rows);
        });
    }

    /** The institution's student with this register number, or null. */
    static JSONObject student(Req r, String reg_num) throws Exception {
        return r.row("SELECT * FROM student WHERE session_num = ? AND student_reg_num = ?", r.session(), reg_num);
    }
}
