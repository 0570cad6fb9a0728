// Stand-in for the app's backend, for tests and local runs: the 22 endpoints of the client's
// MyRepository over stubs/backend/data.json, with the state they share (users, devices, bookings, study logs).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String OK = "100", BAD = "200", NO_USER = "300", LIMIT = "400";
    static final Set<String> NAMES = Set.of("login.aspx", "device.aspx", "get_class_list.aspx", "get_class_info.aspx",
            "set_booking_cancel.aspx", "get_booking_monthly.aspx", "get_holiday.aspx", "chk_booking_info.aspx",
            "set_prefer_menu.aspx", "get_web_url.aspx", "get_tutor_list.aspx", "get_topiclist.aspx",
            "get_langq_study_list.aspx", "get_langq_study.aspx", "get_tedlist.aspx", "get_tedfile.aspx",
            "get_audiobook_list.aspx", "get_audiobook_file.aspx", "get_learningServiceInfo", "get_studyLog",
            "set_studyinfo", "faq");

    final JsonObject data;
    final Map<String, JsonObject> users = new LinkedHashMap<>(); // by uid
    final Map<String, JsonObject> classes = new LinkedHashMap<>(); // by class_id
    final List<JsonObject> bookings = new ArrayList<>();
    final List<JsonObject> logs = new ArrayList<>();
    final Map<String, List<JsonObject>> devices = new HashMap<>(); // by login id
    String lastUid;
    int nextBooking = 1;

    Api(String file) {
        try {
            data = JsonParser.parseString(Files.readString(Path.of(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("backend stub data " + file, e);
        }
        for (JsonElement e : data.getAsJsonArray("users")) users.put(s(e, "uid"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("classes")) classes.put(s(e, "class_id"), e.getAsJsonObject());
        LocalDate today = today();
        for (JsonElement e : data.getAsJsonArray("bookings")) {
            JsonObject b = newBooking(s(e, "uid"), s(e, "class_id"), today.plusDays(i(e, "day")).format(YMD), s(e, "stime"),
                    tutor(users.get(s(e, "uid")), s(e, "tutor_id")));
            b.addProperty("attend_status", s(e, "attend_status"));
        }
        for (JsonElement e : data.getAsJsonArray("study_logs")) {
            LocalDateTime end = today.plusDays(i(e, "day")).atTime(10, 0);
            long ms = e.getAsJsonObject().get("studytime").getAsLong();
            JsonObject r = obj("uid", s(e, "uid"), "pcode", s(e, "pcode"), "code", s(e, "code"), "name", s(e, "name"),
                    "startdate", end.minusNanos(ms * 1_000_000).format(STAMP), "enddate", end.format(STAMP),
                    "os", "android_14", "device", "seed", "appversion", "1");
            r.addProperty("studytime", ms);
            logs.add(r);
        }
    }

    // ---------------------------------------------------------------- small helpers

    static String s(JsonElement o, String k) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int i(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null ? 0 : v.getAsInt();
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject ok() {
        return obj("errcode", OK, "errmsg", "");
    }

    static JsonObject fail(String code, String msg) {
        return obj("errcode", code, "errmsg", msg);
    }

    static LocalDate today() {
        return LocalDate.now(SEOUL);
    }

    static LocalDateTime now() {
        return LocalDateTime.now(SEOUL);
    }

    static LocalDate day(String ymd) {
        try {
            return ymd.length() == 8 ? LocalDate.parse(ymd, YMD) : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static LocalDateTime stamp(String s) {
        try {
            return LocalDateTime.parse(s, STAMP);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A URL from data.json "urls" with {name} placeholders filled from name/value pairs. */
    String url(String key, String... kv) {
        JsonObject urls = data.getAsJsonObject("urls");
        String t = key.startsWith("seemore.") ? s(urls.get("seemore"), key.substring(8)) : s(urls, key);
        for (int i = 0; i < kv.length; i += 2) t = t.replace("{" + kv[i] + "}", kv[i + 1]);
        return t;
    }

    JsonObject company(JsonObject u) {
        JsonObject c = data.getAsJsonObject("companies").getAsJsonObject(s(u, "company_id"));
        return c == null ? new JsonObject() : c;
    }

    JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) if (s(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** The user a request names by uid; with no uid, the last one signed in, else the first one. */
    JsonObject user(String uid) {
        if (uid != null && !uid.isEmpty()) return users.get(uid);
        if (lastUid != null) return users.get(lastUid);
        return users.values().iterator().next();
    }

    JsonObject userByLogin(String loginId) {
        for (JsonObject u : users.values()) if (s(u, "login_id").equals(loginId)) return u;
        return null;
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject call(String name, String path, Map<String, String> p) {
        if (!NAMES.contains(name)) return null;
        if (name.equals("faq")) {
            String param = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
            return faq(param);
        }
        if (!"smartstudy".equals(p.get("svcid"))) return fail(BAD, "잘못된 서비스 요청입니다. (svcid)");
        if (name.equals("login.aspx")) return login(p);
        if (name.equals("device.aspx")) return device(p);
        JsonObject u = user(p.get("uid"));
        if (u == null) return fail(NO_USER, "사용자 정보를 찾을 수 없습니다. 다시 로그인해 주세요.");
        String uid = s(u, "uid");
        String code = p.getOrDefault("code", "");
        switch (name) {
            case "get_class_list.aspx": return classList(u);
            case "get_class_info.aspx": return classInfo(u, p.getOrDefault("classid", ""));
            case "set_booking_cancel.aspx": return cancel(u, p.getOrDefault("booking_id", ""), p.getOrDefault("cancel_note", ""));
            case "get_booking_monthly.aspx": return monthly(u, p.getOrDefault("classid", ""), p.getOrDefault("month", ""));
            case "get_holiday.aspx": return holidays(p.getOrDefault("month", ""));
            case "chk_booking_info.aspx": return checkBooking(u, p.getOrDefault("class_id", ""), p.getOrDefault("lesson_date", ""));
            case "set_prefer_menu.aspx": return preferMenu(u, p.getOrDefault("usermenu", ""));
            case "get_web_url.aspx": return seeMore(u);
            case "get_tutor_list.aspx": return tutors(u);
            case "get_topiclist.aspx": return topics(p.getOrDefault("month", ""));
            case "get_langq_study_list.aspx": return tips();
            case "get_langq_study.aspx": return tipImages(code);
            case "get_tedlist.aspx": return tedList();
            case "get_tedfile.aspx": return tedFile(code);
            case "get_audiobook_list.aspx": return audioBooks();
            case "get_audiobook_file.aspx": return audioBookFile(code);
            case "get_learningServiceInfo": return learningInfo(uid, code, p.getOrDefault("pcode", ""));
            case "get_studyLog": return studyLog(uid, code, p.getOrDefault("pcode", ""));
            case "set_studyinfo": return studyRecord(uid, p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- sign-in

    JsonObject login(Map<String, String> p) {
        String id = p.getOrDefault("loginid", ""), pw = p.getOrDefault("psd", "");
        if (id.isEmpty() || pw.isEmpty()) return fail(BAD, "아이디와 비밀번호를 입력해 주세요.");
        JsonObject u = userByLogin(id);
        if (u == null || !s(u, "psd").equals(pw)) return fail(NO_USER, "아이디 또는 비밀번호가 일치하지 않습니다.");
        lastUid = s(u, "uid");
        JsonObject c = company(u), o = ok();
        for (String k : new String[] {"uid", "login_id", "name", "ename", "user_type", "user_gender", "course_stat", "company_id", "user_menu"})
            o.addProperty(k, s(u, k));
        o.addProperty("company_name", s(c, "company_name"));
        o.addProperty("company_tel", s(c, "company_tel"));
        o.addProperty("web_url", url("main", "uid", lastUid));
        List<JsonObject> ds = devices.getOrDefault(id, List.of());
        JsonObject d = ds.isEmpty() ? null : ds.get(ds.size() - 1);
        o.addProperty("device_no", s(d, "deviceno"));
        o.addProperty("device_name", s(d, "devicename"));
        o.addProperty("device_os", s(d, "deviceos"));
        o.addProperty("device_token", "");
        return o;
    }

    JsonObject device(Map<String, String> p) {
        String id = p.getOrDefault("loginid", ""), no = p.getOrDefault("deviceno", "");
        if (userByLogin(id) == null) return fail(NO_USER, "사용자 정보를 찾을 수 없습니다.");
        if (no.isEmpty()) return fail(BAD, "기기 정보가 없습니다.");
        List<JsonObject> ds = devices.computeIfAbsent(id, k -> new ArrayList<>());
        ds.removeIf(d -> s(d, "deviceno").equals(no));
        int limit = data.has("device_limit") ? data.get("device_limit").getAsInt() : 3;
        if (ds.size() >= limit) return fail(LIMIT, "등록 가능한 기기 수(" + limit + "대)를 초과했습니다. 센터에 문의해 주세요.");
        ds.add(obj("deviceno", no, "devicename", p.getOrDefault("devicename", ""), "deviceos", p.getOrDefault("deviceos", ""),
                "date", now().format(STAMP)));
        return ok();
    }

    synchronized boolean changePassword(JsonObject u, String pw) {
        u.addProperty("psd", pw);
        return true;
    }

    JsonObject preferMenu(JsonObject u, String menu) {
        if (!menu.equalsIgnoreCase("S") && !menu.equalsIgnoreCase("L")) return fail(BAD, "메뉴 설정 값이 올바르지 않습니다.");
        u.addProperty("user_menu", menu.toUpperCase());
        return ok();
    }

    // ---------------------------------------------------------------- classes and bookings

    JsonObject userClass(JsonObject u, String classId) {
        for (JsonElement e : u.getAsJsonArray("classes")) if (e.getAsString().equals(classId)) return classes.get(classId);
        return null;
    }

    LocalDate start(JsonObject c) {
        return today().plusDays(i(c, "start_day"));
    }

    LocalDate end(JsonObject c) {
        return today().plusDays(i(c, "end_day"));
    }

    boolean bookable(JsonObject c) {
        return s(c, "booking_flag").equalsIgnoreCase("Y") && !today().isAfter(end(c));
    }

    List<JsonObject> active(String uid, String classId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : bookings)
            if (s(b, "uid").equals(uid) && s(b, "class_id").equals(classId) && s(b, "cancel_date").isEmpty()) l.add(b);
        l.sort(Comparator.comparing(b -> s(b, "booking_date") + s(b, "stime")));
        return l;
    }

    int remain(String uid, JsonObject c) {
        return i(c, "lesson_cnt") - active(uid, s(c, "class_id")).size();
    }

    JsonObject classRow(JsonObject u, JsonObject c, int seq) {
        String uid = s(u, "uid"), id = s(c, "class_id");
        JsonObject o = obj("class_id", id, "class_name", s(c, "class_name"), "product_id", s(c, "product_id"),
                "product_name", s(c, "product_name"), "class_sdate", start(c).format(YMD), "class_edate", end(c).format(YMD),
                "booking_flag", bookable(c) ? "Y" : "N", "web_url", url("class_page", "class_id", id, "uid", uid));
        o.addProperty("seq", seq);
        o.addProperty("lesson_cnt", i(c, "lesson_cnt"));
        o.addProperty("assign_cnt", active(uid, id).size());
        o.addProperty("remain_cnt", remain(uid, c));
        return o;
    }

    JsonObject classList(JsonObject u) {
        JsonObject c = company(u), o = ok();
        o.addProperty("notice_redirect", s(c, "notice_redirect").isEmpty() ? "N" : s(c, "notice_redirect"));
        o.addProperty("notice_url", s(c, "notice_url"));
        o.addProperty("pw_date_flag", s(c, "pw_date_flag").isEmpty() ? "N" : s(c, "pw_date_flag"));
        JsonArray list = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("classes")) {
            JsonObject cls = classes.get(e.getAsString());
            if (cls != null) list.add(classRow(u, cls, list.size() + 1));
        }
        o.add("classlist", list);
        return o;
    }

    JsonObject classInfo(JsonObject u, String classId) {
        JsonObject c = userClass(u, classId);
        if (c == null) return fail(BAD, "수강 정보를 찾을 수 없습니다.");
        boolean ldf = s(c, "ldf_flag").equalsIgnoreCase("Y");
        JsonObject o = ok();
        o.addProperty("booking_flag", bookable(c) ? "Y" : "N");
        o.addProperty("ldf_flag", ldf ? "Y" : "N");
        o.addProperty("ldf_url", ldf ? url("ldf", "class_id", classId, "uid", s(u, "uid")) : "");
        return o;
    }

    String attend(JsonObject b) {
        if (!s(b, "attend_status").isEmpty()) return s(b, "attend_status");
        LocalDateTime end = day(s(b, "booking_date")).atTime(Integer.parseInt(s(b, "etime").substring(0, 2)),
                Integer.parseInt(s(b, "etime").substring(2, 4)));
        return end.isBefore(now()) ? "Y" : "R";
    }

    JsonObject bookingRow(JsonObject b) {
        return obj("booking_id", s(b, "booking_id"), "booking_date", s(b, "booking_date"), "stime", s(b, "stime"),
                "etime", s(b, "etime"), "tutor_id", s(b, "tutor_id"), "tutor_name", s(b, "tutor_name"), "attend_status", attend(b));
    }

    JsonObject monthly(JsonObject u, String classId, String month) {
        JsonObject c = userClass(u, classId);
        if (c == null) return fail(BAD, "수강 정보를 찾을 수 없습니다.");
        if (!month.matches("\\d{6}")) return fail(BAD, "조회 월이 올바르지 않습니다.");
        JsonObject o = ok();
        o.addProperty("class_name", s(c, "class_name"));
        o.addProperty("reserve_yn", bookable(c) && remain(s(u, "uid"), c) > 0 ? "Y" : "N");
        JsonArray list = new JsonArray();
        for (JsonObject b : active(s(u, "uid"), classId)) if (s(b, "booking_date").startsWith(month)) list.add(bookingRow(b));
        o.add("bookinglist", list);
        return o;
    }

    /** Holidays of a yyyyMM month: the fixed MMdd ones of that year and the ones a day offset from today. */
    TreeMap<String, String> holidayMap(String month) {
        TreeMap<String, String> m = new TreeMap<>();
        if (!month.matches("\\d{6}")) return m;
        for (JsonElement e : data.getAsJsonArray("holidays")) {
            String d = e.getAsJsonObject().has("day") ? today().plusDays(i(e, "day")).format(YMD) : month.substring(0, 4) + s(e, "date");
            if (d.startsWith(month)) m.put(d, s(e, "name"));
        }
        return m;
    }

    JsonObject holidays(String month) {
        try {
            YearMonth.parse(month, DateTimeFormatter.ofPattern("yyyyMM"));
        } catch (DateTimeParseException e) {
            return fail(BAD, "조회 월이 올바르지 않습니다.");
        }
        JsonArray list = new JsonArray();
        holidayMap(month).forEach((d, n) -> list.add(obj("seq", String.valueOf(list.size() + 1), "holiday", d, "holiday_name", n)));
        JsonObject o = ok();
        o.add("holidaylist", list);
        return o;
    }

    /** Why a lesson on that day can't be booked, or null when it can. */
    String refusal(JsonObject u, String classId, String date) {
        JsonObject c = userClass(u, classId);
        if (c == null) return "수강 정보를 찾을 수 없습니다.";
        LocalDate d = day(date);
        if (d == null) return "날짜 형식이 올바르지 않습니다.";
        if (d.isBefore(today())) return "지난 날짜는 예약할 수 없습니다.";
        if (!bookable(c)) return "예약할 수 없는 과정입니다.";
        if (d.isBefore(start(c)) || d.isAfter(end(c))) return "수강 기간이 아닌 날짜입니다.";
        String h = holidayMap(date.substring(0, 6)).get(date);
        if (h != null) return "휴일(" + h + ")에는 수업이 없습니다.";
        if (remain(s(u, "uid"), c) <= 0) return "남은 수업이 없습니다.";
        for (JsonObject b : active(s(u, "uid"), classId)) if (s(b, "booking_date").equals(date)) return "이미 예약된 날짜입니다.";
        return null;
    }

    JsonObject checkBooking(JsonObject u, String classId, String date) {
        String why = refusal(u, classId, date);
        JsonObject o = why == null ? ok() : fail(BAD, why);
        o.addProperty("web_url", why == null ? "https://web.service.example/smartstudy2/reservation/index.jsp?companyid="
                + s(u, "company_id") + "&user_id=" + s(u, "uid") + "&cuid=" + classId + "&date=" + date : "");
        return o;
    }

    JsonObject tutor(JsonObject u, String tutorId) {
        JsonArray ts = company(u).getAsJsonArray("tutors");
        if (ts == null || ts.size() == 0) return obj("id", "", "tutor_name", "", "tutor_ename", "");
        for (JsonElement t : ts) if (s(t, "id").equals(tutorId)) return t.getAsJsonObject();
        return ts.get(0).getAsJsonObject();
    }

    JsonObject newBooking(String uid, String classId, String date, String stime, JsonObject tutor) {
        LocalDateTime st = day(date).atTime(Integer.parseInt(stime.substring(0, 2)), Integer.parseInt(stime.substring(2, 4)));
        String etime = st.plusMinutes(data.has("lesson_minutes") ? data.get("lesson_minutes").getAsInt() : 20).format(DateTimeFormatter.ofPattern("HHmm"));
        String name = s(tutor, "tutor_name").isEmpty() ? s(tutor, "tutor_ename") : s(tutor, "tutor_name");
        JsonObject b = obj("booking_id", String.format("B%04d", nextBooking++), "uid", uid, "class_id", classId,
                "booking_date", date, "stime", stime, "etime", etime, "tutor_id", s(tutor, "id"), "tutor_name", name,
                "booked_at", now().format(STAMP));
        bookings.add(b);
        return b;
    }

    /** Books a lesson for the reservation page: the booking, or the reason as a String. */
    synchronized Object book(JsonObject u, String classId, String date, String stime, String tutorId) {
        String why = refusal(u, classId, date);
        if (why != null) return why;
        boolean slot = false;
        for (JsonElement e : data.getAsJsonArray("slots")) slot |= e.getAsString().equals(stime);
        if (!slot) return "수업 시간을 선택해 주세요.";
        LocalDateTime st = day(date).atTime(Integer.parseInt(stime.substring(0, 2)), Integer.parseInt(stime.substring(2, 4)));
        if (!st.isAfter(now())) return "이미 지난 시간입니다.";
        return newBooking(s(u, "uid"), classId, date, stime, tutor(u, tutorId));
    }

    JsonObject cancel(JsonObject u, String bookingId, String note) {
        if (note.isEmpty()) return fail(BAD, "취소 사유를 입력해 주세요.");
        JsonObject b = null;
        for (JsonObject x : bookings)
            if (s(x, "booking_id").equals(bookingId) && s(x, "uid").equals(s(u, "uid")) && s(x, "cancel_date").isEmpty()) b = x;
        if (b == null) return fail(BAD, "예약 정보를 찾을 수 없습니다.");
        LocalDateTime st = day(s(b, "booking_date")).atTime(Integer.parseInt(s(b, "stime").substring(0, 2)),
                Integer.parseInt(s(b, "stime").substring(2, 4)));
        if (!st.isAfter(now())) return fail(BAD, "이미 시작한 수업은 취소할 수 없습니다.");
        b.addProperty("cancel_date", now().format(STAMP));
        b.addProperty("cancel_note", note);
        JsonObject o = ok();
        o.addProperty("cancel_date", s(b, "cancel_date"));
        return o;
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject seeMore(JsonObject u) {
        JsonObject o = ok();
        for (String k : new String[] {"myinfo", "passwd", "leveltest", "terms", "privacy", "qna", "manual"})
            o.addProperty(k, url("seemore." + k, "uid", s(u, "uid"), "company_id", s(u, "company_id")));
        return o;
    }

    JsonObject faq(String companyId) {
        JsonObject c = data.getAsJsonObject("companies").getAsJsonObject(companyId);
        JsonObject o = c == null ? fail(BAD, "FAQ 정보가 없습니다.") : ok();
        o.addProperty("company_id", companyId);
        JsonArray list = new JsonArray();
        if (c != null) for (JsonElement e : c.getAsJsonArray("faq")) list.add(obj("q", s(e, "q"), "a", s(e, "a")));
        o.add("list", list);
        return o;
    }

    JsonObject tutors(JsonObject u) {
        JsonObject c = company(u), o = ok();
        o.addProperty("company_name", s(c, "company_name"));
        JsonArray list = new JsonArray();
        if (c.has("tutors")) for (JsonElement t : c.getAsJsonArray("tutors"))
            list.add(obj("tutor_name", s(t, "tutor_name"), "tutor_ename", s(t, "tutor_ename"), "image", url("tutor_image", "id", s(t, "id")),
                    "greeting", s(t, "greeting"), "profile1", s(t, "profile1"), "profile2", s(t, "profile2"), "profile3", s(t, "profile3")));
        o.add("tutors", list);
        return o;
    }

    /** Topics of a yyyyMM month (all when none is given); each topic's month is an offset from this month. */
    JsonObject topics(String month) {
        JsonArray list = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("topics"))
            if (month.isEmpty() || month.equals(YearMonth.from(today()).plusMonths(t.getAsJsonObject().get("month_offset").getAsInt()).format(DateTimeFormatter.ofPattern("yyyyMM"))))
                list.add(obj("title", s(t, "title"), "link", url("topic", "id", s(t, "id"))));
        JsonObject o = ok();
        o.add("topiclist", list);
        return o;
    }

    JsonObject tips() {
        JsonArray list = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("tips")) list.add(obj("code", s(t, "code"), "title", s(t, "title")));
        JsonObject o = ok();
        o.add("tiplist", list);
        return o;
    }

    JsonObject tipImages(String code) {
        JsonObject t = find("tips", "code", code);
        if (t == null) return fail(BAD, "팁 정보를 찾을 수 없습니다.");
        JsonObject o = ok();
        o.addProperty("url", url("tip_base"));
        o.add("images", t.getAsJsonArray("images").deepCopy());
        return o;
    }

    JsonObject tedList() {
        JsonArray list = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("ted"))
            list.add(obj("book_code", s(t, "book_code"), "book_name", s(t, "book_name"), "book_cover", url("ted_cover", "code", s(t, "book_code"))));
        JsonObject o = ok();
        o.add("booklist", list);
        return o;
    }

    JsonObject tedFile(String code) {
        if (find("ted", "book_code", code) == null) return fail(BAD, "콘텐츠를 찾을 수 없습니다.");
        JsonObject o = ok();
        o.addProperty("ctsurl", url("ted_zip", "code", code));
        return o;
    }

    JsonObject audioBooks() {
        List<JsonObject> shown = new ArrayList<>(), hidden = new ArrayList<>();
        for (JsonElement b : data.getAsJsonArray("audiobooks")) {
            JsonObject r = obj("book_code", s(b, "book_code"), "book_name", s(b, "book_name"), "book_cover", s(b, "book_cover"),
                    "book_type", s(b, "book_type"), "book_yn", s(b, "book_yn"), "status", s(b, "status"));
            (s(b, "book_yn").equalsIgnoreCase("Y") ? shown : hidden).add(r);
        }
        JsonArray list = new JsonArray();
        shown.forEach(list::add);
        hidden.forEach(list::add); // the client indexes the full list by grid position: non-"Y" books go last
        JsonObject o = ok();
        o.addProperty("url", url("audio_cover_base"));
        o.add("books", list);
        return o;
    }

    JsonObject audioBookFile(String code) {
        JsonObject b = find("audiobooks", "book_code", code);
        if (b == null || !s(b, "book_yn").equalsIgnoreCase("Y")) return fail(BAD, "콘텐츠를 찾을 수 없습니다.");
        if (!s(b, "status").equals("1")) return fail(BAD, "권한이 없습니다.");
        JsonObject o = ok();
        o.addProperty("ctsurl", url("audio_zip", "code", code));
        return o;
    }

    // ---------------------------------------------------------------- study logs

    JsonObject studyRecord(String uid, Map<String, String> p) {
        String pcode = p.getOrDefault("pcode", ""), code = p.getOrDefault("code", ""), name = p.getOrDefault("name", "");
        if (pcode.isEmpty() || code.isEmpty() || name.isEmpty()) return fail(BAD, "학습 정보가 올바르지 않습니다.");
        LocalDateTime st = stamp(p.getOrDefault("startdate", "")), en = stamp(p.getOrDefault("enddate", ""));
        if (st == null || en == null || en.isBefore(st)) return fail(BAD, "학습 일시가 올바르지 않습니다.");
        long ms;
        try {
            ms = Long.parseLong(p.getOrDefault("studytime", ""));
        } catch (NumberFormatException e) {
            return fail(BAD, "학습 시간이 올바르지 않습니다.");
        }
        if (ms < 0) return fail(BAD, "학습 시간이 올바르지 않습니다.");
        JsonObject r = obj("uid", uid, "pcode", pcode, "code", code, "name", name, "startdate", st.format(STAMP), "enddate", en.format(STAMP),
                "os", p.getOrDefault("os", ""), "device", p.getOrDefault("device", ""), "appversion", p.getOrDefault("appversion", ""));
        r.addProperty("studytime", ms);
        logs.add(r);
        return ok();
    }

    JsonArray studyList(String uid, String code, String pcode) {
        String pc = pcode.isEmpty() ? "audiobook" : pcode;
        TreeMap<String, JsonObject> by = new TreeMap<>();
        for (JsonObject r : logs) {
            if (!s(r, "uid").equals(uid) || !s(r, "code").equals(code) || !s(r, "pcode").equals(pc)) continue;
            JsonObject e = by.computeIfAbsent(s(r, "name"), n -> {
                JsonObject x = obj("name", n, "date", "");
                x.addProperty("cnt", 0);
                return x;
            });
            e.addProperty("cnt", e.get("cnt").getAsInt() + 1);
            String d = stamp(s(r, "enddate")).format(SHOW);
            if (d.compareTo(s(e, "date")) > 0) e.addProperty("date", d);
        }
        JsonArray a = new JsonArray();
        by.values().forEach(a::add);
        return a;
    }

    JsonObject studyLog(String uid, String code, String pcode) {
        JsonObject o = code.isEmpty() ? fail(BAD, "콘텐츠 코드가 없습니다.") : ok();
        o.add("studyList", studyList(uid, code, pcode));
        return o;
    }

    /** Sums for the dashboard (ms), plus the per-track list when code is given (AudioBookActivity reads that). */
    JsonObject learningInfo(String uid, String code, String pcode) {
        long total = 0, today = 0;
        String lastAudio = "", lastTed = "", day = today().format(YMD);
        for (JsonObject r : logs) {
            if (!s(r, "uid").equals(uid)) continue;
            String end = s(r, "enddate");
            if (s(r, "pcode").equals("audiobook")) {
                long ms = r.get("studytime").getAsLong();
                total += ms;
                if (end.startsWith(day)) today += ms;
                if (end.compareTo(lastAudio) > 0) lastAudio = end;
            } else if (s(r, "pcode").equals("ted") && end.compareTo(lastTed) > 0) {
                lastTed = end;
            }
        }
        JsonObject a = obj("studyDate", lastAudio.isEmpty() ? "" : stamp(lastAudio).format(SHOW));
        a.addProperty("studyTime", total);
        a.addProperty("todayStudyTime", today);
        JsonObject o = ok();
        o.add("audiobook", a);
        o.add("ted", obj("studyDate", lastTed.isEmpty() ? "" : stamp(lastTed).format(SHOW)));
        o.add("studyList", code.isEmpty() ? new JsonArray() : studyList(uid, code, pcode));
        return o;
    }
}
