// School server replacement for this project (stubs/server): fees. Fee structures (add_fees_list,
// all_fees_details), admission with the first payment (add_admission), payments (pay_fees, pay_fees_bus,
// pay_fees_other), cancellation (delete_admission), the other-fees ledger (all_fees_list_other), the pending lists
// (show_fees_pendings1/2/3_bus and _other), one student's transport / other fees, the payment log search and the
// class-wise fee sheet. Balances, term status and pending lists are computed from the stored accounts and payments.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Fees {

    static void register() {
        SchoolServer.on("add_fees_list", r -> {
            if (r.get("student_class").isEmpty()) return r.reply(5);
            if (r.get("student_section").isEmpty()) return r.reply(6);
            long[] terms = new long[8];
            long total = 0;
            int count = 0;
            for (int t = 0; t < 8; t++) {
                terms[t] = amount(r.get(t == 0 ? "total_fees[]" : "total_fees" + (t + 1) + "[]"));
                total += terms[t];
                if (terms[t] > 0) count = t + 1;
            }
            String type = r.get("type").isEmpty() ? "MAINFEES" : r.get("type");
            String category = r.get("category[]");
            long id = r.insert("INSERT INTO fee_structure (session_num, date, time, year, class_name, section, type, category, total_fees,"
                    + " fees_terms, term1, term2, term3, term4, term5, term6, term7, term8) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    r.session(), Req.date(), Req.time(), year(), r.get("student_class"), r.get("student_section"), type, category, total,
                    count, terms[0], terms[1], terms[2], terms[3], terms[4], terms[5], terms[6], terms[7]);
            // other fees apply to every student of the class and section
            if (type.equals("OTHERFEES")) {
                JSONArray students = r.rows("SELECT student_reg_num FROM student WHERE session_num = ? AND student_class = ? AND student_section = ?",
                        r.session(), r.get("student_class"), r.get("student_section"));
                for (int i = 0; i < students.length(); i++) otherAccount(r, students.getJSONObject(i).getString("student_reg_num"), id);
                r.bump("check_admission_of");
            }
            r.bump("check_fees_list");
            return r.reply(1);
        });

        SchoolServer.on("all_fees_details", r -> {
            if (r.get("type").equals("DELETE")) {
                if (!password(r, r.get("login_pass"))) return r.reply(2);
                if (r.update("DELETE FROM fee_structure WHERE id = ? AND session_num = ?", r.get("id"), r.session()) == 0) return r.reply(0);
                r.bump("check_fees_list");
                return r.reply(1);
            }
            return r.reply(1).put("student_details", r.rows("SELECT id AS ids, date AS dates, time AS times, year AS years, class_name,"
                    + " section, category, total_fees, fees_terms, term8, term7, term6, term5, term4, term3, term2, term1,"
                    + " category AS term_status, discount_fees, id AS fees_id, '' AS fees_request, type AS status, '' AS status2,"
                    + " '' AS status3, '' AS extra, '' AS extra2, '' AS extra3, '' AS extra4, bus_name, bus_no, bus_id, destination,"
                    + " bus_route, route_id, route_name, stopping_name FROM fee_structure WHERE session_num = ? ORDER BY id", r.session()));
        });

        SchoolServer.on("add_admission", r -> {
            String reg = r.get("student_reg_num");
            if (reg.isEmpty()) return r.reply(0);
            if (r.one("SELECT id FROM student WHERE session_num = ? AND student_reg_num = ?", r.session(), reg) != null) return r.reply(2);
            if (r.get("student_name").isEmpty()) return r.reply(3);
            if (r.get("student_gender").isEmpty()) return r.reply(4);
            if (r.get("student_class").isEmpty()) return r.reply(5);
            if (r.get("student_section").isEmpty()) return r.reply(6);
            long[] terms = new long[8];
            for (int t = 0; t < 8; t++) terms[t] = amount(r.get("term" + (t + 1)));
            long total = amount(r.get("total_fees"));
            long discount = amount(r.get("discount"));
            long paid = amount(r.get("fees_paid"));
            // the first payment and the discount must fit in the fees
            if (discount + paid > total) return r.reply(0);
            long id = r.insert("INSERT INTO student (session_num, date, admission_no, student_reg_num, student_name, student_address,"
                    + " student_class, student_section, student_gender, son_daughter, student_date_of_birth, student_num, student_email,"
                    + " parent_name, parent_num, parent_email_1, parent_name_2, parent_num_2, parent_email_2, student_aadhar, student_blood,"
                    + " student_emis, student_caste) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    r.session(), Req.date(), r.get("admission_no"), reg, r.get("student_name"), r.get("student_address"),
                    r.get("student_class"), r.get("student_section"), r.get("student_gender"),
                    r.get("student_gender").equals("FEMALE") ? "DAUGHTER" : "SON", r.get("student_dob"), r.get("student_mobile"),
                    r.get("student_email"), r.get("parent_name"), r.get("parent_mobile"), r.get("parent_email"), r.get("parent_name2"),
                    r.get("parent_mobile2"), r.get("parent_email2"), r.get("student_aadhar"), r.get("student_blood"),
                    r.get("student_emis"), r.get("student_caste"));
            r.update("UPDATE student SET student_id = ?, random_admission = ? WHERE id = ?", String.valueOf(id), r.session() + id, id);
            long account = r.insert("INSERT INTO fee_account (session_num, student_reg_num, kind, category, student_fees_total, fees_discount,"
                    + " student_fees_terms, term1_total, term2_total, term3_total, term4_total, term5_total, term6_total, term7_total,"
                    + " term8_total) VALUES (?, ?, 'MAIN', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.session(), reg, r.get("term_status"),
                    total, discount, amount(r.get("fees_terms")), terms[0], terms[1], terms[2], terms[3], terms[4], terms[5], terms[6], terms[7]);
            recompute(r, account);
            JSONArray other = r.rows("SELECT id FROM fee_structure WHERE session_num = ? AND class_name = ? AND section = ? AND type = 'OTHERFEES'"
                    + " ORDER BY id", r.session(), r.get("student_class"), r.get("student_section"));
            for (int i = 0; i < other.length(); i++) otherAccount(r, reg, other.getJSONObject(i).getLong("id"));
            if (paid > 0) pay(r, account, reg, paid);
            r.bump("check_students_list");
            r.bump("check_admission");
            r.bump("check_admission_of");
            return r.reply(1);
        });

        SchoolServer.on("delete_admission", r -> {
            if (!password(r, r.get("password"))) return r.reply(2);
            String reg = r.get("sreg_num");
            if (r.update("DELETE FROM student WHERE session_num = ? AND student_reg_num = ?", r.session(), reg) == 0) return r.reply(0);
            r.update("DELETE FROM fee_account WHERE session_num = ? AND student_reg_num = ?", r.session(), reg);
            r.update("DELETE FROM fee_payment WHERE session_num = ? AND student_reg_num = ?", r.session(), reg);
            r.bump("check_students_list");
            r.bump("check_admission");
            r.bump("check_admission_of");
            return r.reply(1);
        });

        SchoolServer.on("pay_fees", r -> payment(r, "MAIN"));
        SchoolServer.on("pay_fees_bus", r -> payment(r, "BUS"));
        SchoolServer.on("pay_fees_other", r -> payment(r, "OTHER"));

        SchoolServer.on("all_fees_list_other", r -> {
            List<Object> args = new ArrayList<>();
            String where = Sync.students(r, args, "sreg_num", "student_class", "student_section");
            StringBuilder columns = new StringBuilder("a.student_fees_total, a.fees_discount, a.student_fees_paid, a.student_fees_balance,"
                    + " a.student_fees_terms");
            for (int t = 1; t <= 8; t++)
                for (String c : new String[]{"_total", "_paid", "_bal", "_status", "_lastdate"}) columns.append(", a.term").append(t).append(c);
            return r.reply(1).put("student_details", r.rows("SELECT " + Sync.STUDENT_COLUMNS + ", " + columns + ", a.category FROM student s"
                    + " JOIN fee_account a ON a.session_num = s.session_num AND a.student_reg_num = s.student_reg_num AND a.kind = 'OTHER'"
                    + where + " ORDER BY s.id, a.id", args.toArray()));
        });

        for (String kind : new String[]{"BUS", "OTHER"}) {
            String suffix = kind.equals("BUS") ? "_bus" : "_other";
            SchoolServer.on("show_fees_pendings1" + suffix, r -> pendings(r, kind, 1));
            SchoolServer.on("show_fees_pendings2" + suffix, r -> pendings(r, kind, 2));
            SchoolServer.on("show_fees_pendings3" + suffix, r -> pendings(r, kind, 3));
            SchoolServer.on(kind.equals("BUS") ? "show_fees_bus_details" : "show_otherfees_details", r -> {
                JSONObject s = r.row("SELECT s.admission_no, s.student_name, s.student_class, SUM(a.term1_total) AS term1fees,"
                        + " SUM(a.term2_total) AS term2fees, SUM(a.term3_total) AS term3fees, SUM(a.term1_paid) AS term1paid,"
                        + " SUM(a.term2_paid) AS term2paid, SUM(a.term3_paid) AS term3paid, SUM(a.term1_bal) AS term1balance,"
                        + " SUM(a.term2_bal) AS term2balance, SUM(a.term3_bal) AS term3balance FROM student s JOIN fee_account a"
                        + " ON a.session_num = s.session_num AND a.student_reg_num = s.student_reg_num AND a.kind = ?"
                        + " WHERE s.session_num = ? AND s.random_admission = ? AND s.admission_no = ?"
                        + " GROUP BY s.id, s.admission_no, s.student_name, s.student_class", kind, r.session(), r.get("random_admission"),
                        r.get("admission_no"));
                return s == null ? r.reply(0) : s.put("value", 1);
            });
        }

        // receipts: NAME (part of the name), ADMISSIONNO, REGISTERNO or INVOICENO; a student sees only his own
        SchoolServer.on("show_fees_logs_search", r -> {
            List<Object> args = new ArrayList<>();
            args.add(r.session());
            StringBuilder where = new StringBuilder(" WHERE session_num = ?");
            if (r.get("action_performs").equals("student")) {
                where.append(" AND student_reg_num = ?");
                args.add(r.get("student_reg_num"));
            }
            String column = r.get("category").equals("ADMISSIONNO") ? "admission_no" : r.get("category").equals("REGISTERNO") ? "student_reg_num"
                    : r.get("category").equals("INVOICENO") ? "invoice_no" : "student_name";
            if (!r.get("value").isEmpty()) {
                where.append(column.equals("student_name") ? " AND LOWER(student_name) LIKE ?" : " AND " + column + " = ?");
                args.add(column.equals("student_name") ? "%" + r.get("value").toLowerCase() + "%" : r.get("value"));
            }
            return r.reply(1).put("fees_logs", r.rows("SELECT invoice_no, student_name, fees_paid, category, date FROM fee_payment" + where
                    + " ORDER BY id DESC", args.toArray()));
        });

        // the class-wise sheet: per student of the class and section, paid (present), pending (absent) and total of the fee
        // type, over all terms or one term
        SchoolServer.on("show_student_details_fees", r -> {
            String kind = r.get("fees_category").equals("BUSFEES") ? "BUS" : r.get("fees_category").equals("OTHERFEES") ? "OTHER" : "MAIN";
            String term = r.get("fees_terms").startsWith("TERM") ? "term" + r.get("fees_terms").substring(4) : "";
            if (!term.isEmpty() && !term.matches("term[1-8]")) return r.reply(0);
            String total = term.isEmpty() ? "student_fees_total" : term + "_total";
            String paid = term.isEmpty() ? "student_fees_paid" : term + "_paid";
            String bal = term.isEmpty() ? "student_fees_balance" : term + "_bal";
            JSONArray rows = r.rows("SELECT s.student_name AS name, s.student_reg_num AS reg_num, s.student_gender AS gender,"
                    + " SUM(a." + paid + ") AS present, SUM(a." + bal + ") AS absent, SUM(a." + total + ") AS total FROM student s"
                    + " JOIN fee_account a ON a.session_num = s.session_num AND a.student_reg_num = s.student_reg_num AND a.kind = ?"
                    + " WHERE s.session_num = ? AND s.student_class = ? AND s.student_section = ?"
                    + " GROUP BY s.id, s.student_name, s.student_reg_num, s.student_gender ORDER BY s.id",
                    kind, r.session(), r.get("student_class"), r.get("student_section"));
            int boys = 0;
            for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getString("gender").equals("MALE")) boys++;
            return r.reply(1).put("total", String.valueOf(rows.length())).put("tboys", String.valueOf(boys))
                    .put("tgirls", String.valueOf(rows.length() - boys)).put("student_details", rows);
        });
    }

    /** A payment of the student sreg_num's account of this kind (OTHER: of the category posted). */
    static JSONObject payment(Req r, String kind) throws Exception {
        if (!password(r, r.get("password"))) return r.reply(2);
        if (!r.get("paying_now").matches("[0-9]+") || amount(r.get("paying_now")) == 0) return r.reply(3);
        String reg = r.get("sreg_num");
        String account = kind.equals("OTHER")
                ? r.one("SELECT id FROM fee_account WHERE session_num = ? AND student_reg_num = ? AND kind = 'OTHER' AND category = ?",
                r.session(), reg, r.get("category"))
                : r.one("SELECT MIN(id) FROM fee_account WHERE session_num = ? AND student_reg_num = ? AND kind = ?", r.session(), reg, kind);
        if (account == null) return r.reply(0);
        long amount = amount(r.get("paying_now"));
        // no more than is still due
        if (amount > Long.parseLong(r.one("SELECT student_fees_balance FROM fee_account WHERE id = ?", account))) return r.reply(4);
        pay(r, Long.parseLong(account), reg, amount);
        r.bump(kind.equals("OTHER") ? "check_admission_of" : "check_admission");
        return r.reply(1);
    }

    /** Records a payment: its part of each term (the earliest due term first), the receipt, then the account's new balances. */
    static void pay(Req r, long account, String reg, long amount) throws Exception {
        JSONObject a = r.row("SELECT * FROM fee_account WHERE id = ?", account);
        JSONObject s = r.row("SELECT admission_no, student_class, student_section, student_name FROM student WHERE session_num = ?"
                + " AND student_reg_num = ?", r.session(), reg);
        long[] part = new long[8];
        long left = amount;
        for (int t = 0; t < 8; t++) {
            part[t] = Math.min(left, a.getLong("term" + (t + 1) + "_bal"));
            left -= part[t];
        }
        String kind = a.getString("kind");
        long id = r.insert("INSERT INTO fee_payment (session_num, student_reg_num, admission_no, student_class, student_section,"
                + " student_name, kind, category, fees_paid, date, time, year, mode, total_fees, discount_fees, t1, t2, t3, t4, t5, t6, t7, t8)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'CASH', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.session(), reg,
                s.getString("admission_no"), s.getString("student_class"), s.getString("student_section"), s.getString("student_name"), kind,
                kind.equals("OTHER") ? a.getString("category") : kind + "FEES", amount, Req.date(), Req.time(), year(),
                a.getLong("student_fees_total"), a.getLong("fees_discount"), part[0], part[1], part[2], part[3], part[4], part[5], part[6], part[7]);
        recompute(r, account);
        r.update("UPDATE fee_payment SET invoice_no = ?, fees_balance = (SELECT student_fees_balance FROM fee_account WHERE id = ?),"
                + " student_total_balance = (SELECT SUM(student_fees_balance) FROM fee_account WHERE session_num = ? AND student_reg_num = ?)"
                + " WHERE id = ?", String.format("INV%05d", id), account, r.session(), reg, id);
    }

    /**
     * The account's paid amount, balance and each term's paid, balance, status and last payment date, from its term
     * amounts, its discount (taken off the last terms) and its payments (each paying the earliest due terms).
     */
    static void recompute(Req r, long account) throws Exception {
        JSONObject a = r.row("SELECT * FROM fee_account WHERE id = ?", account);
        long[] total = new long[8], due = new long[8], paid = new long[8];
        String[] last = new String[8];
        long discount = a.getLong("fees_discount");
        for (int t = 7; t >= 0; t--) {
            total[t] = a.getLong("term" + (t + 1) + "_total");
            long off = Math.min(discount, total[t]);
            discount -= off;
            due[t] = total[t] - off;
            last[t] = "";
        }
        JSONArray payments = r.rows("SELECT date, t1, t2, t3, t4, t5, t6, t7, t8 FROM fee_payment WHERE session_num = ? AND student_reg_num = ?"
                + " AND kind = ? AND (kind <> 'OTHER' OR category = ?) ORDER BY id", a.getString("session_num"), a.getString("student_reg_num"),
                a.getString("kind"), a.getString("category"));
        long sum = 0;
        for (int i = 0; i < payments.length(); i++) {
            JSONObject p = payments.getJSONObject(i);
            for (int t = 0; t < 8; t++) {
                long part = p.getLong("t" + (t + 1));
                paid[t] += part;
                sum += part;
                if (part > 0) last[t] = p.getString("date");
            }
        }
        List<Object> args = new ArrayList<>();
        StringBuilder set = new StringBuilder("UPDATE fee_account SET student_fees_paid = ?, student_fees_balance = ?");
        args.add(sum);
        args.add(a.getLong("student_fees_total") - a.getLong("fees_discount") - sum);
        for (int t = 0; t < 8; t++) {
            set.append(", term").append(t + 1).append("_paid = ?, term").append(t + 1).append("_bal = ?, term").append(t + 1)
                    .append("_status = ?, term").append(t + 1).append("_lastdate = ?");
            args.add(paid[t]);
            args.add(due[t] - paid[t]);
            args.add(total[t] == 0 ? "" : due[t] - paid[t] <= 0 ? "PAID" : "PENDING");
            args.add(last[t]);
        }
        args.add(account);
        r.update(set + " WHERE id = ?", args.toArray());
    }

    /** Gives the student the OTHER account of an OTHERFEES structure (its category and terms). */
    static void otherAccount(Req r, String reg, long structure) throws Exception {
        long id = r.insert("INSERT INTO fee_account (session_num, student_reg_num, kind, category, student_fees_total, student_fees_terms,"
                + " term1_total, term2_total, term3_total, term4_total, term5_total, term6_total, term7_total, term8_total)"
                + " SELECT session_num, ?, 'OTHER', category, total_fees, fees_terms, term1, term2, term3, term4, term5, term6, term7, term8"
                + " FROM fee_structure WHERE id = ?", reg, structure);
        recompute(r, id);
    }

    /**
     * Pending lists of the BUS or OTHER accounts, each student's accounts of that kind summed: level 1 per class,
     * 2 per section of the class posted, 3 per student of the class and section posted (or the student himself).
     * In the attendance-style keys, absent = students with fees pending, present = students who paid all.
     */
    static JSONObject pendings(Req r, String kind, int level) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(kind);
        args.add(r.session());
        StringBuilder where = new StringBuilder(" WHERE s.session_num = ?");
        if (level == 2) {
            where.append(" AND s.student_class = ?");
            args.add(r.get("class"));
        } else if (level == 3 && r.get("action_performs").equals("student")) {
            where.append(" AND s.student_reg_num = ?");
            args.add(r.get("student_reg_num"));
        } else if (level == 3) {
            where.append(" AND s.student_class = ? AND s.student_section = ?");
            args.add(r.get("class"));
            args.add(r.get("sec"));
        }
        JSONArray students = r.rows("SELECT s.student_name AS name, s.student_gender, s.student_class, s.student_section,"
                + " SUM(a.student_fees_total) AS total, SUM(a.student_fees_paid) AS paid, SUM(a.student_fees_balance) AS bal, s.admission_no,"
                + " s.random_admission FROM student s JOIN fee_account a ON a.session_num = s.session_num"
                + " AND a.student_reg_num = s.student_reg_num AND a.kind = ?" + where + " GROUP BY s.id, s.student_name, s.student_gender,"
                + " s.student_class, s.student_section, s.admission_no, s.random_admission ORDER BY s.id", args.toArray());
        int pending = 0, boys = 0, girls = 0;
        Map<String, int[]> groups = new LinkedHashMap<>();
        for (int i = 0; i < students.length(); i++) {
            JSONObject s = students.getJSONObject(i);
            boolean due = s.getLong("bal") > 0;
            if (due) {
                pending++;
                if (s.getString("student_gender").equals("FEMALE")) girls++;
                else boys++;
            }
            String key = s.getString("student_class") + (level == 2 ? "\n" + s.getString("student_section") : "");
            int[] g = groups.computeIfAbsent(key, k -> new int[2]);
            g[0] += due ? 1 : 0;
            g[1]++;
        }
        JSONArray list = new JSONArray();
        if (level == 3) {
            for (int i = 0; i < students.length(); i++) {
                JSONObject s = students.getJSONObject(i);
                list.put(new JSONObject().put("name", s.get("name")).put("total", s.get("total")).put("paid", s.get("paid"))
                        .put("bal", s.get("bal")).put("admission_no", s.get("admission_no")).put("random_admission", s.get("random_admission")));
            }
        } else {
            for (Map.Entry<String, int[]> e : groups.entrySet()) {
                String[] k = e.getKey().split("\n", -1);
                JSONObject g = new JSONObject().put("class", k[0]).put("absent", String.valueOf(e.getValue()[0]))
                        .put("present", String.valueOf(e.getValue()[1] - e.getValue()[0])).put("count", String.valueOf(e.getValue()[1]));
                if (level == 2) g.put("sec", k[1]);
                list.put(g);
            }
        }
        return r.reply(1).put("students_absent", String.valueOf(pending)).put("students_present", String.valueOf(students.length() - pending))
                .put("boys_absent", String.valueOf(boys)).put("girls_absent", String.valueOf(girls))
                .put("students_count", String.valueOf(students.length())).put("students_attendance", list);
    }

    /** The password typed: an admin or accounts user's of the institution, or the signed-in teacher's own. */
    static boolean password(Req r, String password) throws Exception {
        if (password.isEmpty()) return false;
        return r.one("SELECT id FROM admin_account WHERE session_num = ? AND password = ?", r.session(), password) != null
                || r.one("SELECT id FROM employee WHERE session_num = ? AND employee_mobile = ? AND employee_pass = ?", r.session(),
                r.get("tsession_num"), password) != null;
    }

    /** A posted amount; anything that is no whole number counts as 0. */
    static long amount(String s) {
        return s.trim().matches("[0-9]{1,12}") ? Long.parseLong(s.trim()) : 0;
    }

    static String year() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
