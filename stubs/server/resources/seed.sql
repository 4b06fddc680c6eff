-- School server replacement for this project (stubs/server): schema and seed of its H2 database, run once
-- at start (on the test class path as /seed.sql). One section per area, headed "-- == area: … ==";
-- each area adds its tables and seed rows in its own section. Text columns default to '' so that inserts
-- may name only the columns they fill.
--
-- Seeded institution: session_num 1001, "Green Valley School", session_type SCHOOL, db_name school1001,
--   utype http://school-server.example/handle/handle.php (this same server: the hosts file maps the name
--   to 127.0.0.1), credits 500, end_date 30/06/2025 (expired: the app's expiry check stays in force).
-- Seeded accounts (phone / password), all of institution 1001:
--   admin      (adminlogin)      9000000001 / admin123
--   accounts   (accountslogin)   9000000002 / accounts123
--   principal  (principal_login) 9000000003 / principal123  Meena Raman, emp_type PRINCIPAL, EMP001
--   teacher    (teacher_login)   9000000004 / teacher123    Ravi Shankar, emp_type TEACHER, EMP002
--   student    (student_login)   reg num STU001 / student123  Arun Kumar, class X, section A
--   parent     (parents_login)   9000000005 (the student's parent mobile; no password)
--   OTP user   (send_otp/new_login) 9000000006, profile filled (new_login answers 1); any other number
--              gets an OTP too and then answers 2 (fill the profile). The OTP is in outbound_message.

-- == area: core ==

-- the school (institution); session_num is what the app posts back as session_num everywhere.
-- check_* are the sync stamps check_datas returns (Req.bump("check_…") changes one).
CREATE TABLE institution (
    session_num VARCHAR PRIMARY KEY,
    session_name VARCHAR DEFAULT '', session_type VARCHAR DEFAULT '', db_name VARCHAR DEFAULT '', utype VARCHAR DEFAULT '',
    credits INT DEFAULT 0, end_date DATE,
    check_class INT DEFAULT 1, check_students_list INT DEFAULT 1, check_complaints INT DEFAULT 1,
    check_exam_names INT DEFAULT 1, check_subjects INT DEFAULT 1, check_subject_marks INT DEFAULT 1,
    check_exam_grades INT DEFAULT 1, check_fees_list INT DEFAULT 1, check_admission INT DEFAULT 1,
    check_employees_list INT DEFAULT 1, check_cctv INT DEFAULT 1, check_questions INT DEFAULT 1,
    check_exam_timetable INT DEFAULT 1, check_subject_timetable INT DEFAULT 1, check_messenger INT DEFAULT 1,
    check_admission_of INT DEFAULT 1
);

-- push tokens the app posted (push itself is an outside service: only recorded)
CREATE TABLE device_token (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', usertype VARCHAR DEFAULT '',
    who VARCHAR DEFAULT '', token VARCHAR DEFAULT '', date VARCHAR DEFAULT '', time VARCHAR DEFAULT ''
);

-- what the original server would have sent by SMS / voice call / OTP / push / e-mail (Req.outbound)
-- kind: ATTENDANCE, ANNOUCEMENT, HOMEWORK, COMPLAINT, REPORT, OTP, EMAIL, DEMO_SMS, DEMO_VOICE …
CREATE TABLE outbound_message (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', kind VARCHAR DEFAULT '', reason VARCHAR DEFAULT '',
    student_reg_num VARCHAR DEFAULT '', phone_num VARCHAR DEFAULT '', message VARCHAR DEFAULT '', sms_count INT DEFAULT 1,
    voice INT DEFAULT 0, date VARCHAR DEFAULT '', time VARCHAR DEFAULT ''
);

INSERT INTO institution (session_num, session_name, session_type, db_name, utype, credits, end_date)
VALUES ('1001', 'Green Valley School', 'SCHOOL', 'school1001', 'http://school-server.example/handle/handle.php', 500, DATE '2025-06-30');

-- == area: access ==

-- admin and accounts users (role admin → adminlogin, accounts → accountslogin)
CREATE TABLE admin_account (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', phone_num VARCHAR DEFAULT '',
    password VARCHAR DEFAULT '', role VARCHAR DEFAULT ''
);

-- staff: teachers and the principal (role teacher → teacher_login, principal → principal_login); no app action
-- creates staff. The columns are the names all_employees_list answers with.
CREATE TABLE employee (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', role VARCHAR DEFAULT '',
    employee_id VARCHAR DEFAULT '', employee_name VARCHAR DEFAULT '', employee_mobile VARCHAR DEFAULT '',
    employee_pass VARCHAR DEFAULT '', employee_type VARCHAR DEFAULT '', date VARCHAR DEFAULT '',
    employee_gender VARCHAR DEFAULT '', employee_email VARCHAR DEFAULT '', employee_email2 VARCHAR DEFAULT '',
    employee_access VARCHAR DEFAULT '', employee_dob VARCHAR DEFAULT '', employee_aadhar VARCHAR DEFAULT '',
    employee_blood VARCHAR DEFAULT '', employee_caste VARCHAR DEFAULT '', employee_address VARCHAR DEFAULT '',
    employee_father VARCHAR DEFAULT '', employee_father_mobile VARCHAR DEFAULT '', employee_father_email VARCHAR DEFAULT '',
    employee_proof VARCHAR DEFAULT '', employee_proof_num VARCHAR DEFAULT '', employee_salary VARCHAR DEFAULT '',
    employee_wage VARCHAR DEFAULT '', employee_category VARCHAR DEFAULT '', employee_random VARCHAR DEFAULT '',
    employee_photo CLOB DEFAULT '', employee_ac_no VARCHAR DEFAULT '', employee_maritial VARCHAR DEFAULT '',
    employee_experience VARCHAR DEFAULT '', employee_ifsc VARCHAR DEFAULT ''
);

-- users of the OTP sign-in (appserver scripts; keyed by phone, not by institution)
CREATE TABLE otp_user (
    phone_num VARCHAR PRIMARY KEY, ctry VARCHAR DEFAULT '91', otp VARCHAR DEFAULT '', token VARCHAR DEFAULT '',
    name VARCHAR DEFAULT '', reg_type VARCHAR DEFAULT '', state VARCHAR DEFAULT '', district VARCHAR DEFAULT '',
    pincode VARCHAR DEFAULT '', email VARCHAR DEFAULT '', gender VARCHAR DEFAULT ''
);

INSERT INTO admin_account (session_num, phone_num, password, role) VALUES
    ('1001', '9000000001', 'admin123', 'admin'),
    ('1001', '9000000002', 'accounts123', 'accounts');
INSERT INTO employee (session_num, role, employee_id, employee_name, employee_mobile, employee_pass, employee_type, date,
    employee_gender, employee_email, employee_dob, employee_address, employee_salary, employee_experience)
VALUES
    ('1001', 'principal', 'EMP001', 'Meena Raman', '9000000003', 'principal123', 'PRINCIPAL', '01/06/2015',
     'FEMALE', 'principal@school.example', '12/03/1972', '4 Lake Road', '60000', '25'),
    ('1001', 'teacher', 'EMP002', 'Ravi Shankar', '9000000004', 'teacher123', 'TEACHER', '01/06/2019',
     'MALE', 'ravi@school.example', '21/08/1988', '17 Hill Street', '35000', '8');
INSERT INTO otp_user (phone_num, ctry, name, reg_type, state, district, pincode, email, gender)
VALUES ('9000000006', '91', 'Lakshmi Devi', 'user', 'Tamilnadu', 'Tamilnadu', '600001', 'lakshmi@mail.example', 'FEMALE');

-- == area: classes, subjects, exams ==

-- a class/section and the password asked before marking attendance / entering marks for it
CREATE TABLE class_section (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', class VARCHAR DEFAULT '',
    sec VARCHAR DEFAULT '', password VARCHAR DEFAULT ''
);

CREATE TABLE subject (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', subject_name VARCHAR DEFAULT '', subject_code VARCHAR DEFAULT '',
    max_marks VARCHAR DEFAULT '', min_marks VARCHAR DEFAULT '', int_marks VARCHAR DEFAULT '', emp_id VARCHAR DEFAULT ''
);

CREATE TABLE exam (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', exam_name VARCHAR DEFAULT '',
    exam_code VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '', student_section VARCHAR DEFAULT ''
);

-- the seeded student's class
INSERT INTO class_section (session_num, class, sec, password) VALUES ('1001', 'X', 'A', '1234');

-- == area: students ==

-- columns are the names all_students_list answers with; parent_num is the parent login, student_pass the
-- student login
CREATE TABLE student (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_id VARCHAR DEFAULT '',
    date VARCHAR DEFAULT '', admission_no VARCHAR DEFAULT '', random_admission VARCHAR DEFAULT '',
    student_reg_num VARCHAR DEFAULT '', student_name VARCHAR DEFAULT '', student_address VARCHAR DEFAULT '',
    student_class VARCHAR DEFAULT '', student_section VARCHAR DEFAULT '', student_academic_year VARCHAR DEFAULT '',
    student_gender VARCHAR DEFAULT '', son_daughter VARCHAR DEFAULT '', student_date_of_birth VARCHAR DEFAULT '',
    student_num VARCHAR DEFAULT '', student_num2 VARCHAR DEFAULT '', student_email VARCHAR DEFAULT '',
    parent_name VARCHAR DEFAULT '', parent_num VARCHAR DEFAULT '', parent_email_1 VARCHAR DEFAULT '',
    parent_name_2 VARCHAR DEFAULT '', parent_num_2 VARCHAR DEFAULT '', parent_email_2 VARCHAR DEFAULT '',
    student_pass VARCHAR DEFAULT '', student_aadhar VARCHAR DEFAULT '', student_blood VARCHAR DEFAULT '',
    student_emis VARCHAR DEFAULT '', student_caste VARCHAR DEFAULT '', student_photo CLOB DEFAULT ''
);

INSERT INTO student (session_num, student_id, date, admission_no, random_admission, student_reg_num, student_name,
    student_address, student_class, student_section, student_academic_year, student_gender, son_daughter,
    student_date_of_birth, student_num, parent_name, parent_num, parent_email_1, parent_name_2, parent_num_2,
    student_pass)
VALUES ('1001', '1', '03/06/2024', 'ADM001', '1001', 'STU001', 'Arun Kumar', '9 River Street', 'X', 'A', '2024-2025',
    'MALE', 'SON', '14/02/2010', '9000000007', 'Kumar Swamy', '9000000005', 'kumar@mail.example', 'Priya Kumar',
    '9000000008', 'student123');

-- == area: attendance ==

-- one row per student, date and period; period FIRST … EIGHTH, status PRESENT / ABSENT
CREATE TABLE attendance (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', date VARCHAR DEFAULT '', period VARCHAR DEFAULT '',
    student_reg_num VARCHAR DEFAULT '', status VARCHAR DEFAULT '', time VARCHAR DEFAULT '', marked_by VARCHAR DEFAULT ''
);

-- == area: complaints ==

CREATE TABLE complaint (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', reg_num VARCHAR DEFAULT '', name VARCHAR DEFAULT '', gender VARCHAR DEFAULT '',
    complaint_text VARCHAR DEFAULT '', complaint_image CLOB DEFAULT '', date VARCHAR DEFAULT '', time VARCHAR DEFAULT '',
    tsession VARCHAR DEFAULT '', tname VARCHAR DEFAULT '', emp_type VARCHAR DEFAULT ''
);

-- == area: marks and grades ==

-- one row per student, exam and subject (subject_marks/internal/total_marks/percentage as posted; "AB" for absent)
CREATE TABLE mark (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', exam_name VARCHAR DEFAULT '', subject_name VARCHAR DEFAULT '',
    reg_num VARCHAR DEFAULT '', name VARCHAR DEFAULT '', gender VARCHAR DEFAULT '', subject_marks VARCHAR DEFAULT '',
    internal VARCHAR DEFAULT '', total_marks VARCHAR DEFAULT '', percentage VARCHAR DEFAULT '',
    subject_total VARCHAR DEFAULT '', min_marks VARCHAR DEFAULT '', total_internal VARCHAR DEFAULT '',
    status VARCHAR DEFAULT '', emp_id VARCHAR DEFAULT '', tsession_num VARCHAR DEFAULT '',
    date VARCHAR DEFAULT '', time VARCHAR DEFAULT ''
);

-- one row per student and exam (generate_grades); columns are the names all_grades answers with
CREATE TABLE grade (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', exam_name VARCHAR DEFAULT '',
    student_class VARCHAR DEFAULT '', student_section VARCHAR DEFAULT '', reg_num VARCHAR DEFAULT '',
    name VARCHAR DEFAULT '', student_gender VARCHAR DEFAULT '', subjects VARCHAR DEFAULT '',
    total_marks VARCHAR DEFAULT '', percentage VARCHAR DEFAULT '', grade VARCHAR DEFAULT '',
    subject_name_1 VARCHAR DEFAULT '', subject_mark_1 VARCHAR DEFAULT '', subject_name_2 VARCHAR DEFAULT '', subject_mark_2 VARCHAR DEFAULT '', subject_name_3 VARCHAR DEFAULT '', subject_mark_3 VARCHAR DEFAULT '', subject_name_4 VARCHAR DEFAULT '', subject_mark_4 VARCHAR DEFAULT '',
    subject_name_5 VARCHAR DEFAULT '', subject_mark_5 VARCHAR DEFAULT '', subject_name_6 VARCHAR DEFAULT '', subject_mark_6 VARCHAR DEFAULT '', subject_name_7 VARCHAR DEFAULT '', subject_mark_7 VARCHAR DEFAULT '', subject_name_8 VARCHAR DEFAULT '', subject_mark_8 VARCHAR DEFAULT '',
    subject_name_9 VARCHAR DEFAULT '', subject_mark_9 VARCHAR DEFAULT '', subject_name_10 VARCHAR DEFAULT '', subject_mark_10 VARCHAR DEFAULT '', subject_name_11 VARCHAR DEFAULT '', subject_mark_11 VARCHAR DEFAULT '', subject_name_12 VARCHAR DEFAULT '', subject_mark_12 VARCHAR DEFAULT '',
    subject_name_13 VARCHAR DEFAULT '', subject_mark_13 VARCHAR DEFAULT '', subject_name_14 VARCHAR DEFAULT '', subject_mark_14 VARCHAR DEFAULT '', subject_name_15 VARCHAR DEFAULT '', subject_mark_15 VARCHAR DEFAULT '', subject_name_16 VARCHAR DEFAULT '', subject_mark_16 VARCHAR DEFAULT '',
    "1_max" VARCHAR DEFAULT '', "2_max" VARCHAR DEFAULT '', "3_max" VARCHAR DEFAULT '', "4_max" VARCHAR DEFAULT '', "5_max" VARCHAR DEFAULT '', "6_max" VARCHAR DEFAULT '', "7_max" VARCHAR DEFAULT '', "8_max" VARCHAR DEFAULT '',
    "9_max" VARCHAR DEFAULT '', "10_max" VARCHAR DEFAULT '', "11_max" VARCHAR DEFAULT '', "12_max" VARCHAR DEFAULT '', "13_max" VARCHAR DEFAULT '', "14_max" VARCHAR DEFAULT '', "15_max" VARCHAR DEFAULT '', "16_max" VARCHAR DEFAULT '',
    grade1 VARCHAR DEFAULT '', grade2 VARCHAR DEFAULT '', grade3 VARCHAR DEFAULT '', grade4 VARCHAR DEFAULT '', grade5 VARCHAR DEFAULT '', grade6 VARCHAR DEFAULT '', grade7 VARCHAR DEFAULT '', grade8 VARCHAR DEFAULT '',
    grade9 VARCHAR DEFAULT '', grade10 VARCHAR DEFAULT '', grade11 VARCHAR DEFAULT '', grade12 VARCHAR DEFAULT '', grade13 VARCHAR DEFAULT '', grade14 VARCHAR DEFAULT '', grade15 VARCHAR DEFAULT '', grade16 VARCHAR DEFAULT ''
);

-- == area: fees ==

-- a student's fee account, one per kind: MAIN (school fees), BUS (transport), OTHER (other fees, by category).
-- Amounts are integers. all_fees_list answers the MAIN columns as they are, the BUS row's with suffix _bus.
CREATE TABLE fee_account (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_reg_num VARCHAR DEFAULT '',
    kind VARCHAR DEFAULT 'MAIN', category VARCHAR DEFAULT '',
    student_fees_total INT DEFAULT 0, fees_discount INT DEFAULT 0, student_fees_paid INT DEFAULT 0,
    student_fees_balance INT DEFAULT 0, student_fees_terms INT DEFAULT 0,
    term1_total INT DEFAULT 0, term1_paid INT DEFAULT 0, term1_bal INT DEFAULT 0, term1_status VARCHAR DEFAULT '', term1_lastdate VARCHAR DEFAULT '',
    term2_total INT DEFAULT 0, term2_paid INT DEFAULT 0, term2_bal INT DEFAULT 0, term2_status VARCHAR DEFAULT '', term2_lastdate VARCHAR DEFAULT '',
    term3_total INT DEFAULT 0, term3_paid INT DEFAULT 0, term3_bal INT DEFAULT 0, term3_status VARCHAR DEFAULT '', term3_lastdate VARCHAR DEFAULT '',
    term4_total INT DEFAULT 0, term4_paid INT DEFAULT 0, term4_bal INT DEFAULT 0, term4_status VARCHAR DEFAULT '', term4_lastdate VARCHAR DEFAULT '',
    term5_total INT DEFAULT 0, term5_paid INT DEFAULT 0, term5_bal INT DEFAULT 0, term5_status VARCHAR DEFAULT '', term5_lastdate VARCHAR DEFAULT '',
    term6_total INT DEFAULT 0, term6_paid INT DEFAULT 0, term6_bal INT DEFAULT 0, term6_status VARCHAR DEFAULT '', term6_lastdate VARCHAR DEFAULT '',
    term7_total INT DEFAULT 0, term7_paid INT DEFAULT 0, term7_bal INT DEFAULT 0, term7_status VARCHAR DEFAULT '', term7_lastdate VARCHAR DEFAULT '',
    term8_total INT DEFAULT 0, term8_paid INT DEFAULT 0, term8_bal INT DEFAULT 0, term8_status VARCHAR DEFAULT '', term8_lastdate VARCHAR DEFAULT '',
    bus_id VARCHAR DEFAULT '', bus_route VARCHAR DEFAULT '', bus_destination VARCHAR DEFAULT ''
);

-- a payment (pay_fees MAIN, pay_fees_bus BUS, pay_fees_other OTHER); t1 … t8 = the part paid to each term
CREATE TABLE fee_payment (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', invoice_no VARCHAR DEFAULT '',
    student_reg_num VARCHAR DEFAULT '', admission_no VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', student_name VARCHAR DEFAULT '', kind VARCHAR DEFAULT 'MAIN',
    category VARCHAR DEFAULT '', fees_paid INT DEFAULT 0, date VARCHAR DEFAULT '', time VARCHAR DEFAULT '',
    year VARCHAR DEFAULT '', mode VARCHAR DEFAULT '', no VARCHAR DEFAULT '', reference VARCHAR DEFAULT '',
    total_fees INT DEFAULT 0, fees_balance INT DEFAULT 0, student_total_balance INT DEFAULT 0, discount_fees INT DEFAULT 0,
    t1 INT DEFAULT 0, t2 INT DEFAULT 0, t3 INT DEFAULT 0, t4 INT DEFAULT 0,
    t5 INT DEFAULT 0, t6 INT DEFAULT 0, t7 INT DEFAULT 0, t8 INT DEFAULT 0
);

-- a fee structure (add_fees_list): one row per class, section, fee type (MAINFEES / OTHERFEES; BUSFEES only
-- seeded, no action of the app writes it) and category, with up to 8 term amounts. Admission sums the class's
-- MAINFEES rows into the student's MAIN account; each OTHERFEES row gives every student of the class an OTHER
-- account of its category. Transport (BUS) accounts and routes are reference data: seeded only.
CREATE TABLE fee_structure (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', date VARCHAR DEFAULT '', time VARCHAR DEFAULT '',
    year VARCHAR DEFAULT '', class_name VARCHAR DEFAULT '', section VARCHAR DEFAULT '', type VARCHAR DEFAULT '',
    category VARCHAR DEFAULT '', total_fees INT DEFAULT 0, fees_terms INT DEFAULT 0,
    term1 INT DEFAULT 0, term2 INT DEFAULT 0, term3 INT DEFAULT 0, term4 INT DEFAULT 0,
    term5 INT DEFAULT 0, term6 INT DEFAULT 0, term7 INT DEFAULT 0, term8 INT DEFAULT 0, discount_fees INT DEFAULT 0,
    bus_name VARCHAR DEFAULT '', bus_no VARCHAR DEFAULT '', bus_id VARCHAR DEFAULT '', destination VARCHAR DEFAULT '',
    bus_route VARCHAR DEFAULT '', route_id VARCHAR DEFAULT '', route_name VARCHAR DEFAULT '', stopping_name VARCHAR DEFAULT ''
);

-- class X-A: school fees 3 × 5000, transport 3 × 1500. The seeded student STU001 has paid term 1 of his school
-- fees (invoice INV00001) and nothing of his transport fees.
INSERT INTO fee_structure (session_num, date, time, year, class_name, section, type, category, total_fees, fees_terms,
    term1, term2, term3, bus_name, bus_no, bus_id, destination, bus_route, route_id, route_name, stopping_name)
VALUES ('1001', '01/06/2024', '09:00 AM', '2024', 'X', 'A', 'MAINFEES', 'TUITION', 15000, 3, 5000, 5000, 5000,
        '', '', '', '', '', '', '', ''),
       ('1001', '01/06/2024', '09:00 AM', '2024', 'X', 'A', 'BUSFEES', 'TRANSPORT', 4500, 3, 1500, 1500, 1500,
        'Route 1 Bus', 'TN01AB1234', 'BUS01', 'Lake Road', 'Route 1', 'RT01', 'Route 1', 'Lake Road Stop');
INSERT INTO fee_account (session_num, student_reg_num, kind, category, student_fees_total, student_fees_paid,
    student_fees_balance, student_fees_terms, term1_total, term1_paid, term1_bal, term1_status, term1_lastdate,
    term2_total, term2_bal, term2_status, term3_total, term3_bal, term3_status, bus_id, bus_route, bus_destination)
VALUES ('1001', 'STU001', 'MAIN', 'TUITION', 15000, 5000, 10000, 3, 5000, 5000, 0, 'PAID', '10/06/2024',
        5000, 5000, 'PENDING', 5000, 5000, 'PENDING', '', '', ''),
       ('1001', 'STU001', 'BUS', 'TRANSPORT', 4500, 0, 4500, 3, 1500, 0, 1500, 'PENDING', '',
        1500, 1500, 'PENDING', 1500, 1500, 'PENDING', 'BUS01', 'Route 1', 'Lake Road');
INSERT INTO fee_payment (session_num, invoice_no, student_reg_num, admission_no, student_class, student_section,
    student_name, kind, category, fees_paid, date, time, year, mode, total_fees, fees_balance, student_total_balance, t1)
VALUES ('1001', 'INV00001', 'STU001', 'ADM001', 'X', 'A', 'Arun Kumar', 'MAIN', 'MAINFEES', 5000, '10/06/2024',
        '10:30 AM', '2024', 'CASH', 15000, 10000, 14500, 5000);

-- class XII of the fee jobs: A and B have students, C takes admissions. XII-A and XII-B: school fees
-- 3 × 4000, transport 3 × 1000, lab fees (other fees) 2 × 500; XII-C: school fees and lab fees.
INSERT INTO class_section (session_num, class, sec, password) VALUES
    ('1001', 'XII', 'A', '5678'), ('1001', 'XII', 'B', '5678'), ('1001', 'XII', 'C', '5678');
INSERT INTO fee_structure (session_num, date, time, year, class_name, section, type, category, total_fees, fees_terms,
    term1, term2, term3, bus_name, bus_no, bus_id, destination, bus_route, route_id, route_name, stopping_name)
VALUES ('1001', '01/06/2024', '09:00 AM', '2024', 'XII', 'A', 'MAINFEES', 'TUITION', 12000, 3, 4000, 4000, 4000, '', '', '', '', '', '', '', ''),
       ('1001', '01/06/2024', '09:00 AM', '2024', 'XII', 'A', 'BUSFEES', 'TRANSPORT', 3000, 3, 1000, 1000, 1000,
        'Route 2 Bus', 'TN01CD5678', 'BUS02', 'Hill Street', 'Route 2', 'RT02', 'Route 2', 'Hill Street Stop'),
       ('1001', '01/06/2024', '09:00 AM', '2024', 'XII', 'A', 'OTHERFEES', 'LAB', 1000, 2, 500, 500, 0, '', '', '', '', '', '', '', ''),
       ('1001', '01/06/2024', '09:00 AM', '2024', 'XII', 'B', 'MAINFEES', 'TUITION', 12000, 3, 4000, 4000, 4000, '', '', '', '', '', '', '', ''),
       ('1001', '01/06/2024', '09:00 AM', '2024', 'XII', 'B', 'BUSFEES', 'TRANSPORT', 3000, 3, 1000, 1000, 1000,
        'Route 2 Bus', 'TN01CD5678', 'BUS02', 'Hill Street', 'Route 2', 'RT02', 'Route 2', 'Hill Street Stop'),
       ('1001', '01/06/2024', '09:00 AM', '2024', 'XII', 'B', 'OTHERFEES', 'LAB', 1000, 2, 500, 500, 0, '', '', '', '', '', '', '', ''),
       ('1001', '01/06/2024', '09:00 AM', '2024', 'XII', 'C', 'MAINFEES', 'TUITION', 12000, 3, 4000, 4000, 4000, '', '', '', '', '', '', '', ''),
       ('1001', '01/06/2024', '09:00 AM', '2024', 'XII', 'C', 'OTHERFEES', 'LAB', 1000, 2, 500, 500, 0, '', '', '', '', '', '', '', '');
INSERT INTO student (session_num, student_id, date, admission_no, random_admission, student_reg_num, student_name,
    student_address, student_class, student_section, student_academic_year, student_gender, son_daughter,
    student_date_of_birth, student_num, parent_name, parent_num, student_pass)
VALUES ('1001', '201', '03/06/2024', 'ADM201', '2201', 'STU201', 'Anand Rao', '3 Fort Road', 'XII', 'A', '2024-2025', 'MALE', 'SON',
        '05/01/2007', '9000000211', 'Rao Prakash', '9000000201', 'anand123'),
       ('1001', '202', '03/06/2024', 'ADM202', '2202', 'STU202', 'Bhavya Sri', '7 Park Lane', 'XII', 'A', '2024-2025', 'FEMALE', 'DAUGHTER',
        '11/03/2007', '9000000212', 'Sri Lakshmi', '9000000202', 'bhavya123'),
       ('1001', '203', '03/06/2024', 'ADM203', '2203', 'STU203', 'Charan Teja', '2 Mill Road', 'XII', 'B', '2024-2025', 'MALE', 'SON',
        '20/07/2007', '9000000213', 'Teja Varma', '9000000203', 'charan123'),
       ('1001', '204', '03/06/2024', 'ADM204', '2204', 'STU204', 'Dinesh Babu', '9 Bay Road', 'XII', 'B', '2024-2025', 'MALE', 'SON',
        '02/09/2007', '9000000214', 'Babu Das', '9000000204', 'dinesh123');
-- STU201 paid school fees term 1 and transport term 1; STU202 paid all school fees and lab term 1; STU203 and
-- STU204 paid nothing.
INSERT INTO fee_account (session_num, student_reg_num, kind, category, student_fees_total, student_fees_paid,
    student_fees_balance, student_fees_terms, term1_total, term1_paid, term1_bal, term1_status, term1_lastdate,
    term2_total, term2_paid, term2_bal, term2_status, term2_lastdate, term3_total, term3_paid, term3_bal, term3_status,
    term3_lastdate, bus_id, bus_route, bus_destination)
VALUES ('1001', 'STU201', 'MAIN', 'TUITION', 12000, 4000, 8000, 3, 4000, 4000, 0, 'PAID', '12/06/2024',
        4000, 0, 4000, 'PENDING', '', 4000, 0, 4000, 'PENDING', '', '', '', ''),
       ('1001', 'STU201', 'BUS', 'TRANSPORT', 3000, 1000, 2000, 3, 1000, 1000, 0, 'PAID', '12/06/2024',
        1000, 0, 1000, 'PENDING', '', 1000, 0, 1000, 'PENDING', '', 'BUS02', 'Route 2', 'Hill Street'),
       ('1001', 'STU201', 'OTHER', 'LAB', 1000, 0, 1000, 2, 500, 0, 500, 'PENDING', '',
        500, 0, 500, 'PENDING', '', 0, 0, 0, '', '', '', '', ''),
       ('1001', 'STU202', 'MAIN', 'TUITION', 12000, 12000, 0, 3, 4000, 4000, 0, 'PAID', '14/06/2024',
        4000, 4000, 0, 'PAID', '14/06/2024', 4000, 4000, 0, 'PAID', '14/06/2024', '', '', ''),
       ('1001', 'STU202', 'OTHER', 'LAB', 1000, 500, 500, 2, 500, 500, 0, 'PAID', '14/06/2024',
        500, 0, 500, 'PENDING', '', 0, 0, 0, '', '', '', '', ''),
       ('1001', 'STU203', 'MAIN', 'TUITION', 12000, 0, 12000, 3, 4000, 0, 4000, 'PENDING', '',
        4000, 0, 4000, 'PENDING', '', 4000, 0, 4000, 'PENDING', '', '', '', ''),
       ('1001', 'STU203', 'BUS', 'TRANSPORT', 3000, 0, 3000, 3, 1000, 0, 1000, 'PENDING', '',
        1000, 0, 1000, 'PENDING', '', 1000, 0, 1000, 'PENDING', '', 'BUS02', 'Route 2', 'Hill Street'),
       ('1001', 'STU203', 'OTHER', 'LAB', 1000, 0, 1000, 2, 500, 0, 500, 'PENDING', '',
        500, 0, 500, 'PENDING', '', 0, 0, 0, '', '', '', '', ''),
       ('1001', 'STU204', 'MAIN', 'TUITION', 12000, 0, 12000, 3, 4000, 0, 4000, 'PENDING', '',
        4000, 0, 4000, 'PENDING', '', 4000, 0, 4000, 'PENDING', '', '', '', ''),
       ('1001', 'STU204', 'OTHER', 'LAB', 1000, 0, 1000, 2, 500, 0, 500, 'PENDING', '',
        500, 0, 500, 'PENDING', '', 0, 0, 0, '', '', '', '', '');
INSERT INTO fee_payment (session_num, invoice_no, student_reg_num, admission_no, student_class, student_section,
    student_name, kind, category, fees_paid, date, time, year, mode, total_fees, fees_balance, student_total_balance, t1, t2, t3)
VALUES ('1001', 'INV00002', 'STU201', 'ADM201', 'XII', 'A', 'Anand Rao', 'MAIN', 'MAINFEES', 4000, '12/06/2024', '11:00 AM', '2024',
        'CASH', 12000, 8000, 12000, 4000, 0, 0),
       ('1001', 'INV00003', 'STU201', 'ADM201', 'XII', 'A', 'Anand Rao', 'BUS', 'BUSFEES', 1000, '12/06/2024', '11:05 AM', '2024',
        'CASH', 3000, 2000, 11000, 1000, 0, 0),
       ('1001', 'INV00004', 'STU202', 'ADM202', 'XII', 'A', 'Bhavya Sri', 'MAIN', 'MAINFEES', 12000, '14/06/2024', '10:00 AM', '2024',
        'CASH', 12000, 0, 1000, 4000, 4000, 4000),
       ('1001', 'INV00005', 'STU202', 'ADM202', 'XII', 'A', 'Bhavya Sri', 'OTHER', 'LAB', 500, '14/06/2024', '10:10 AM', '2024',
        'CASH', 1000, 500, 500, 500, 0, 0);

-- == area: students (seed rows of the students and staff jobs) ==

-- class IX B with three students, three more staff, the subjects they teach there, and a little attendance and a
-- complaint of Divya Menon (STU101). Staff types are the names the staff list picks by (Teachers, Coordinator …);
-- employee_access ADMIN lets a staff member edit a student's profile (update_student_profile).
INSERT INTO class_section (session_num, class, sec, password) VALUES ('1001', 'IX', 'B', '4321');
INSERT INTO student (session_num, date, admission_no, student_reg_num, student_name, student_address, student_class,
    student_section, student_academic_year, student_gender, son_daughter, student_date_of_birth, student_num, student_email,
    parent_name, parent_num, parent_email_1, parent_name_2, parent_num_2, parent_email_2, student_pass, student_blood,
    student_caste)
VALUES
    ('1001', '03/06/2024', 'ADM101', 'STU101', 'Divya Menon', '12 Temple Road', 'IX', 'B', '2024-2025', 'FEMALE', 'DAUGHTER',
     '09/09/2011', '9000000103', 'divya@mail.example', 'Suresh Menon', '9000000101', 'suresh@mail.example', 'Anita Menon',
     '9000000102', 'anita@mail.example', 'divya123', 'B POSITIVE', 'OC'),
    ('1001', '03/06/2024', 'ADM102', 'STU102', 'Karthik Raja', '5 Market Street', 'IX', 'B', '2024-2025', 'MALE', 'SON',
     '17/01/2011', '9000000106', 'karthik@mail.example', 'Raja Gopal', '9000000104', 'raja@mail.example', 'Meera Raja',
     '9000000105', 'meera@mail.example', 'karthik123', 'O POSITIVE', 'BC'),
    ('1001', '04/06/2024', 'ADM103', 'STU103', 'Nisha Kumari', '8 Lake View', 'IX', 'B', '2024-2025', 'FEMALE', 'DAUGHTER',
     '30/11/2011', '9000000109', 'nisha@mail.example', 'Vijay Kumar', '9000000107', 'vijay@mail.example', 'Sita Kumari',
     '9000000108', 'sita@mail.example', 'nisha123', 'A POSITIVE', 'MBC');
INSERT INTO employee (session_num, role, employee_id, employee_name, employee_mobile, employee_pass, employee_type, date,
    employee_gender, employee_email, employee_email2, employee_access, employee_dob, employee_aadhar, employee_blood,
    employee_caste, employee_address, employee_father, employee_salary, employee_experience)
VALUES
    ('1001', 'teacher', 'EMP003', 'Lakshmi Narayan', '9000000011', 'lakshmi123', 'Teachers', '01/06/2020', 'FEMALE',
     'lakshmi@school.example', 'lakshmi.n@mail.example', '', '05/05/1990', '123412341234', 'AB POSITIVE', 'OC', '3 Garden Lane',
     'Narayan Iyer', '32000', '6'),
    ('1001', 'teacher', 'EMP004', 'Mohan Das', '9000000012', 'mohan123', 'Coordinator', '01/06/2016', 'MALE',
     'mohan@school.example', '', 'ADMIN', '11/11/1980', '567856785678', 'O NEGATIVE', 'BC', '21 North Street', 'Das Pillai',
     '45000', '15'),
    ('1001', 'teacher', 'EMP005', 'Priya Raman', '9000000013', 'priya123', 'Teachers', '01/06/2022', 'FEMALE',
     'priya@school.example', '', '', '02/02/1995', '999988887777', 'B NEGATIVE', 'SC', '40 East Avenue', 'Raman K', '28000', '3');
INSERT INTO subject (session_num, student_class, student_section, subject_name, subject_code, max_marks, min_marks, int_marks, emp_id)
VALUES
    ('1001', 'IX', 'B', 'MATHEMATICS', 'MAT9', '100', '35', '20', 'EMP003'),
    ('1001', 'IX', 'B', 'SCIENCE', 'SCI9', '100', '35', '20', 'EMP003'),
    ('1001', 'IX', 'B', 'ENGLISH', 'ENG9', '100', '35', '20', 'EMP005');
INSERT INTO attendance (session_num, student_class, student_section, date, period, student_reg_num, status, time, marked_by)
VALUES
    ('1001', 'IX', 'B', '01/07/2024', 'FIRST', 'STU101', 'PRESENT', '09:10 AM', 'EMP003'),
    ('1001', 'IX', 'B', '02/07/2024', 'FIRST', 'STU101', 'ABSENT', '09:10 AM', 'EMP003'),
    ('1001', 'IX', 'B', '03/07/2024', 'FIRST', 'STU101', 'PRESENT', '09:10 AM', 'EMP003'),
    ('1001', 'IX', 'B', '04/07/2024', 'FIRST', 'STU101', 'PRESENT', '09:10 AM', 'EMP003');
INSERT INTO complaint (session_num, student_class, student_section, reg_num, name, gender, complaint_text, date, time, tsession,
    tname, emp_type)
VALUES ('1001', 'IX', 'B', 'STU101', 'Divya Menon', 'FEMALE', 'Homework not submitted', '05/07/2024', '10:30 AM', '9000000011',
    'Lakshmi Narayan', 'Teachers');

-- == area: exams ==

-- class VIII C (marks password 8080) with three students, three subjects (MATHS and SCIENCE taught by the seeded
-- teacher EMP002), four exams, and the marks of QUARTERLY (all subjects), HALFYEARLY (MATHS, ENGLISH) and SLIP TEST
-- (MATHS); MIDTERM has none yet. Results from these marks (total / maximum, grade: A1 91+ … E2):
--   QUARTERLY  EXM801 265/300 88% A2, EXM802 184/300 61% B2, EXM803 70/300 23% D2 (absent in SCIENCE)
--   HALFYEARLY EXM801 148/200 74% B1, EXM802 178/200 89% A2, EXM803 96/200 48% C2
INSERT INTO class_section (session_num, class, sec, password) VALUES ('1001', 'VIII', 'C', '8080');
INSERT INTO student (session_num, date, admission_no, student_reg_num, student_name, student_class, student_section,
    student_academic_year, student_gender, son_daughter, parent_name, parent_num, student_pass)
VALUES
    ('1001', '05/06/2024', 'ADM801', 'EXM801', 'Bala Murugan', 'VIII', 'C', '2024-2025', 'MALE', 'SON', 'Murugan K', '9100000801', 'bala123'),
    ('1001', '05/06/2024', 'ADM802', 'EXM802', 'Divya Lakshmi', 'VIII', 'C', '2024-2025', 'FEMALE', 'DAUGHTER', 'Lakshmanan R', '9100000802', 'divya802'),
    ('1001', '05/06/2024', 'ADM803', 'EXM803', 'Arjun Prakash', 'VIII', 'C', '2024-2025', 'MALE', 'SON', 'Prakash S', '9100000803', 'arjun123');
INSERT INTO subject (session_num, student_class, student_section, subject_name, subject_code, max_marks, min_marks, int_marks, emp_id)
VALUES
    ('1001', 'VIII', 'C', 'MATHS', 'M8', '100', '35', '0', 'EMP002'),
    ('1001', 'VIII', 'C', 'SCIENCE', 'S8', '80', '28', '20', 'EMP002'),
    ('1001', 'VIII', 'C', 'ENGLISH', 'E8', '100', '35', '0', 'EMP001');
INSERT INTO exam (session_num, exam_name, exam_code, student_class, student_section) VALUES
    ('1001', 'QUARTERLY', 'Q8', 'VIII', 'C'), ('1001', 'HALFYEARLY', 'H8', 'VIII', 'C'),
    ('1001', 'SLIP TEST', 'ST8', 'VIII', 'C'), ('1001', 'MIDTERM', 'MT8', 'VIII', 'C');
INSERT INTO mark (session_num, student_class, student_section, exam_name, subject_name, reg_num, name, gender, subject_marks,
    internal, total_marks, percentage, subject_total, min_marks, total_internal, status, emp_id, tsession_num, date, time)
VALUES
    ('1001', 'VIII', 'C', 'QUARTERLY', 'MATHS', 'EXM801', 'Bala Murugan', 'MALE', '92', '0', '92', '92', '100', '35', '0', 'PASS', 'EMP002', '9000000004', '15/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'QUARTERLY', 'MATHS', 'EXM802', 'Divya Lakshmi', 'FEMALE', '58', '0', '58', '58', '100', '35', '0', 'PASS', 'EMP002', '9000000004', '15/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'QUARTERLY', 'MATHS', 'EXM803', 'Arjun Prakash', 'MALE', '30', '0', '30', '30', '100', '35', '0', 'FAIL', 'EMP002', '9000000004', '15/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'QUARTERLY', 'SCIENCE', 'EXM801', 'Bala Murugan', 'MALE', '70', '18', '88', '88', '80', '28', '20', 'PASS', 'EMP002', '9000000004', '16/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'QUARTERLY', 'SCIENCE', 'EXM802', 'Divya Lakshmi', 'FEMALE', '50', '15', '65', '65', '80', '28', '20', 'PASS', 'EMP002', '9000000004', '16/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'QUARTERLY', 'SCIENCE', 'EXM803', 'Arjun Prakash', 'MALE', 'AB', '0', '0', '0', '80', '28', '20', 'ABSENT', 'EMP002', '9000000004', '16/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'QUARTERLY', 'ENGLISH', 'EXM801', 'Bala Murugan', 'MALE', '85', '0', '85', '85', '100', '35', '0', 'PASS', 'EMP001', '9000000003', '17/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'QUARTERLY', 'ENGLISH', 'EXM802', 'Divya Lakshmi', 'FEMALE', '61', '0', '61', '61', '100', '35', '0', 'PASS', 'EMP001', '9000000003', '17/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'QUARTERLY', 'ENGLISH', 'EXM803', 'Arjun Prakash', 'MALE', '40', '0', '40', '40', '100', '35', '0', 'PASS', 'EMP001', '9000000003', '17/07/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'HALFYEARLY', 'MATHS', 'EXM801', 'Bala Murugan', 'MALE', '78', '0', '78', '78', '100', '35', '0', 'PASS', 'EMP002', '9000000004', '10/12/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'HALFYEARLY', 'MATHS', 'EXM802', 'Divya Lakshmi', 'FEMALE', '88', '0', '88', '88', '100', '35', '0', 'PASS', 'EMP002', '9000000004', '10/12/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'HALFYEARLY', 'MATHS', 'EXM803', 'Arjun Prakash', 'MALE', '45', '0', '45', '45', '100', '35', '0', 'PASS', 'EMP002', '9000000004', '10/12/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'HALFYEARLY', 'ENGLISH', 'EXM801', 'Bala Murugan', 'MALE', '70', '0', '70', '70', '100', '35', '0', 'PASS', 'EMP001', '9000000003', '11/12/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'HALFYEARLY', 'ENGLISH', 'EXM802', 'Divya Lakshmi', 'FEMALE', '90', '0', '90', '90', '100', '35', '0', 'PASS', 'EMP001', '9000000003', '11/12/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'HALFYEARLY', 'ENGLISH', 'EXM803', 'Arjun Prakash', 'MALE', '51', '0', '51', '51', '100', '35', '0', 'PASS', 'EMP001', '9000000003', '11/12/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'SLIP TEST', 'MATHS', 'EXM801', 'Bala Murugan', 'MALE', '40', '0', '40', '40', '100', '35', '0', 'PASS', 'EMP002', '9000000004', '20/08/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'SLIP TEST', 'MATHS', 'EXM802', 'Divya Lakshmi', 'FEMALE', '35', '0', '35', '35', '100', '35', '0', 'PASS', 'EMP002', '9000000004', '20/08/2024', '10:00 AM'),
    ('1001', 'VIII', 'C', 'SLIP TEST', 'MATHS', 'EXM803', 'Arjun Prakash', 'MALE', 'AB', '0', '0', '0', '100', '35', '0', 'ABSENT', 'EMP002', '9000000004', '20/08/2024', '10:00 AM');

-- == area: academic ==

-- exam timetables (reference data: no action of the app writes them); subject_code as printed on the timetable
CREATE TABLE exam_timetable (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', exam_name VARCHAR DEFAULT '',
    student_class VARCHAR DEFAULT '', student_section VARCHAR DEFAULT '', date VARCHAR DEFAULT '',
    subject_name VARCHAR DEFAULT '', subject_date VARCHAR DEFAULT '', subject_time VARCHAR DEFAULT '', subject_code VARCHAR DEFAULT ''
);

-- the weekly subject timetable (reference data): one row per class, section and day, eight periods and a break
CREATE TABLE subject_timetable (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', day VARCHAR DEFAULT '',
    period1 VARCHAR DEFAULT '', period1_from VARCHAR DEFAULT '', period1_to VARCHAR DEFAULT '',
    period2 VARCHAR DEFAULT '', period2_from VARCHAR DEFAULT '', period2_to VARCHAR DEFAULT '',
    period3 VARCHAR DEFAULT '', period3_from VARCHAR DEFAULT '', period3_to VARCHAR DEFAULT '',
    period4 VARCHAR DEFAULT '', period4_from VARCHAR DEFAULT '', period4_to VARCHAR DEFAULT '',
    period5 VARCHAR DEFAULT '', period5_from VARCHAR DEFAULT '', period5_to VARCHAR DEFAULT '',
    period6 VARCHAR DEFAULT '', period6_from VARCHAR DEFAULT '', period6_to VARCHAR DEFAULT '',
    period7 VARCHAR DEFAULT '', period7_from VARCHAR DEFAULT '', period7_to VARCHAR DEFAULT '',
    period8 VARCHAR DEFAULT '', period8_from VARCHAR DEFAULT '', period8_to VARCHAR DEFAULT '',
    breakt VARCHAR DEFAULT '', breakt_from VARCHAR DEFAULT '', breakt_to VARCHAR DEFAULT '', status VARCHAR DEFAULT 'ACTIVE'
);

-- syllabus entries (add_subject_syllabus): a unit, its topic (posted as question) and its marks
CREATE TABLE syllabus_item (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', subject_name VARCHAR DEFAULT '', unit_name VARCHAR DEFAULT '',
    question VARCHAR DEFAULT '', marks VARCHAR DEFAULT '', date VARCHAR DEFAULT ''
);

-- important questions (add_important_questions); question_no counts the questions of the unit, subject_code is
-- the subject's
CREATE TABLE important_question (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', date VARCHAR DEFAULT '',
    tsession_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '', student_section VARCHAR DEFAULT '',
    subject_name VARCHAR DEFAULT '', subject_code VARCHAR DEFAULT '', unit_name VARCHAR DEFAULT '',
    syllabus VARCHAR DEFAULT '', subject_marks VARCHAR DEFAULT '', description VARCHAR DEFAULT '',
    question_id VARCHAR DEFAULT '', question_no VARCHAR DEFAULT '', question VARCHAR DEFAULT '', answers VARCHAR DEFAULT ''
);

-- model question papers (reference data): each a Base64 JPEG
CREATE TABLE model_question_paper (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', subject_name VARCHAR DEFAULT '', question_image CLOB DEFAULT ''
);

-- the seeded student's class X A gets five subjects (taught by the coordinator EMP004), a timetable for
-- Monday to Saturday, QUARTERLY dates, syllabus, important questions and two MATHS model papers; VIII C gets
-- Monday and Tuesday timetables, QUARTERLY and HALFYEARLY dates, SCIENCE syllabus, a question and a paper.
INSERT INTO subject (session_num, student_class, student_section, subject_name, subject_code, max_marks, min_marks, int_marks, emp_id)
VALUES
    ('1001', 'X', 'A', 'TAMIL', 'T10', '100', '35', '0', 'EMP004'),
    ('1001', 'X', 'A', 'ENGLISH', 'E10', '100', '35', '0', 'EMP004'),
    ('1001', 'X', 'A', 'MATHS', 'M10', '100', '35', '0', 'EMP004'),
    ('1001', 'X', 'A', 'SCIENCE', 'S10', '75', '26', '25', 'EMP004'),
    ('1001', 'X', 'A', 'SOCIAL', 'SS10', '100', '35', '0', 'EMP004');
INSERT INTO exam_timetable (session_num, exam_name, student_class, student_section, date, subject_name, subject_date, subject_time, subject_code)
VALUES
    ('1001', 'QUARTERLY', 'VIII', 'C', '01/09/2024', 'MATHS', '23/09/2024', '10:00 AM', 'M8'),
    ('1001', 'QUARTERLY', 'VIII', 'C', '01/09/2024', 'SCIENCE', '24/09/2024', '10:00 AM', 'S8'),
    ('1001', 'QUARTERLY', 'VIII', 'C', '01/09/2024', 'ENGLISH', '25/09/2024', '02:00 PM', 'E8'),
    ('1001', 'HALFYEARLY', 'VIII', 'C', '15/11/2024', 'MATHS', '09/12/2024', '10:00 AM', 'M8'),
    ('1001', 'HALFYEARLY', 'VIII', 'C', '15/11/2024', 'ENGLISH', '10/12/2024', '10:00 AM', 'E8'),
    ('1001', 'QUARTERLY', 'X', 'A', '01/09/2024', 'TAMIL', '23/09/2024', '10:00 AM', 'T10'),
    ('1001', 'QUARTERLY', 'X', 'A', '01/09/2024', 'ENGLISH', '24/09/2024', '10:00 AM', 'E10'),
    ('1001', 'QUARTERLY', 'X', 'A', '01/09/2024', 'MATHS', '25/09/2024', '10:00 AM', 'M10'),
    ('1001', 'QUARTERLY', 'X', 'A', '01/09/2024', 'SCIENCE', '26/09/2024', '10:00 AM', 'S10'),
    ('1001', 'QUARTERLY', 'X', 'A', '01/09/2024', 'SOCIAL', '27/09/2024', '10:00 AM', 'SS10');
INSERT INTO subject_timetable (session_num, student_class, student_section, day, period1, period1_from, period1_to,
    period2, period2_from, period2_to, period3, period3_from, period3_to, period4, period4_from, period4_to,
    period5, period5_from, period5_to, period6, period6_from, period6_to, period7, period7_from, period7_to,
    period8, period8_from, period8_to, breakt, breakt_from, breakt_to)
VALUES
    ('1001', 'X', 'A', 'MONDAY', 'TAMIL', '09:00 AM', '09:45 AM', 'ENGLISH', '09:45 AM', '10:30 AM', 'MATHS', '10:45 AM', '11:30 AM',
     'SCIENCE', '11:30 AM', '12:15 PM', 'SOCIAL', '01:00 PM', '01:45 PM', 'MATHS', '01:45 PM', '02:30 PM', 'LIBRARY', '02:45 PM', '03:30 PM',
     'GAMES', '03:30 PM', '04:15 PM', 'LUNCH', '12:15 PM', '01:00 PM'),
    ('1001', 'X', 'A', 'TUESDAY', 'ENGLISH', '09:00 AM', '09:45 AM', 'MATHS', '09:45 AM', '10:30 AM', 'SCIENCE', '10:45 AM', '11:30 AM',
     'TAMIL', '11:30 AM', '12:15 PM', 'MATHS', '01:00 PM', '01:45 PM', 'SOCIAL', '01:45 PM', '02:30 PM', 'COMPUTER', '02:45 PM', '03:30 PM',
     'SCIENCE', '03:30 PM', '04:15 PM', 'LUNCH', '12:15 PM', '01:00 PM'),
    ('1001', 'X', 'A', 'WEDNESDAY', 'MATHS', '09:00 AM', '09:45 AM', 'SCIENCE', '09:45 AM', '10:30 AM', 'TAMIL', '10:45 AM', '11:30 AM',
     'ENGLISH', '11:30 AM', '12:15 PM', 'SOCIAL', '01:00 PM', '01:45 PM', 'DRAWING', '01:45 PM', '02:30 PM', 'MATHS', '02:45 PM', '03:30 PM',
     'GAMES', '03:30 PM', '04:15 PM', 'LUNCH', '12:15 PM', '01:00 PM'),
    ('1001', 'X', 'A', 'THURSDAY', 'SCIENCE', '09:00 AM', '09:45 AM', 'TAMIL', '09:45 AM', '10:30 AM', 'ENGLISH', '10:45 AM', '11:30 AM',
     'MATHS', '11:30 AM', '12:15 PM', 'SOCIAL', '01:00 PM', '01:45 PM', 'SCIENCE', '01:45 PM', '02:30 PM', 'LIBRARY', '02:45 PM', '03:30 PM',
     'MATHS', '03:30 PM', '04:15 PM', 'LUNCH', '12:15 PM', '01:00 PM'),
    ('1001', 'X', 'A', 'FRIDAY', 'SOCIAL', '09:00 AM', '09:45 AM', 'MATHS', '09:45 AM', '10:30 AM', 'ENGLISH', '10:45 AM', '11:30 AM',
     'TAMIL', '11:30 AM', '12:15 PM', 'SCIENCE', '01:00 PM', '01:45 PM', 'COMPUTER', '01:45 PM', '02:30 PM', 'ENGLISH', '02:45 PM', '03:30 PM',
     'GAMES', '03:30 PM', '04:15 PM', 'LUNCH', '12:15 PM', '01:00 PM'),
    ('1001', 'X', 'A', 'SATURDAY', 'MATHS', '09:00 AM', '09:45 AM', 'SCIENCE', '09:45 AM', '10:30 AM', 'SOCIAL', '10:45 AM', '11:30 AM',
     'TAMIL', '11:30 AM', '12:15 PM', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
    ('1001', 'VIII', 'C', 'MONDAY', 'MATHS', '09:00 AM', '09:45 AM', 'ENGLISH', '09:45 AM', '10:30 AM', 'SCIENCE', '10:45 AM', '11:30 AM',
     'MATHS', '11:30 AM', '12:15 PM', '', '', '', '', '', '', '', '', '', '', '', '', 'LUNCH', '12:15 PM', '01:00 PM'),
    ('1001', 'VIII', 'C', 'TUESDAY', 'SCIENCE', '09:00 AM', '09:45 AM', 'MATHS', '09:45 AM', '10:30 AM', 'ENGLISH', '10:45 AM', '11:30 AM',
     '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', 'LUNCH', '12:15 PM', '01:00 PM');
INSERT INTO syllabus_item (session_num, student_class, student_section, subject_name, unit_name, question, marks, date) VALUES
    ('1001', 'X', 'A', 'MATHS', 'UNIT I', 'Real numbers', '10', '03/06/2024'),
    ('1001', 'X', 'A', 'MATHS', 'UNIT II', 'Polynomials', '15', '03/06/2024'),
    ('1001', 'X', 'A', 'MATHS', 'UNIT III', 'Pair of linear equations in two variables', '20', '03/06/2024'),
    ('1001', 'X', 'A', 'ENGLISH', 'UNIT I', 'A letter to God', '10', '03/06/2024'),
    ('1001', 'VIII', 'C', 'SCIENCE', 'UNIT I', 'Crop production and management', '10', '03/06/2024'),
    ('1001', 'VIII', 'C', 'SCIENCE', 'UNIT II', 'Microorganisms: friend and foe', '10', '03/06/2024');
INSERT INTO important_question (session_num, date, tsession_num, student_class, student_section, subject_name, subject_code,
    unit_name, subject_marks, question_id, question_no, question, answers)
VALUES
    ('1001', '10/07/2024', '9000000012', 'X', 'A', 'MATHS', 'M10', 'UNIT I', '5', '1', '1', 'Prove that the square root of 2 is irrational.',
     'Assume it is a ratio of coprime integers and reach a contradiction.'),
    ('1001', '10/07/2024', '9000000012', 'X', 'A', 'MATHS', 'M10', 'UNIT I', '2', '2', '2', 'Find the HCF of 96 and 404 by prime factorisation.',
     'HCF is 4.'),
    ('1001', '11/07/2024', '9000000012', 'X', 'A', 'MATHS', 'M10', 'UNIT II', '2', '3', '1', 'Find the zeroes of x squared minus 3.',
     'Root 3 and minus root 3.'),
    ('1001', '12/07/2024', '9000000004', 'VIII', 'C', 'SCIENCE', 'S8', 'UNIT I', '2', '4', '1', 'What is crop rotation?',
     'Growing different crops in turn on the same field.');
INSERT INTO model_question_paper (session_num, student_class, student_section, subject_name, question_image) VALUES
    ('1001', 'X', 'A', 'MATHS', '/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAAgABgDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD2vUtVvLG4WK38P6lqCFAxltZLdVByflPmSoc8Z6Y5HPXFP/hIdU/6EzXP+/1l/wDJFdBRQBl6bqt5fXDRXHh/UtPQIWEt1JbspOR8o8uVznnPTHB56ZK1KKACiiigAooooA//2Q=='),
    ('1001', 'X', 'A', 'MATHS', '/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAAgABgDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD2vUtVvLG4WK38P6lqCFAxltZLdVByflPmSoc8Z6Y5HPXFP/hIdU/6EzXP+/1l/wDJFXNSg16W4VtL1LTbaDYAyXWnvOxbJ5DLMgAxjjHY888U/sfjD/oO6H/4Jpv/AJKoAuabqt5fXDRXHh/UtPQIWEt1JbspOR8o8uVznnPTHB56ZKNNg16K4ZtU1LTbmDYQqWunvAwbI5LNM4IxnjHcc8clAGpRRRQAUUUUAf/Z'),
    ('1001', 'VIII', 'C', 'SCIENCE', '/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAAgABgDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD2vUtVvLG4WK38P6lqCFAxltZLdVByflPmSoc8Z6Y5HPXFP/hIdU/6EzXP+/1l/wDJFXNSg16W4VtL1LTbaDYAyXWnvOxbJ5DLMgAxjjHY888U/sfjD/oO6H/4Jpv/AJKoAuabqt5fXDRXHh/UtPQIWEt1JbspOR8o8uVznnPTHB56ZKNNg16K4ZtU1LTbmDYQqWunvAwbI5LNM4IxnjHcc8clABqWgWeq3Cz3E2pI6oEAtdSuLdcZJ5WN1BPPXGenoKp/8Ibpf/P1rn/g9vf/AI9XQUUAZem6BZ6VcNPbzak7shQi61K4uFxkHhZHYA8dcZ6+porUooA//9k=');

-- == area: enquiries ==

-- fixed session names some screens post instead of the signed-in institution (Z_Main_Company_View,
-- Z_Main_Student_View, Z_Main_Four: dreamindiaiti; Student_Tracking: example_institute): they stand for the school
CREATE TABLE session_alias (alias VARCHAR PRIMARY KEY, session_num VARCHAR DEFAULT '');

-- company enquiries (show_company_view from Z_Main_Company_View); status PENDING, then COMPLETED (show_enquiries STATUS)
CREATE TABLE enquiry (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', name VARCHAR DEFAULT '', person VARCHAR DEFAULT '',
    requirements VARCHAR DEFAULT '', salary VARCHAR DEFAULT '', phone_num VARCHAR DEFAULT '', email VARCHAR DEFAULT '',
    location VARCHAR DEFAULT '', status VARCHAR DEFAULT 'PENDING', date VARCHAR DEFAULT '', time VARCHAR DEFAULT ''
);

-- students' placements (show_company_view from Student_Tracking, usertype student): the company fields and the student
CREATE TABLE placement (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', usertype VARCHAR DEFAULT '', reg_num VARCHAR DEFAULT '',
    student_name VARCHAR DEFAULT '', passedout VARCHAR DEFAULT '', sreg_num VARCHAR DEFAULT '', name VARCHAR DEFAULT '',
    person VARCHAR DEFAULT '', requirements VARCHAR DEFAULT '', salary VARCHAR DEFAULT '', phone_num VARCHAR DEFAULT '',
    email VARCHAR DEFAULT '', location VARCHAR DEFAULT '', date VARCHAR DEFAULT '', time VARCHAR DEFAULT ''
);

-- CCTV cameras (reference data): each a class room's live stream on YouTube; image a Base64 picture or ''
CREATE TABLE cctv_camera (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', name VARCHAR DEFAULT '', camera_id VARCHAR DEFAULT '', description VARCHAR DEFAULT '',
    camera_name VARCHAR DEFAULT '', image CLOB DEFAULT '', youtube_url VARCHAR DEFAULT ''
);

-- feedbacks (reference data: no action of the app writes them)
CREATE TABLE feedback (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', date VARCHAR DEFAULT '', time VARCHAR DEFAULT '',
    feedback VARCHAR DEFAULT ''
);

INSERT INTO session_alias (alias, session_num) VALUES ('dreamindiaiti', '1001'), ('example_institute', '1001');
INSERT INTO cctv_camera (session_num, student_class, student_section, name, camera_id, description, camera_name, youtube_url)
VALUES
    ('1001', 'X', 'A', 'Class X A', 'CAM01', 'Front of the class room', 'Block A, first floor', 'https://www.youtube.com/watch?v=cam01XA0001'),
    ('1001', 'IX', 'B', 'Class IX B', 'CAM02', 'Back of the class room', 'Block A, ground floor', 'https://www.youtube.com/watch?v=cam02IXB002'),
    ('1001', '', '', 'Main gate', 'CAM03', 'Entrance and parking', 'Main gate', 'https://www.youtube.com/watch?v=cam03GATE03');
INSERT INTO feedback (session_num, date, time, feedback) VALUES
    ('1001', '05/08/2024', '10:15 AM', 'Maths classes are clear and the weekly tests help a lot.'),
    ('1001', '19/09/2024', '04:30 PM', 'Thank you for the extra coaching before the quarterly exams.'),
    ('1001', '02/12/2024', '11:00 AM', 'Homework is corrected quickly with useful remarks.');

-- == area: messages ==

-- SMS templates (reference data) the announcement dialog fills its text from (show_sms_templates), by name
CREATE TABLE sms_template (name VARCHAR PRIMARY KEY, content VARCHAR DEFAULT '');

-- SMS announcements to a group (ALL, PARENTS, TEACHERS, STUDENTS, DRIVERS); the SMS themselves are only recorded in
-- outbound_message (kind ANNOUCEMENT), sms_count of them. kind is the posted action_performs (addhomework or '').
CREATE TABLE announcement (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', choose_persons VARCHAR DEFAULT '',
    content VARCHAR DEFAULT '', announce_date VARCHAR DEFAULT '', sending_time VARCHAR DEFAULT '', kind VARCHAR DEFAULT '',
    sms_count INT DEFAULT 0, date VARCHAR DEFAULT '', time VARCHAR DEFAULT ''
);

-- news and events (also the teachers' circulars)
CREATE TABLE news (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', content VARCHAR DEFAULT '',
    date VARCHAR DEFAULT '', time VARCHAR DEFAULT ''
);

-- chat messages (receiver_id: the conversation) and which reader (a chat id) has had each one
CREATE TABLE chat_message (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', sender_id VARCHAR DEFAULT '',
    sender_name VARCHAR DEFAULT '', receiver_id VARCHAR DEFAULT '', receiver_name VARCHAR DEFAULT '',
    message CLOB DEFAULT '', status VARCHAR DEFAULT '', attach_status VARCHAR DEFAULT '', date VARCHAR DEFAULT '',
    time VARCHAR DEFAULT ''
);
CREATE TABLE chat_delivery (message_id INT, reader VARCHAR DEFAULT '');

INSERT INTO sms_template (name, content) VALUES
    ('Holiday', 'Dear Parent, the school will remain closed today. Classes resume on the next working day.'),
    ('TomorrowHoliday', 'Dear Parent, tomorrow is a holiday for the school.'),
    ('SaturdayHoliday', 'Dear Parent, this Saturday is a holiday for the school.'),
    ('SaturdayHalfWorking', 'Dear Parent, this Saturday is a half working day. Classes end at 12.30 PM.'),
    ('SaturdayFullWorking', 'Dear Parent, this Saturday is a full working day.'),
    ('TomorrowReopen', 'Dear Parent, the school reopens tomorrow. Please send your ward on time.'),
    ('TodayReopen', 'Dear Parent, the school has reopened today.'),
    ('FullWorking', 'Dear Parent, today is a full working day.'),
    ('HalfWorking', 'Dear Parent, today is a half working day. Classes end at 12.30 PM.');

-- class VI A and B (password 6060) with four students; two complaints against MSG601 and one against MSG603
INSERT INTO class_section (session_num, class, sec, password) VALUES ('1001', 'VI', 'A', '6060'), ('1001', 'VI', 'B', '6060');
INSERT INTO student (session_num, date, admission_no, student_reg_num, student_name, student_class, student_section,
    student_academic_year, student_gender, son_daughter, student_num, parent_name, parent_num, student_pass)
VALUES
    ('1001', '06/06/2024', 'ADM601', 'MSG601', 'Rahul Verma', 'VI', 'A', '2024-2025', 'MALE', 'SON', '9100000611', 'Verma S', '9100000601', 'rahul123'),
    ('1001', '06/06/2024', 'ADM602', 'MSG602', 'Sneha Iyer', 'VI', 'A', '2024-2025', 'FEMALE', 'DAUGHTER', '', 'Iyer K', '9100000602', 'sneha123'),
    ('1001', '06/06/2024', 'ADM603', 'MSG603', 'Vikram Singh', 'VI', 'B', '2024-2025', 'MALE', 'SON', '', 'Singh R', '9100000603', 'vikram123'),
    ('1001', '06/06/2024', 'ADM604', 'MSG604', 'Asha Nair', 'VI', 'B', '2024-2025', 'FEMALE', 'DAUGHTER', '', 'Nair P', '9100000604', 'asha123');
INSERT INTO complaint (session_num, student_class, student_section, reg_num, name, gender, complaint_text, date, time, tsession,
    tname, emp_type)
VALUES
    ('1001', 'VI', 'A', 'MSG601', 'Rahul Verma', 'MALE', 'Talking during the assembly', '08/07/2024', '09:15 AM', '9000000004',
     'Ravi Shankar', 'TEACHER'),
    ('1001', 'VI', 'A', 'MSG601', 'Rahul Verma', 'MALE', 'Did not bring the textbook', '10/07/2024', '11:40 AM', '9000000004',
     'Ravi Shankar', 'TEACHER'),
    ('1001', 'VI', 'B', 'MSG603', 'Vikram Singh', 'MALE', 'Late to school', '11/07/2024', '09:05 AM', '9000000003',
     'Meena Raman', 'PRINCIPAL');

-- two news items and an earlier announcement to the teachers (recorded as sent to the two teachers of the time)
INSERT INTO news (session_num, content, date, time) VALUES
    ('1001', 'Annual sports day on 15 August at the school ground', '01/08/2024', '10:00 AM'),
    ('1001', 'Science exhibition for classes VI to X on 5 September', '20/08/2024', '09:30 AM');
INSERT INTO announcement (session_num, choose_persons, content, announce_date, sending_time, sms_count, date, time)
VALUES ('1001', 'TEACHERS', 'Staff meeting today at 3 PM in the library', '02/09/2024', '08:30 AM', 2, '02/09/2024', '08:30 AM');
INSERT INTO outbound_message (session_num, kind, reason, phone_num, message, date, time) VALUES
    ('1001', 'ANNOUCEMENT', 'add_sms_announcements', '9000000003', 'Staff meeting today at 3 PM in the library', '02/09/2024', '08:30 AM'),
    ('1001', 'ANNOUCEMENT', 'add_sms_announcements', '9000000004', 'Staff meeting today at 3 PM in the library', '02/09/2024', '08:30 AM');

-- == area: reports ==

-- the school activity log (show_activities): after every action SchoolServer.handle calls Reports.log, which adds a
-- row for each write of the other areas that answered value 1; action_done is the tab the activity screen files it
-- under (ATTENDANCE, COMPLAINT, ANNOUNCE, HOMEWORK, MARKS, DELETEMARKS, FEES, ADDSTUDENT); name and emp_type are the
-- signed-in user's (the school's name and ADMIN when the request names no one)
CREATE TABLE activity_log (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', student_class VARCHAR DEFAULT '',
    student_section VARCHAR DEFAULT '', date VARCHAR DEFAULT '', time VARCHAR DEFAULT '', content VARCHAR DEFAULT '',
    name VARCHAR DEFAULT '', tsession_num VARCHAR DEFAULT '', emp_type VARCHAR DEFAULT '', action_done VARCHAR DEFAULT ''
);

-- the SMS the SMS logs and reports count: outbound_message without voice calls and e-mails, an announcement SMS
-- of a homework announcement (announcement kind addhomework, same text and day) reported as HOMEWORK
CREATE VIEW sms_sent AS
SELECT o.id, o.session_num, o.reason, o.student_reg_num, o.phone_num, o.message, o.sms_count, o.date, o.time,
    CASE WHEN o.kind = 'ANNOUCEMENT' AND EXISTS (SELECT 1 FROM announcement a WHERE a.session_num = o.session_num
        AND a.kind = 'addhomework' AND a.content = o.message AND a.date = o.date) THEN 'HOMEWORK' ELSE o.kind END AS kind
FROM outbound_message o WHERE o.voice = 0 AND o.kind <> 'EMAIL';

-- voice notes uploaded from Speech_To_Text3 (send_speechtotext); the e-mailed ones are in outbound_message (kind EMAIL)
CREATE TABLE speech_note (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', tsession_num VARCHAR DEFAULT '', emp_type VARCHAR DEFAULT '',
    login_name VARCHAR DEFAULT '', usertype VARCHAR DEFAULT '', content VARCHAR DEFAULT '', date VARCHAR DEFAULT '',
    time VARCHAR DEFAULT ''
);

-- the photo gallery (show_photogallery; reference data: no action of the app writes it); photo is a Base64 image
CREATE TABLE photo_gallery (
    id INT AUTO_INCREMENT PRIMARY KEY, session_num VARCHAR DEFAULT '', content VARCHAR DEFAULT '', photo CLOB DEFAULT ''
);

-- SMS / voice reminder campaigns of the OTP users (Campaigns; reference data but for the text, the payment and the
-- demos): session_num is the user's phone; campaign_active '0' = completed; the contacts called and their attempts;
-- the campaign's audio in Base64 parts
CREATE TABLE campaign (
    id INT AUTO_INCREMENT PRIMARY KEY, campaign_id VARCHAR DEFAULT '', session_num VARCHAR DEFAULT '', sms_text VARCHAR DEFAULT '',
    sms_date VARCHAR DEFAULT '', sms_time VARCHAR DEFAULT '', pay_amount INT DEFAULT 0, pay_status VARCHAR DEFAULT '0',
    payment_id VARCHAR DEFAULT '', admin_status VARCHAR DEFAULT '', from_number VARCHAR DEFAULT '', voice_url VARCHAR DEFAULT '',
    attempts_count VARCHAR DEFAULT '', audio_id VARCHAR DEFAULT '', campaign_active VARCHAR DEFAULT '1'
);
CREATE TABLE campaign_contact (
    id INT AUTO_INCREMENT PRIMARY KEY, campaign_id VARCHAR DEFAULT '', contacts_name VARCHAR DEFAULT '', contact VARCHAR DEFAULT '',
    attempt1 VARCHAR DEFAULT '', attempt2 VARCHAR DEFAULT '', attempt3 VARCHAR DEFAULT ''
);
CREATE TABLE campaign_audio (
    id INT AUTO_INCREMENT PRIMARY KEY, audio_id VARCHAR DEFAULT '', audio_name VARCHAR DEFAULT '', audio_string CLOB DEFAULT ''
);

-- earlier messages of class VI: the complaints of the messages section sent to the parents; on 15/07/2024 Rahul
-- Verma (MSG601) was absent in the first period (SMS and voice call to his parent); on 16/07/2024 a homework
-- announcement to the parents (sent to the class VI parents)
INSERT INTO attendance (session_num, student_class, student_section, date, period, student_reg_num, status, time, marked_by) VALUES
    ('1001', 'VI', 'A', '15/07/2024', 'FIRST', 'MSG601', 'ABSENT', '09:10 AM', '9000000004'),
    ('1001', 'VI', 'A', '15/07/2024', 'FIRST', 'MSG602', 'PRESENT', '09:10 AM', '9000000004');
INSERT INTO announcement (session_num, choose_persons, content, announce_date, sending_time, kind, sms_count, date, time)
VALUES ('1001', 'PARENTS', 'Homework: exercise 4.2 of the maths book', '16/07/2024', '04:00 PM', 'addhomework', 3, '16/07/2024', '04:00 PM');
INSERT INTO outbound_message (session_num, kind, reason, student_reg_num, phone_num, message, voice, date, time) VALUES
    ('1001', 'COMPLAINT', 'mark_complaint', 'MSG601', '9100000601', 'Talking during the assembly', 0, '08/07/2024', '09:15 AM'),
    ('1001', 'COMPLAINT', 'mark_complaint', 'MSG601', '9100000601', 'Did not bring the textbook', 0, '10/07/2024', '11:40 AM'),
    ('1001', 'COMPLAINT', 'mark_complaint', 'MSG603', '9100000603', 'Late to school', 0, '11/07/2024', '09:05 AM'),
    ('1001', 'ATTENDANCE', 'mark_attendance', 'MSG601', '9100000601', 'Rahul Verma is absent today (15/07/2024) in the first period', 0,
     '15/07/2024', '09:10 AM'),
    ('1001', 'ATTENDANCE', 'mark_attendance', 'MSG601', '9100000601', 'Rahul Verma is absent today (15/07/2024) in the first period', 1,
     '15/07/2024', '09:10 AM'),
    ('1001', 'ANNOUCEMENT', 'add_sms_announcements', 'MSG601', '9100000601', 'Homework: exercise 4.2 of the maths book', 0, '16/07/2024', '04:00 PM'),
    ('1001', 'ANNOUCEMENT', 'add_sms_announcements', 'MSG602', '9100000602', 'Homework: exercise 4.2 of the maths book', 0, '16/07/2024', '04:00 PM'),
    ('1001', 'ANNOUCEMENT', 'add_sms_announcements', 'MSG603', '9100000603', 'Homework: exercise 4.2 of the maths book', 0, '16/07/2024', '04:00 PM');

INSERT INTO photo_gallery (session_num, content, photo) VALUES
    ('1001', 'Annual day 2024', 'iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=='),
    ('1001', 'Science exhibition', 'iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==');

-- campaigns: the OTP user 9000000006's fee reminder, completed; 9000000010's parents' meeting reminder; both unpaid
-- (billing can't be had here)
INSERT INTO campaign (campaign_id, session_num, sms_text, sms_date, sms_time, pay_amount, pay_status, admin_status, from_number,
    voice_url, attempts_count, audio_id, campaign_active)
VALUES ('CMP101', '9000000006', 'Second term fees are due on 30 September', '25/09/2024', '09:30 AM', 90, '0', 'APPROVED',
        '919000000006', '', '3', 'AUD101', '0'),
       ('CMP102', '9000000010', 'Parents meeting on Saturday at 10 AM', '20/10/2024', '10:00 AM', 60, '0', 'APPROVED',
        '919000000010', '', '3', 'AUD102', '1');
INSERT INTO campaign_contact (campaign_id, contacts_name, contact, attempt1, attempt2, attempt3) VALUES
    ('CMP101', 'Verma S', '9100000601', 'ANSWERED', '', ''),
    ('CMP101', 'Iyer K', '9100000602', 'NO ANSWER', 'BUSY', 'ANSWERED'),
    ('CMP101', 'Singh R', '9100000603', 'NO ANSWER', 'NO ANSWER', 'NO ANSWER'),
    ('CMP102', 'Verma S', '9100000601', '', '', ''),
    ('CMP102', 'Iyer K', '9100000602', '', '', '');
INSERT INTO campaign_audio (audio_id, audio_name, audio_string) VALUES
    ('AUD101', 'fee_reminder.wav', 'UklGRiQAAABXQVZFZm10IBAAAAABAAEAQB8AAEAfAAABAAgAZGF0YQAAAAA=');

-- == area: attendance (seed rows of the attendance jobs) ==

-- classes VII A, VII B (password 7070) and V A (password 5050); the seeded teacher EMP002 teaches in V A. Today's
-- attendance (the date the server starts on): V A first period ATT501 present, ATT502 absent, ATT503 present, second
-- period ATT501 and ATT502 absent, ATT503 present; VII B first period ATT704 present, ATT705 absent, third period
-- ATT704 absent, ATT705 present. V A's first period of 01/07/2024 … 05/07/2024: ATT502 absent on all five days, ATT503
-- on 05/07/2024 only.
INSERT INTO class_section (session_num, class, sec, password) VALUES
    ('1001', 'VII', 'A', '7070'), ('1001', 'VII', 'B', '7070'), ('1001', 'V', 'A', '5050');
INSERT INTO student (session_num, date, admission_no, student_reg_num, student_name, student_class, student_section,
    student_academic_year, student_gender, son_daughter, parent_name, parent_num, student_pass)
VALUES
    ('1001', '07/06/2024', 'ADM701', 'ATT701', 'Ajay Kumar', 'VII', 'A', '2024-2025', 'MALE', 'SON', 'Kumar Raj', '9200000701', 'ajay123'),
    ('1001', '07/06/2024', 'ADM702', 'ATT702', 'Banu Priya', 'VII', 'A', '2024-2025', 'FEMALE', 'DAUGHTER', 'Priya Das', '9200000702', 'banu123'),
    ('1001', '07/06/2024', 'ADM703', 'ATT703', 'Chandru Selvam', 'VII', 'A', '2024-2025', 'MALE', 'SON', 'Selvam K', '9200000703', 'chandru123'),
    ('1001', '07/06/2024', 'ADM704', 'ATT704', 'Deepa Rani', 'VII', 'B', '2024-2025', 'FEMALE', 'DAUGHTER', 'Rani M', '9200000704', 'deepa123'),
    ('1001', '07/06/2024', 'ADM705', 'ATT705', 'Elango Mani', 'VII', 'B', '2024-2025', 'MALE', 'SON', 'Mani E', '9200000705', 'elango123'),
    ('1001', '07/06/2024', 'ADM501', 'ATT501', 'Farooq Ali', 'V', 'A', '2024-2025', 'MALE', 'SON', 'Ali Khan', '9200000501', 'farooq123'),
    ('1001', '07/06/2024', 'ADM502', 'ATT502', 'Gayathri Nair', 'V', 'A', '2024-2025', 'FEMALE', 'DAUGHTER', 'Nair S', '9200000502', 'gayathri123'),
    ('1001', '07/06/2024', 'ADM503', 'ATT503', 'Hema Latha', 'V', 'A', '2024-2025', 'FEMALE', 'DAUGHTER', 'Latha R', '9200000503', 'hema123');
INSERT INTO subject (session_num, student_class, student_section, subject_name, subject_code, max_marks, min_marks, int_marks, emp_id)
VALUES ('1001', 'V', 'A', 'SOCIAL SCIENCE', 'SS5', '100', '35', '0', 'EMP002');
INSERT INTO attendance (session_num, student_class, student_section, date, period, student_reg_num, status, time, marked_by)
VALUES
    ('1001', 'V', 'A', '01/07/2024', 'FIRST', 'ATT501', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '01/07/2024', 'FIRST', 'ATT502', 'ABSENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '01/07/2024', 'FIRST', 'ATT503', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '02/07/2024', 'FIRST', 'ATT501', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '02/07/2024', 'FIRST', 'ATT502', 'ABSENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '02/07/2024', 'FIRST', 'ATT503', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '03/07/2024', 'FIRST', 'ATT501', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '03/07/2024', 'FIRST', 'ATT502', 'ABSENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '03/07/2024', 'FIRST', 'ATT503', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '04/07/2024', 'FIRST', 'ATT501', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '04/07/2024', 'FIRST', 'ATT502', 'ABSENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '04/07/2024', 'FIRST', 'ATT503', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '05/07/2024', 'FIRST', 'ATT501', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '05/07/2024', 'FIRST', 'ATT502', 'ABSENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', '05/07/2024', 'FIRST', 'ATT503', 'ABSENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'FIRST', 'ATT501', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'FIRST', 'ATT502', 'ABSENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'FIRST', 'ATT503', 'PRESENT', '09:10 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'SECOND', 'ATT501', 'ABSENT', '10:05 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'SECOND', 'ATT502', 'ABSENT', '10:05 AM', 'Ravi Shankar'),
    ('1001', 'V', 'A', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'SECOND', 'ATT503', 'PRESENT', '10:05 AM', 'Ravi Shankar'),
    ('1001', 'VII', 'B', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'FIRST', 'ATT704', 'PRESENT', '09:15 AM', 'Green Valley School'),
    ('1001', 'VII', 'B', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'FIRST', 'ATT705', 'ABSENT', '09:15 AM', 'Green Valley School'),
    ('1001', 'VII', 'B', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'THIRD', 'ATT704', 'ABSENT', '11:20 AM', 'Green Valley School'),
    ('1001', 'VII', 'B', FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy'), 'THIRD', 'ATT705', 'PRESENT', '11:20 AM', 'Green Valley School');

-- == area: access and session (OTP sign-in, extra accounts, account switch, logout, sync) ==

-- two more institutes, each with an admin, for the extra accounts (Add_Multiple_Accounts: adminlogin) and the switch
INSERT INTO institution (session_num, session_name, session_type, db_name, utype, credits, end_date) VALUES
    ('1002', 'Blue Hill College', 'COLLEGE', 'college1002', 'http://school-server.example/handle/handle.php', 300, DATE '2025-06-30'),
    ('1003', 'Bright Skills Academy', 'TRAINING', 'skills1003', 'http://school-server.example/handle/handle.php', 100, DATE '2025-06-30');
INSERT INTO admin_account (session_num, phone_num, password, role) VALUES
    ('1002', '9000000301', 'college123', 'admin'),
    ('1003', '9000000302', 'skills123', 'admin');
-- two students of XI A and their complaints, for the dashboards' sync (the student's sync takes only its own)
INSERT INTO student (session_num, date, admission_no, student_reg_num, student_name, student_class, student_section,
    student_academic_year, student_gender, son_daughter, parent_name, parent_num, student_pass)
VALUES
    ('1001', '05/06/2024', 'ADM301', 'ACC301', 'Farah Khan', 'XI', 'A', '2024-2025', 'FEMALE', 'DAUGHTER', 'Imran Khan',
     '9000000303', 'farah123'),
    ('1001', '05/06/2024', 'ADM302', 'ACC302', 'Gokul Nath', 'XI', 'A', '2024-2025', 'MALE', 'SON', 'Nath Ram', '9000000304',
     'gokul123');
INSERT INTO complaint (session_num, student_class, student_section, reg_num, name, gender, complaint_text, date, time, tsession,
    tname, emp_type)
VALUES
    ('1001', 'XI', 'A', 'ACC301', 'Farah Khan', 'FEMALE', 'Late to class', '08/07/2024', '09:20 AM', '9000000004', 'Ravi Shankar', 'TEACHER'),
    ('1001', 'XI', 'A', 'ACC301', 'Farah Khan', 'FEMALE', 'No uniform', '09/07/2024', '09:25 AM', '9000000004', 'Ravi Shankar', 'TEACHER'),
    ('1001', 'XI', 'A', 'ACC302', 'Gokul Nath', 'MALE', 'Phone in class', '09/07/2024', '11:40 AM', '9000000004', 'Ravi Shankar', 'TEACHER');
