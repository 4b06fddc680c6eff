// School server replacement for this project (stubs/server): company enquiries (show_company_view from
// Z_Main_Company_View, show_enquiries), student placements (show_company_view from Student_Tracking,
// show_student_view), the CCTV camera list (cctv_live) and the feedbacks (show_feedbacks).
package server;

class Enquiries {

    /** The enquiry and placement columns under the names the lists read. */
    static final String COLUMNS = "id, name, person, phone_num, location, requirements, email, salary";

    static void register() {
        // a company enquiry (no usertype) or a student's placement (usertype student; 2 = that student's placement
        // with that company is already recorded); the form posts requirement and phone, the lists read
        // requirements and phone_num
        SchoolServer.on("show_company_view", r -> {
            String session = session(r);
            if (r.get("usertype").equals("student")) {
                if (r.one("SELECT id FROM placement WHERE session_num = ? AND reg_num = ? AND name = ?",
                        session, r.get("reg_num"), r.get("name")) != null) return r.reply(2);
                long id = r.insert("INSERT INTO placement (session_num, usertype, reg_num, student_name, passedout, sreg_num, name,"
                                + " person, requirements, salary, phone_num, email, location, date, time)"
                                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", session, r.get("usertype"), r.get("reg_num"),
                        r.get("student_name"), r.get("passedout"), r.get("sreg_num"), r.get("name"), r.get("person"),
                        r.get("requirement"), r.get("salary"), r.get("phone"), r.get("email"), r.get("location"), Req.date(), Req.time());
                return r.reply(1).put("id", "" + id);
            }
            long id = r.insert("INSERT INTO enquiry (session_num, name, person, requirements, salary, phone_num, email, location,"
                            + " status, date, time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 'PENDING', ?, ?)", session, r.get("name"),
                    r.get("person"), r.get("requirement"), r.get("salary"), r.get("phone"), r.get("email"), r.get("location"),
                    Req.date(), Req.time());
            return r.reply(1).put("id", "" + id);
        });

        // no action: the pending enquiries; COMPLETED: the completed ones; STATUS: marks one completed; DELETE: deletes one
        SchoolServer.on("show_enquiries", r -> {
            String session = session(r);
            switch (r.get("action")) {
                case "STATUS":
                    return r.reply(r.update("UPDATE enquiry SET status = 'COMPLETED' WHERE id = ? AND session_num = ? AND status = 'PENDING'",
                            r.get("id"), session) == 0 ? 0 : 1);
                case "DELETE":
                    return r.reply(r.update("DELETE FROM enquiry WHERE id = ? AND session_num = ?", r.get("id"), session) == 0 ? 0 : 1);
                default:
                    return r.reply(1).put("student_view", r.rows("SELECT " + COLUMNS + " FROM enquiry WHERE session_num = ? AND status = ?"
                            + " ORDER BY id", session, r.get("action").equals("COMPLETED") ? "COMPLETED" : "PENDING"));
            }
        });

        SchoolServer.on("show_student_view", r -> {
            String session = session(r);
            if (r.get("action").equals("DELETE"))
                return r.reply(r.update("DELETE FROM placement WHERE id = ? AND session_num = ?", r.get("id"), session) == 0 ? 0 : 1);
            return r.reply(1).put("student_view", r.rows("SELECT " + COLUMNS + " FROM placement WHERE session_num = ? ORDER BY id", session));
        });

        SchoolServer.on("cctv_live", r -> r.reply(1).put("cctv_live", r.rows("SELECT id, student_class, student_section, name, camera_id,"
                + " description, camera_name, image, youtube_url FROM cctv_camera WHERE session_num = ? ORDER BY id", r.session())));

        SchoolServer.on("show_feedbacks", r -> r.reply(1).put("feedbacks",
                r.rows("SELECT date, time, feedback FROM feedback WHERE session_num = ? ORDER BY id", session(r))));
    }

    /** The posted session_num, or the institution a fixed session name some screens post stands for (session_alias). */
    static String session(Req r) throws Exception {
        String s = r.one("SELECT session_num FROM session_alias WHERE alias = ?", r.session());
        return s == null ? r.session() : s;
    }
}
