// Stand-in for the app's backend, for tests and local runs: the plainest web pages the app opens
// (class page, reservation form, notices, LDF, account pages, portals, topics), calling window.NativeObj.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static stub.server.Api.s;

final class Pages {
    private Pages() {}

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** Calls a NativeObj method when the page runs inside the app. */
    static String call(String js) {
        return "<script>if (window.NativeObj) NativeObj." + js + ";</script>";
    }

    static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Writes the page for the request's path, or returns false when there is none. */
    static boolean serve(BackendStub.Req r, Api api) {
        String html;
        synchronized (api) {
            html = render(r, api);
        }
        if (html == null) return false;
        r.html(html.startsWith("!") ? 400 : 200, html.startsWith("!") ? html.substring(1) : html);
        return true;
    }

    static String render(BackendStub.Req r, Api api) {
        String p = r.path;
        JsonObject u = api.user(r.p("user_id")); // same fallback as the API when the app sends no uid
        switch (p) {
            case "/":
                if (r.host.startsWith("wbook.") || r.host.startsWith("article.")) return portal(r, api);
                return notice(api);
            case "/smartstudy2/main.jsp":
                return u == null ? noUser() : page("스마트 스터디", "<p>" + esc(s(u, "name")) + "님, 안녕하세요.</p>");
            case "/smartstudy2/class/detail.jsp":
                return u == null ? noUser() : classPage(api, u, r.p("cuid"));
            case "/smartstudy2/reservation/index.jsp":
            case "/smartstudy2/reservation/lc/assign.jsp":
                return u == null ? noUser() : reservation(r, api, u);
            case "/smartstudy2/ldf/ldf_list.jsp":
                return u == null ? noUser() : ldfList(api, u);
            case "/smartstudy2/ldf/ldf_view.jsp":
                return u == null ? noUser() : page("LDF", "<p>과정 " + esc(r.p("cuid")) + "의 학습 피드백입니다.</p><p>발음: 좋음 / 문법: 보통 / 어휘: 좋음</p>");
            case "/smartstudy2/member/info.jsp":
                return u == null ? noUser() : page("내 정보", "<p>이름: " + esc(s(u, "name")) + " (" + esc(s(u, "ename")) + ")</p><p>아이디: "
                        + esc(s(u, "login_id")) + "</p><button onclick=\"NativeObj.goChangeInfo()\">확인</button>");
            case "/smartstudy2/member/password.jsp":
                return u == null ? noUser() : password(r, api, u);
            case "/smartstudy2/leveltest.jsp":
                return page("레벨 테스트", "<p>레벨 테스트는 센터에서 예약해 주세요.</p>");
            case "/smartstudy2/terms.html":
                return page("이용약관", "<p>제1조 (목적) 이 약관은 학습 서비스 이용 조건을 정합니다.</p>");
            case "/smartstudy2/privacy.html":
                return page("개인정보 처리방침", "<p>수집 항목: 이름, 아이디, 기기 정보, 학습 기록.</p>");
            case "/smartstudy2/manual.html":
                return page("이용 안내", "<p>달력에서 날짜를 골라 수업을 예약하세요.</p><button onclick=\"NativeObj.onGuideClose()\">닫기</button>");
            default:
                if (p.startsWith("/topic/") && p.endsWith(".html")) {
                    JsonObject t = api.find("topics", "id", p.substring(7, p.length() - 5));
                    return t == null ? null : page(s(t, "title"), "<p>" + esc(s(t, "body")) + "</p>");
                }
                return null;
        }
    }

    static String noUser() {
        return "!" + page("오류", "<p>사용자 정보를 찾을 수 없습니다.</p>");
    }

    /** The notice page; its /#/notice/company/uid part is a fragment, so it is one page at "/". */
    static String notice(Api api) {
        StringBuilder b = new StringBuilder("<ul id=\"notices\">");
        for (JsonElement n : api.data.getAsJsonArray("notices"))
            b.append("<li><b>").append(esc(s(n, "title"))).append("</b><p>").append(esc(s(n, "body"))).append("</p></li>");
        return page("공지사항", b + "</ul><p id=\"who\"></p><script>document.getElementById('who').textContent = location.hash;</script>"
                + call("setNoticeBg('white')"));
    }

    static String portal(BackendStub.Req r, Api api) {
        String kind = r.host.startsWith("wbook.") ? "전자책" : "아티클";
        JsonObject u = api.userByLogin(r.p("id"));
        if (u == null || !s(u, "psd").equals(r.p("pwd"))) return page(kind + " 포털", "<p>로그인 정보가 올바르지 않습니다.</p>");
        return page(kind + " 포털", "<p>" + esc(s(u, "name")) + "님의 " + kind + " 서재입니다.</p><ul><li>Reading 1</li><li>Reading 2</li></ul>");
    }

    static String classPage(Api api, JsonObject u, String classId) {
        JsonObject c = api.userClass(u, classId);
        if (c == null) return "!" + page("오류", "<p>수강 정보를 찾을 수 없습니다.</p>");
        String uid = s(u, "uid");
        StringBuilder b = new StringBuilder("<p>" + esc(s(c, "product_name")) + " (" + api.start(c).format(Api.YMD) + " ~ "
                + api.end(c).format(Api.YMD) + ")</p><p>남은 수업: <span id=\"remain\">" + api.remain(uid, c) + "</span> / "
                + Api.i(c, "lesson_cnt") + "</p>");
        if (api.bookable(c)) b.append("<button id=\"reserve\" onclick=\"NativeObj.goCalendar('").append(esc(classId)).append("')\">수업 예약</button>");
        b.append("<ul id=\"bookings\">");
        for (JsonObject k : api.active(uid, classId)) {
            String d = s(k, "booking_date"), st = s(k, "stime"), et = s(k, "etime");
            String when = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) + " " + st.substring(0, 2) + ":" + st.substring(2)
                    + "~" + et.substring(0, 2) + ":" + et.substring(2);
            b.append("<li id=\"").append(esc(s(k, "booking_id"))).append("\">").append(esc(when)).append(" ").append(esc(s(k, "tutor_name")))
                    .append(" [").append(api.attend(k)).append("]");
            if (api.attend(k).equals("R"))
                b.append(" <button onclick=\"NativeObj.goCancelBooking('").append(esc(s(k, "booking_id") + "_" + when.replace(' ', '_')))
                        .append("')\">취소</button>");
            b.append("</li>");
        }
        return page(s(c, "class_name"), b + "</ul>");
    }

    /** GET: the booking form; POST: books the lesson and tells the app (goAssignCalendar, or the LDF status=assign URL). */
    static String reservation(BackendStub.Req r, Api api, JsonObject u) {
        String classId = r.p("cuid"), date = r.p("date"), msg = "";
        boolean lc = r.path.endsWith("/assign.jsp");
        if (r.method.equals("POST")) {
            Object res = api.book(u, classId, date, r.p("stime"), r.p("tutor_id"));
            if (res instanceof JsonObject) {
                JsonObject k = (JsonObject) res;
                String done = "<p id=\"done\">예약되었습니다: " + esc(s(k, "booking_id")) + " " + esc(date) + " " + esc(s(k, "stime")) + "</p>";
                if (lc) return page("예약 완료", done + "<script>location.href = 'assign.jsp?status=assign&user_id=" + enc(s(u, "uid")) + "';</script>");
                return page("예약 완료", done + call("goAssignCalendar()"));
            }
            msg = (String) res;
        } else if (r.p("status").equals("assign")) {
            return page("예약 완료", "<p>예약되었습니다.</p>");
        } else {
            String why = api.refusal(u, classId, date);
            if (why != null) msg = why;
        }
        StringBuilder b = new StringBuilder();
        if (!msg.isEmpty()) b.append("<p id=\"error\">").append(esc(msg)).append("</p>");
        b.append("<form method=\"post\" action=\"").append(lc ? "assign.jsp" : "index.jsp").append("\">")
                .append(hidden("companyid", r.p("companyid"))).append(hidden("user_id", s(u, "uid")))
                .append(hidden("cuid", classId)).append(hidden("date", date))
                .append("<p>날짜: ").append(esc(date)).append("</p><p>시간: <select name=\"stime\">");
        LocalDate d = Api.day(date);
        for (JsonElement e : api.data.getAsJsonArray("slots")) {
            String t = e.getAsString();
            boolean past = d == null || !d.atTime(Integer.parseInt(t.substring(0, 2)), Integer.parseInt(t.substring(2))).isAfter(Api.now());
            if (!past) b.append("<option value=\"").append(t).append("\">").append(t, 0, 2).append(':').append(t.substring(2)).append("</option>");
        }
        b.append("</select></p><p>강사: <select name=\"tutor_id\">");
        JsonElement ts = api.company(u).get("tutors");
        if (ts != null) for (JsonElement t : ts.getAsJsonArray())
            b.append("<option value=\"").append(esc(s(t, "id"))).append("\">").append(esc(s(t, "tutor_ename"))).append("</option>");
        return page("수업 예약", b + "</select></p><button type=\"submit\">예약하기</button></form>");
    }

    static String ldfList(Api api, JsonObject u) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonElement e : u.getAsJsonArray("classes")) {
            JsonObject c = api.classes.get(e.getAsString());
            if (c != null && s(c, "ldf_flag").equalsIgnoreCase("Y"))
                b.append("<li><a href=\"").append(esc(api.url("ldf", "class_id", s(c, "class_id"), "uid", s(u, "uid")))).append("\">")
                        .append(esc(s(c, "product_name"))).append("</a></li>");
        }
        return page("LDF", b + "</ul>");
    }

    /** GET: the form; POST: changes the password here, then hands it to the app (goChangePw). */
    static String password(BackendStub.Req r, Api api, JsonObject u) {
        String msg = "";
        if (r.method.equals("POST")) {
            String pw = r.params.getOrDefault("pw", ""), pw2 = r.params.getOrDefault("pw2", "");
            if (!s(u, "psd").equals(r.params.getOrDefault("old", ""))) msg = "현재 비밀번호가 일치하지 않습니다.";
            else if (pw.length() < 4) msg = "새 비밀번호는 4자 이상이어야 합니다.";
            else if (!pw.equals(pw2)) msg = "새 비밀번호가 서로 다릅니다.";
            else {
                api.changePassword(u, pw);
                return page("비밀번호 변경", "<p id=\"done\">변경되었습니다.</p>" + call("goChangePw(" + Api.GSON.toJson(pw).replace("<", "\\u003c") + ")"));
            }
        }
        return page("비밀번호 변경", (msg.isEmpty() ? "" : "<p id=\"error\">" + esc(msg) + "</p>")
                + "<form method=\"post\" action=\"password.jsp\">" + hidden("user_id", s(u, "uid"))
                + "<p>현재 비밀번호 <input type=\"password\" name=\"old\"></p><p>새 비밀번호 <input type=\"password\" name=\"pw\"></p>"
                + "<p>확인 <input type=\"password\" name=\"pw2\"></p><button type=\"submit\">변경</button></form>");
    }
}
