-- School server replacement for this project (stubs/server): schema and seed of its H2 database, run once
-- at start (on the test class path as /seed.sql). One section per area, headed "-- == area: … ==";
-- each area adds its tables and seed rows in its own section. Text columns default to '' so that inserts
-- may name only the columns they fill.
--
-- Seeded institution: session_num 1001, "Green Valley School", session_type SCHOOL, db_name school1001,
--   utype http://school-server.example/handle/handle.php (this same server: the hosts file maps the name
--   to 127.0.0.1), credits 500, end_date 31/12/2099.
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
VALUES ('1001', 'Green Valley School', 'SCHOOL', 'school1001', 'http://school-server.example/handle/handle.php', 500, DATE '2099-12-31');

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
