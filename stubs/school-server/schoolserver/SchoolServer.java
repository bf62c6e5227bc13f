/*
 * Stand-in for the school's web service: the "schoolapp.svc" calls behind Gvariables.url and the
 * document root behind Gvariables.img_doc_url. The real service can't be had, so this small server
 * takes its place for the tests and the app's start. It answers only the calls the app makes (the
 * list is shared/school-server-api.md), computing each answer from one in-memory set of tables
 * loaded at start from the class path resource /school.json, and keeps what is posted for as long
 * as it runs. Any GET outside schoolapp.svc/ serves a placeholder picture from the resource folder
 * files/.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SchoolServer {

    private static final String SVC = "schoolapp.svc";
    /** GET calls and how many path parameters each takes. */
    private static final Map<String, Integer> GETS = Map.ofEntries(
            Map.entry("AddOTP", 1),
            Map.entry("Select_STUDENT_ID_NAME_BY_MOBILE", 1),
            Map.entry("Select_STUDENT_DET_BY_ID", 1),
            Map.entry("SelectTBL_STUD_ROLL_NOTIF", 1),
            Map.entry("SelectTOP50APP_NOTIFICATION", 3),
            Map.entry("SelectMEMOByAdmissionId_and_All", 3),
            Map.entry("Select_HOMEWORK_BY_CLASS_SECTION_ID", 2),
            Map.entry("SelectSub_To_Class_By_Class_ID", 1),
            Map.entry("Select_Studymaterials_BY_CLASS_SECTION_ID", 3),
            Map.entry("SelectFeedBack_By_Student_ID", 1),
            Map.entry("Select_EXAM_MARKS_BY_STUD_ID", 5),
            Map.entry("SELECT_ViewExamDates", 4),
            Map.entry("Select_Attendance_For_Graph", 4),
            Map.entry("Select_Attendance_For_Absentees", 4),
            Map.entry("SelectQuestion_By_Mob_No", 1),
            Map.entry("SelectQuestion", 0),
            Map.entry("SelectAnswer_By_Question_id", 1),
            Map.entry("SelectAnswer_By_Question_id_Mon_No_Except_User", 2),
            Map.entry("Select_Question_Answer_By_Mobile_No", 1),
            Map.entry("Selecteevent", 0),
            Map.entry("SelectGALLERY_ALBUM", 0),
            Map.entry("SelectNEWS", 0),
            Map.entry("SelectNEWS_DET_BY_FK", 1),
            Map.entry("SEL_DRIVER_LOCATION_BY_DRIVERID", 1),
            Map.entry("SELECT_NEW_FEES_TOTAL_PAYMENT_STATUS_BY_STUD", 2),
            Map.entry("SELECT_NEW_FEES_FEEPAYMENT_MAIN_WITH_FKNAME_BY_STUD_ID", 1),
            Map.entry("SELECT_NEW_FEES_FEEPAYMENT_DETAILS_BY_FKMAIN_ID", 1),
            Map.entry("SELECT_PARTICULAR_BY_STUID_CLASS", 3));
    private static final Set<String> POSTS = Set.of("UpdateTBL_STUD_ROLL_NOTIF", "AddFeedBack",
            "AddQuestion", "AddAnswer");
    /** UpdateTBL_STUD_ROLL_NOTIF's NOTIFYTYP and the count it resets. */
    private static final Map<String, String> COUNT_OF_TYPE = Map.of(
            "NOTIFICATION", "STUD_MEMO", "ALBUM", "STUD_GALLERY", "HOMEWORK", "STUD_HOME_WORK",
            "STUDYMATERIAL", "STUD_STUDY_MATERIAL", "ATTENDANCE", "STUD_ATTENDANCE",
            "RESULT", "STUD_EXAM_RESULT");
    private static final String[] COUNTS = {"STUD_MEMO", "STUD_EXAM_RESULT", "STUD_HOME_WORK",
            "STUD_ATTENDANCE", "STUD_STUDY_MATERIAL", "STUD_GALLERY"};
    private static final Pattern DMY = Pattern.compile("(\\d{2})/(\\d{2})/(\\d{4})(.*)");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Random random = new Random();

    private SchoolServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
    }

    public static SchoolServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 16);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        SchoolServer server = new SchoolServer(http, pool);
        server.load();
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void load() throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/school.json")) {
            if (in == null) throw new IOException("no /school.json on the class path");
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Iterator<String> names = seed.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONArray array = seed.optJSONArray(name);
                if (array == null) continue;             // the "_..." notes
                List<JSONObject> rows = rows(name);
                for (int i = 0; i < array.length(); i++) rows.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException("bad /school.json: " + e.getMessage(), e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // A request target such as "//schoolapp.svc/X" parses as an authority and a path,
            // so the path is cut from the target's text unless the target is absolute.
            java.net.URI uri = ex.getRequestURI();
            String target = uri.getScheme() != null ? uri.getRawPath() : uri.toString().split("[?#]", 2)[0];
            String[] raw = target.split("/", -1);
            List<String> segs = new ArrayList<>();
            for (String s : raw) segs.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            int i = 0;
            while (i < segs.size() && segs.get(i).isEmpty()) i++;
            if (i < segs.size() && segs.get(i).equals(SVC)) {
                List<String> rest = new ArrayList<>(segs.subList(i + 1, segs.size()));
                if (!rest.isEmpty() && rest.get(rest.size() - 1).isEmpty()) rest.remove(rest.size() - 1);
                String call = rest.isEmpty() ? "" : rest.remove(0);
                service(ex, call, rest);
            } else {
                file(ex, segs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void service(HttpExchange ex, String call, List<String> params) throws Exception {
        String method = ex.getRequestMethod();
        boolean isPost = POSTS.contains(call);
        if (!isPost && !GETS.containsKey(call)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no call " + call).getBytes(StandardCharsets.UTF_8));
        } else if (!method.equals(isPost ? "POST" : "GET")) {
            send(ex, 405, "text/plain; charset=utf-8", new byte[0]);
        } else if (isPost) {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body;
            try {
                body = new JSONObject(text);
            } catch (JSONException e) {
                body = null;
            }
            boolean ok;
            synchronized (this) {
                ok = body != null && post(call, body);
            }
            send(ex, 200, "text/plain; charset=utf-8", String.valueOf(ok).getBytes(StandardCharsets.UTF_8));
        } else {
            Object answer;
            synchronized (this) {
                answer = params.size() == GETS.get(call) ? get(call, params) : new JSONArray();
            }
            String type = answer instanceof JSONArray ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
            send(ex, 200, type, answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange ex, List<String> segs) throws Exception {
        List<String> parts = new ArrayList<>();
        boolean safe = true;
        for (String s : segs) {
            if (!s.isEmpty()) parts.add(s);
            safe &= !s.equals("..") && !s.equals(".") && !s.contains("\\");
        }
        URL url = parts.isEmpty() || !safe ? null
                : SchoolServer.class.getResource("/files/" + String.join("/", parts));
        if (!ex.getRequestMethod().equals("GET") || url == null
                || "file".equals(url.getProtocol()) && new File(url.toURI()).isDirectory()) {
            send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        }
        send(ex, 200, "image/png", bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- the calls ----

    /** Answers a GET: a JSONArray, or the bare text of AddOTP. */
    private Object get(String call, List<String> p) throws JSONException {
        switch (call) {
            case "AddOTP": {
                String mobile = p.get(0);
                if (where("pupils", "ADMISSION_MOBILE_NUMBER", mobile).isEmpty()) return "false";
                String code = String.valueOf(1000 + random.nextInt(9000));
                rows("otps").removeAll(where("otps", "MOBILE", mobile));
                rows("otps").add(obj("MOBILE", mobile, "OTP_CODE", code, "OTP_CDATE", now("yyyy-MM-dd HH:mm:ss")));
                System.out.println("SMS to " + mobile + ": " + code);
                return code;
            }
            case "Select_STUDENT_ID_NAME_BY_MOBILE": {
                JSONArray out = new JSONArray();
                for (JSONObject r : where("pupils", "ADMISSION_MOBILE_NUMBER", p.get(0))) {
                    out.put(withNames(pick(r, "PK_STUD_ROLL_ID", "ADMISSION_NAME"), r));
                }
                return out;
            }
            case "Select_STUDENT_DET_BY_ID": {
                JSONObject r = pupil(p.get(0));
                if (r == null) return new JSONArray();
                return new JSONArray().put(withNames(pick(r, "PK_STUD_ROLL_ID", "ADMISSION_NAME",
                        "ADMISSION_FATHER_NAME", "ADMISSION_DOB_DATE", "ADMISSION_MOBILE_NUMBER",
                        "ADMISSION_P_ADDRESS", "ADMISSION_STUDENT_PHOTO", "FK_STUD_ROLL_ADMISSION_CLASS",
                        "FK_STUD_ROLL_ADMISSION_SECTION", "FK_STUD_ROLL_ADMISSION_YEAR_ID", "FK_DRIVER_ID",
                        "ROUTE_LATITUDE_FROM", "ROUTE_LONGITUDE_FROM"), r));
            }
            case "SelectTBL_STUD_ROLL_NOTIF": {
                JSONObject counts = counts(p.get(0));
                return counts == null ? new JSONArray() : new JSONArray().put(pick(counts, COUNTS));
            }
            case "SelectTOP50APP_NOTIFICATION": {
                String cls = p.get(0), sec = p.get(1), roll = p.get(2);
                if (pupil(roll) == null || !known(cls, sec, null)) return new JSONArray();
                List<JSONObject> rows = newestFirst(scoped("notifications", roll, cls, sec), "APP_NOTIFICATION_CDATE");
                return array(rows.subList(0, Math.min(50, rows.size())), "APP_NOTIFICATION_TITLE",
                        "APP_NOTIFICATION_TYPE", "APP_NOTIFICATION_DESC", "APP_NOTIFICATION_CDATE");
            }
            case "SelectMEMOByAdmissionId_and_All": {
                String roll = p.get(0), cls = p.get(1), sec = p.get(2);
                if (pupil(roll) == null || !known(cls, sec, null)) return new JSONArray();
                return array(scoped("memos", roll, cls, sec), "PK_MEMO_ID", "MEMO_TITTLE",
                        "MEMO_DESCRIPTION", "MEMO_SENTDATE", "MEMO_DATE");
            }
            case "Select_HOMEWORK_BY_CLASS_SECTION_ID":
                return array(where("homework", "FK_CLASS_ID", p.get(0), "FK_SECTION_ID", p.get(1)),
                        "PK_HOMEWORK_ID", "HOMEWORK_TITLE", "HOMEWORK_DESC", "HOMEWORK_CDATE",
                        "HOMEWORK_SUBMISSION_DATE");
            case "SelectSub_To_Class_By_Class_ID":
                return array(where("subjects", "FK_CLASS_ID", p.get(0)), "PK_SUBJECT_ID", "ADMISSION_SUBJECT_NAME");
            case "Select_Studymaterials_BY_CLASS_SECTION_ID":
                return array(where("study_materials", "FK_CLASS_ID", p.get(0), "FK_SECTION_ID", p.get(1),
                        "FK_SUBJECT_ID", p.get(2)), "STUDY_MATERIAL_TITLE", "STUDY_MATERIAL_DESC",
                        "STUDY_MATERIAL_FILE");
            case "SelectFeedBack_By_Student_ID":
                return array(newestFirst(where("feedback", "FK_STUDENT_ID", p.get(0)), "FEEDBACK_CDATE"),
                        "FEEDBACK_TITLE", "FEEDBACK_DESC", "FEEDBACK_CDATE");
            case "Select_EXAM_MARKS_BY_STUD_ID": {
                JSONArray out = new JSONArray();
                for (JSONObject r : where("marks", "FK_YEAR_ID", p.get(0), "FK_CLASS_ID", p.get(1),
                        "FK_SECTION_ID", p.get(2), "EXAM_TYPE", p.get(3), "FK_ROLL_ID", p.get(4))) {
                    JSONObject row = pick(r, "ACTUAL_MAX_MARKS", "OBTAINED_MAX_MARKS",
                            "ACTUAL_MAX_ACTIVITIES", "OBTAINED_MAX_ACTIVITIES");
                    out.put(row.put("ADMISSION_SUBJECT_NAME", subjectName(s(r, "FK_SUBJECT_ID"))));
                }
                return out;
            }
            case "SELECT_ViewExamDates": {
                JSONArray out = new JSONArray();
                for (JSONObject r : where("exam_dates", "EXAM_TYPE", p.get(0), "FK_YEAR_ID", p.get(1),
                        "FK_CLASS_ID", p.get(2), "FK_SECTION_ID", p.get(3))) {
                    JSONObject row = pick(r, "EXAM_STARTTIME", "EXAM_ENDTIME", "EXAM_DATE");
                    out.put(row.put("FK_SUBJECT_ID", subjectName(s(r, "FK_SUBJECT_ID"))));
                }
                return out;
            }
            case "Select_Attendance_For_Graph": {
                String roll = p.get(0), cls = p.get(1), sec = p.get(2), year = p.get(3);
                if (pupil(roll) == null || !known(cls, sec, year)) return new JSONArray();
                List<JSONObject> days = attendance(year, cls, sec, roll);
                int absent = 0;
                for (JSONObject d : days) if (s(d, "PRESENT").equals("0")) absent++;
                return new JSONArray().put(obj("TOTAL_DAYS", String.valueOf(days.size()),
                        "PRESENT_DAYS", String.valueOf(days.size() - absent), "ABSENT_DAYS", String.valueOf(absent)));
            }
            case "Select_Attendance_For_Absentees": {
                List<JSONObject> absent = new ArrayList<>();
                for (JSONObject d : attendance(p.get(0), p.get(1), p.get(2), p.get(3))) {
                    if (s(d, "PRESENT").equals("0")) absent.add(d);
                }
                return array(absent, "ATTENDANCE_DATE");
            }
            case "SelectQuestion_By_Mob_No": {
                JSONArray out = new JSONArray();
                for (JSONObject q : where("questions", "QUESTION_MOB_NO", p.get(0))) {
                    JSONObject latest = null;
                    for (JSONObject a : where("answers", "FK_QUESTION_ID", s(q, "PK_QUESTION_ID"))) {
                        if (latest == null || id(a, "PK_ANSWER_ID") > id(latest, "PK_ANSWER_ID")) latest = a;
                    }
                    JSONObject row = pick(q, "PK_QUESTION_ID", "QUESTION_DESC", "QUESTION_CDATE");
                    out.put(row.put("ANSWER_DESC", latest == null ? "" : s(latest, "ANSWER_DESC")));
                }
                return out;
            }
            case "SelectQuestion":
                return array(rows("questions"), "PK_QUESTION_ID", "QUESTION_DESC", "QUESTION_CDATE");
            case "SelectAnswer_By_Question_id":
            case "SelectAnswer_By_Question_id_Mon_No_Except_User": {
                JSONArray out = new JSONArray();
                for (JSONObject a : where("answers", "FK_QUESTION_ID", p.get(0))) {
                    if (p.size() > 1 && s(a, "ANSWER_MOB_NO").equals(p.get(1))) continue;
                    JSONObject sender = pupil(s(a, "ANSWER_ROLL_NO"));
                    JSONObject row = pick(a, "PK_ANSWER_ID", "ANSWER_DESC", "ANSWER_CDATE");
                    out.put(row.put("ADMISSION_FATHER_NAME", sender == null ? "" : s(sender, "ADMISSION_FATHER_NAME")));
                }
                return out;
            }
            case "Select_Question_Answer_By_Mobile_No": {
                JSONArray out = new JSONArray();
                for (JSONObject a : where("answers", "ANSWER_MOB_NO", p.get(0))) {
                    JSONObject q = first("questions", "PK_QUESTION_ID", s(a, "FK_QUESTION_ID"));
                    JSONObject row = pick(a, "PK_ANSWER_ID", "ANSWER_DESC", "ANSWER_CDATE");
                    out.put(row.put("QUESTION_DESC", q == null ? "" : s(q, "QUESTION_DESC")));
                }
                return out;
            }
            case "Selecteevent":
                return array(rows("events"), "CALENDER_EVENT_DATE", "CALENDER_EVENT_TITTLE", "CALENDER_EVENT_DESC");
            case "SelectGALLERY_ALBUM":
                return array(rows("albums"), "GalleryAlbum_ID", "GalleryAlbum_Name", "GalleryAlbum_CRET_DATE",
                        "GalleryAlbum_Image");
            case "SelectNEWS":
                return array(rows("news"), "PK_NEWS_ID", "NEWS_TITLE", "NEWS_DESC", "NEWS_DATE", "NEWS_IMAGE");
            case "SelectNEWS_DET_BY_FK":
                return array(where("pictures", "FK_ID", p.get(0)), "NWSIMG");
            case "SEL_DRIVER_LOCATION_BY_DRIVERID":
                return array(where("drivers", "PK_DRIVER_ID", p.get(0)), "LATITUDE", "LONGITUDE");
            case "SELECT_NEW_FEES_TOTAL_PAYMENT_STATUS_BY_STUD": {
                String roll = p.get(0), year = p.get(1);
                JSONObject pupil = pupil(roll);
                if (pupil == null || !known(null, null, year)) return new JSONArray();
                BigDecimal fees = sum(where("fee_particulars", "FK_CLASS_ID",
                        s(pupil, "FK_STUD_ROLL_ADMISSION_CLASS"), "FK_YEAR_ID", year), "CAT_PARTI_DET_AMOUNT");
                List<JSONObject> receipts = where("payments", "FK_ROLL_ID", roll, "FK_YEAR_ID", year);
                BigDecimal paid = BigDecimal.ZERO;
                for (JSONObject r : receipts) paid = paid.add(receiptTotal(r));
                BigDecimal disc = sum(receipts, "DISCOUNT"), fine = sum(receipts, "FINE");
                return new JSONArray().put(obj("TOTAL_FEES", num(fees), "TOTAL_PAID", num(paid),
                        "TOTAL_DISC", num(disc), "TOTAL_FINE", num(fine),
                        "TOTAL_BALANCE", num(fees.subtract(paid).subtract(disc).add(fine))));
            }
            case "SELECT_NEW_FEES_FEEPAYMENT_MAIN_WITH_FKNAME_BY_STUD_ID": {
                JSONArray out = new JSONArray();
                for (JSONObject r : where("payments", "FK_ROLL_ID", p.get(0))) {
                    JSONObject row = pick(r, "PK_FEEPAYMENT_MAIN_ID", "NEW_FEES_FEEPAY_RECIPET_NO",
                            "NEW_FEES_FEEPAY_FEE_DATE");
                    out.put(row.put("NEW_FEES_FEEPAY_TOTAL_PAYMENT", num(receiptTotal(r))));
                }
                return out;
            }
            case "SELECT_NEW_FEES_FEEPAYMENT_DETAILS_BY_FKMAIN_ID":
                return array(where("payment_lines", "FK_FEEPAYMENT_MAIN_ID", p.get(0)),
                        "NEW_FEES_PARTI_NAME", "NEW_FEES_FEEPAY_DET_PAY");
            case "SELECT_PARTICULAR_BY_STUID_CLASS":
                if (pupil(p.get(2)) == null) return new JSONArray();
                return array(where("fee_particulars", "FK_CLASS_ID", p.get(0), "FK_YEAR_ID", p.get(1)),
                        "NEW_FEES_PARTI_NAME", "CAT_PARTI_DET_AMOUNT");
            default:
                return new JSONArray();
        }
    }

    /** Carries out a POST; false when a field it needs is missing or names nothing known. */
    private boolean post(String call, JSONObject b) throws JSONException {
        switch (call) {
            case "UpdateTBL_STUD_ROLL_NOTIF": {
                String count = COUNT_OF_TYPE.get(s(b, "NOTIFYTYP").toUpperCase(java.util.Locale.ROOT));
                JSONObject counts = counts(s(b, "PK_STUD_ROLL_ID"));
                if (count == null || counts == null) return false;
                counts.put(count, "0");
                return true;
            }
            case "AddFeedBack": {
                String roll = s(b, "FK_STUDENT_ID"), title = s(b, "FEEDBACK_TITLE"), desc = s(b, "FEEDBACK_DESC");
                if (pupil(roll) == null || title.trim().isEmpty() || desc.trim().isEmpty()) return false;
                rows("feedback").add(obj("FK_STUDENT_ID", roll, "FEEDBACK_TITLE", title, "FEEDBACK_DESC", desc,
                        "FEEDBACK_CDATE", now("yyyy-MM-dd HH:mm:ss")));
                return true;
            }
            case "AddQuestion": {
                String desc = s(b, "QUESTION_DESC"), roll = s(b, "QUESTION_ROLL_NO"), mobile = s(b, "QUESTION_MOB_NO");
                if (desc.trim().isEmpty() || pupil(roll) == null || !isParent(mobile)) return false;
                rows("questions").add(obj("PK_QUESTION_ID", nextId("questions", "PK_QUESTION_ID"),
                        "QUESTION_DESC", desc, "QUESTION_ROLL_NO", roll, "QUESTION_MOB_NO", mobile,
                        "QUESTION_CDATE", now("dd/MM/yyyy")));
                return true;
            }
            case "AddAnswer": {
                String question = s(b, "FK_QUESTION_ID"), desc = s(b, "ANSWER_DESC");
                String roll = s(b, "ANSWER_ROLL_NO"), mobile = s(b, "ANSWER_MOB_NO");
                if (first("questions", "PK_QUESTION_ID", question) == null || desc.trim().isEmpty()
                        || pupil(roll) == null || !isParent(mobile)) return false;
                rows("answers").add(obj("PK_ANSWER_ID", nextId("answers", "PK_ANSWER_ID"),
                        "FK_QUESTION_ID", question, "ANSWER_DESC", desc, "ANSWER_ROLL_NO", roll,
                        "ANSWER_MOB_NO", mobile, "ANSWER_CDATE", now("dd/MM/yyyy")));
                return true;
            }
            default:
                return false;
        }
    }

    // ---- table helpers ----

    private List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** The rows of table whose keys equal the values; keyValues is key, value, key, value... */
    private List<JSONObject> where(String table, String... keyValues) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length && match; i += 2) match = s(r, keyValues[i]).equals(keyValues[i + 1]);
            if (match) out.add(r);
        }
        return out;
    }

    private JSONObject first(String table, String... keyValues) {
        List<JSONObject> rows = where(table, keyValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rows meant for that roll, for that class and section, or for all (an empty FK matches any). */
    private List<JSONObject> scoped(String table, String roll, String cls, String sec) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(table)) {
            if (any(r, "FK_ROLL_ID", roll) && any(r, "FK_CLASS_ID", cls) && any(r, "FK_SECTION_ID", sec)) out.add(r);
        }
        return out;
    }

    private static boolean any(JSONObject r, String key, String value) {
        return s(r, key).isEmpty() || s(r, key).equals(value);
    }

    private List<JSONObject> attendance(String year, String cls, String sec, String roll) {
        return where("attendance", "FK_YEAR_ID", year, "FK_CLASS_ID", cls, "FK_SECTION_ID", sec, "FK_ROLL_ID", roll);
    }

    private JSONObject pupil(String roll) {
        return first("pupils", "PK_STUD_ROLL_ID", roll);
    }

    private boolean isParent(String mobile) {
        return !mobile.isEmpty() && first("pupils", "ADMISSION_MOBILE_NUMBER", mobile) != null;
    }

    /** Whether each id given (null = not asked) names a class, section or year of the tables. */
    private boolean known(String cls, String sec, String year) {
        return (cls == null || first("classes", "PK_CLASS_ID", cls) != null)
                && (sec == null || first("sections", "PK_SECTION_ID", sec) != null)
                && (year == null || first("years", "PK_YEAR_ID", year) != null);
    }

    /** The pupil's row of unread counts (made, all 0, if the seed has none); null for an unknown roll. */
    private JSONObject counts(String roll) throws JSONException {
        if (pupil(roll) == null) return null;
        JSONObject counts = first("counts", "PK_STUD_ROLL_ID", roll);
        if (counts == null) {
            counts = obj("PK_STUD_ROLL_ID", roll);
            for (String c : COUNTS) counts.put(c, "0");
            rows("counts").add(counts);
        }
        return counts;
    }

    private JSONObject withNames(JSONObject out, JSONObject pupil) throws JSONException {
        JSONObject c = first("classes", "PK_CLASS_ID", s(pupil, "FK_STUD_ROLL_ADMISSION_CLASS"));
        JSONObject sec = first("sections", "PK_SECTION_ID", s(pupil, "FK_STUD_ROLL_ADMISSION_SECTION"));
        out.put("CLASS_NAME", c == null ? "" : s(c, "CLASS_NAME"));
        return out.put("SECTION_NAME", sec == null ? "" : s(sec, "SECTION_NAME"));
    }

    private String subjectName(String id) {
        JSONObject r = first("subjects", "PK_SUBJECT_ID", id);
        return r == null ? "" : s(r, "ADMISSION_SUBJECT_NAME");
    }

    private BigDecimal receiptTotal(JSONObject receipt) {
        return sum(where("payment_lines", "FK_FEEPAYMENT_MAIN_ID", s(receipt, "PK_FEEPAYMENT_MAIN_ID")),
                "NEW_FEES_FEEPAY_DET_PAY");
    }

    private String nextId(String table, String key) {
        long max = 0;
        for (JSONObject r : rows(table)) max = Math.max(max, id(r, key));
        return String.valueOf(max + 1);
    }

    private static long id(JSONObject r, String key) {
        try {
            return Long.parseLong(s(r, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal sum(List<JSONObject> rows, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : rows) {
            String v = s(r, key).trim();
            if (!v.isEmpty()) total = total.add(new BigDecimal(v));
        }
        return total;
    }

    private static String num(BigDecimal n) {
        return n.signum() == 0 ? "0" : n.stripTrailingZeros().toPlainString();
    }

    /** Newest first by a "dd/MM/yyyy..." or "yyyy-MM-dd HH:mm:ss" date; ties: the later row first. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows, String dateKey) {
        List<JSONObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        out.sort(Comparator.comparing((JSONObject r) -> sortKey(s(r, dateKey))).reversed());
        return out;
    }

    private static String sortKey(String date) {
        Matcher m = DMY.matcher(date.trim());
        String d = m.matches() ? m.group(3) + m.group(2) + m.group(1) + m.group(4) : date;
        return d.replaceAll("\\D", "");
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    // ---- JSON helpers (Android's org.json API only) ----

    /** The value as a string, "" when missing or null. */
    private static String s(JSONObject r, String key) {
        return r.isNull(key) ? "" : r.optString(key, "");
    }

    private static JSONObject pick(JSONObject r, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : keys) out.put(k, s(r, k));
        return out;
    }

    private static JSONObject obj(String... keyValues) throws JSONException {
        JSONObject out = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) out.put(keyValues[i], keyValues[i + 1]);
        return out;
    }

    private static JSONArray array(List<JSONObject> rows, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) out.put(pick(r, keys));
        return out;
    }
}
