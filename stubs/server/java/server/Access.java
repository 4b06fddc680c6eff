// School server replacement for this project (stubs/server): sign-in and session actions: the six role
// logins, the OTP sign-in and its profile, check_datas and show_credits.
package server;

import java.util.Random;

import org.json.JSONObject;

class Access {

    static final Random random = new Random();

    static void register() {
        SchoolServer.on("student_login", r -> {
            if (r.get("phone_num").isEmpty() || r.get("password").isEmpty()) return r.reply(3);
            JSONObject s = r.row("SELECT * FROM student WHERE student_reg_num = ?", r.get("phone_num"));
            if (s == null) return r.reply(0);
            if (!s.getString("student_pass").equals(r.get("password"))) return r.reply(2);
            r.token(s.getString("session_num"), "student", s.getString("student_reg_num"));
            return student(r, s);
        });
        SchoolServer.on("parents_login", r -> {
            if (r.get("parent_num").isEmpty()) return r.reply(3);
            JSONObject s = r.row("SELECT * FROM student WHERE parent_num = ? OR parent_num_2 = ? ORDER BY id",
                    r.get("parent_num"), r.get("parent_num"));
            if (s == null) return r.reply(2);
            r.token(s.getString("session_num"), "parent", r.get("parent_num"));
            return student(r, s);
        });
        SchoolServer.on("teacher_login", r -> employee(r, "teacher"));
        SchoolServer.on("principal_login", r -> employee(r, "principal"));
        SchoolServer.on("adminlogin", r -> admin(r, "admin"));
        SchoolServer.on("accountslogin", r -> admin(r, "accounts"));

        SchoolServer.on("/reminder/appserver/send_otp.php", r -> {
            if (r.get("phone_num").isEmpty()) return r.reply(2);
            if (r.update("UPDATE otp_user SET otp = ?, token = ? WHERE phone_num = ?", otp(), r.get("token"), r.get("phone_num")) == 0)
                r.insert("INSERT INTO otp_user (phone_num, otp, token) VALUES (?, ?, ?)", r.get("phone_num"), otp(), r.get("token"));
            JSONObject u = r.row("SELECT ctry, otp FROM otp_user WHERE phone_num = ?", r.get("phone_num"));
            r.outbound("OTP", "send_otp", "", r.get("phone_num"), "Your OTP is " + u.getString("otp"));
            return r.reply(1).put("ctry", u.getString("ctry"));
        });
        SchoolServer.on("/reminder/appserver/resend_otp.php", r -> {
            JSONObject u = r.row("SELECT ctry, otp FROM otp_user WHERE phone_num = ?", r.get("phone_num"));
            if (u == null || u.getString("otp").isEmpty()) return r.reply(2);
            r.outbound("OTP", "resend_otp", "", r.get("phone_num"), "Your OTP is " + u.getString("otp"));
            return r.reply(1);
        });
        SchoolServer.on("/reminder/appserver/new_login.php", r -> {
            JSONObject u = r.row("SELECT * FROM otp_user WHERE phone_num = ?", r.get("phone_num"));
            if (u == null || u.getString("otp").isEmpty() || !u.getString("otp").equals(r.get("otp"))) return r.reply(3);
            r.update("UPDATE otp_user SET otp = '', token = ? WHERE phone_num = ?", r.get("token"), r.get("phone_num"));
            return r.reply(u.getString("name").isEmpty() ? 2 : 1).put("ctry", u.getString("ctry"));
        });
        SchoolServer.on("/app/appserver/show_profile.php", r -> {
            JSONObject u = r.row("SELECT name, reg_type, state, district, pincode, email, gender FROM otp_user WHERE phone_num = ?",
                    r.get("phone_num"));
            if (u == null || u.getString("name").isEmpty()) return r.reply(2);
            return u.put("value", 1);
        });
        SchoolServer.on("/app/appserver/update_profile.php", r -> {
            int n = r.update("UPDATE otp_user SET name = ?, reg_type = ?, state = ?, district = ?, pincode = ?, email = ?, gender = ?"
                    + " WHERE phone_num = ?", r.get("name"), r.get("reg_type"), r.get("state"), r.get("district"),
                    r.get("pincode"), r.get("email_addr"), r.get("gender"), r.get("phone_num"));
            return r.reply(n == 0 ? 2 : 1);
        });

        SchoolServer.on("check_datas", r -> {
            r.token(r.session(), r.get("usertype"), r.get("tsession_num"));
            JSONObject i = r.row("SELECT session_name AS shop_name, credits, check_class, check_complaints, check_exam_timetable,"
                    + " check_subject_timetable, check_messenger, check_students_list, check_exam_names, check_subjects,"
                    + " check_subject_marks, check_exam_grades, check_fees_list, check_admission, check_employees_list, check_cctv,"
                    + " check_questions, FORMATDATETIME(end_date, 'dd/MM/yyyy') AS end_date,"
                    + " CASE WHEN end_date < CURRENT_DATE THEN 1 WHEN end_date < DATEADD(DAY, 30, CURRENT_DATE) THEN 2 ELSE 0 END AS end_status,"
                    + " check_admission_of FROM institution WHERE session_num = ?", r.session());
            if (i == null) return r.reply(0);
            return i.put("value", 1);
        });
        SchoolServer.on("show_credits", r -> {
            r.token(r.session(), "", "");
            JSONObject i = r.row("SELECT session_name AS shop_name, credits FROM institution WHERE session_num = ?", r.session());
            if (i == null) return r.reply(0);
            return i.put("value", 1);
        });
    }

    static String otp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    static JSONObject institution(Req r, String session_num, JSONObject reply) throws Exception {
        JSONObject i = r.row("SELECT session_num, session_name, session_type, db_name, utype FROM institution WHERE session_num = ?",
                session_num);
        for (String k : new String[]{"session_num", "session_name", "session_type", "db_name", "utype"}) reply.put(k, i.getString(k));
        return reply;
    }

    static JSONObject student(Req r, JSONObject s) throws Exception {
        return institution(r, s.getString("session_num"), r.reply(1)
                .put("login_name", s.getString("student_name"))
                .put("login_class", s.getString("student_class"))
                .put("login_section", s.getString("student_section"))
                .put("student_reg_num", s.getString("student_reg_num")));
    }

    static JSONObject employee(Req r, String role) throws Exception {
        JSONObject e = r.row("SELECT * FROM employee WHERE employee_mobile = ? AND role = ?", r.get("phone_num"), role);
        if (e == null || r.get("password").isEmpty() || !e.getString("employee_pass").equals(r.get("password"))) return r.reply(2);
        r.token(e.getString("session_num"), role, e.getString("employee_mobile"));
        return institution(r, e.getString("session_num"), r.reply(1)
                .put("tname", e.getString("employee_name"))
                .put("mobile", e.getString("employee_mobile"))
                .put("emp_type", e.getString("employee_type"))
                .put("pass", e.getString("employee_pass"))
                .put("emp_id", e.getString("employee_id")));
    }

    static JSONObject admin(Req r, String role) throws Exception {
        JSONObject a = r.row("SELECT * FROM admin_account WHERE phone_num = ? AND role = ?", r.get("phone_num"), role);
        if (a == null || r.get("password").isEmpty() || !a.getString("password").equals(r.get("password")))
            // the announcement gates (Admin_Sms_Announce_login, Teacher_Circular) post no token and read 0 as "not match"
            return r.reply(r.has("token") ? 2 : 0);
        r.token(a.getString("session_num"), role, a.getString("phone_num"));
        return institution(r, a.getString("session_num"), r.reply(1).put("pass", a.getString("password")));
    }
}
