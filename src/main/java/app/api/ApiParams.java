package app.api;

import app.player.core.AppLog;

import java.util.HashMap;
import java.util.Map;

import kr.seltelix.cm.common.MyApp;

/**
 * API 파라미터 생성 유틸리티
 *
 * API 요청에 필요한 파라미터를 생성하는 정적 메서드 모음입니다.
 * 공통 파라미터(agent, svcid, uid)와 API별 고유 파라미터를 조합합니다.
 */
public abstract class ApiParams {

    //region 로그인
    /**
     * 로그인 파라미터 생성
     * @return 로그인 API 파라미터 맵
     */
    public static Map createLoginParams() {
        // Every builder returns a new mutable HashMap whose keys are request field names, so
        // spelling matters, for example company_id versus companyid. Values are read from MyApp at
        // call time.
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        // Login sends loginid and psd instead of uid.
        map.put("loginid", MyApp.loginId);
        map.put("psd", MyApp.loginPassword);
        // 비밀번호는 로그에 남기지 않음
        Map logged = new HashMap<>(map);
        logged.put("psd", "****");
        // HashMap.toString does not keep insertion order, so logged keys may appear in any order.
        AppLog.log("====params====" + logged.toString());
        return map;
    }
    //endregion

    //region 기본 파라미터
    /**
     * 기본 파라미터 생성 (agent, svcid, uid)
     * @return 기본 파라미터 맵
     */
    public static Map createBaseParams() {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        // Every builder here that sends uid takes it from MyApp.uid.
        map.put("uid", MyApp.uid);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 에이전트 파라미터 생성
     * @return agent, svcid, uid 파라미터 맵
     */
    public static Map createAgentParams() {
        // Same three keys and values as createBaseParams.
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 세션 파라미터 생성
     * @return agent, svcid, uid 파라미터 맵
     */
    public static Map createSessionParams() {
        return createBaseParams();
    }

    /**
     * 회사 ID 파라미터 생성
     * @return company_id를 포함한 파라미터 맵
     */
    public static Map createCompanyIdParams() {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        // Uses the key company_id, while createCompanyUidParams and createCompanyParams send
        // companyid. MyApp.loginData must be set before calling, or this throws
        // NullPointerException.
        map.put("company_id", MyApp.loginData.getCompany_id());
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * UID 파라미터 생성
     * @return agent, svcid, uid 파라미터 맵
     */
    public static Map createUidParams() {
        // Same keys and values as createBaseParams.
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 사용자 파라미터 생성
     * @return agent, svcid, uid 파라미터 맵
     */
    public static Map createUserParams() {
        // Same keys and values as createBaseParams.
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 회사 UID 파라미터 생성
     * @return companyid를 포함한 파라미터 맵
     */
    public static Map createCompanyUidParams() {
        // Same keys as createCompanyParams; both send companyid and need MyApp.loginData set.
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("companyid", MyApp.loginData.getCompany_id());
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 회사 파라미터 생성
     * @return companyid를 포함한 파라미터 맵
     */
    public static Map createCompanyParams() {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("companyid", MyApp.loginData.getCompany_id());
        AppLog.log("====params====" + map.toString());
        return map;
    }
    //endregion


    //region 단일 코드 기반 파라미터
    /**
     * 코드 파라미터 생성
     * @param code 코드 값
     * @return code를 포함한 파라미터 맵
     */
    public static Map createCodeParams(String code) {
        // Same keys as createCodeOnlyParams and createCodeUidParams. A null code is stored as a
        // null value.
        Map map = new HashMap<>();
        map.put("svcid", "smartstudy");
        map.put("agent", MyApp.agent);
        map.put("uid", MyApp.uid);
        map.put("code", code);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 코드 전용 파라미터 생성
     * @param code 코드 값
     * @return code를 포함한 파라미터 맵
     */
    public static Map createCodeOnlyParams(String code) {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("code", code);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 코드 + UID 파라미터 생성
     * @param code 코드 값
     * @return code와 uid를 포함한 파라미터 맵
     */
    public static Map createCodeUidParams(String code) {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("code", code);
        AppLog.log("====params====" + map.toString());
        return map;
    }
    //endregion

    //region 코드 + Pcode 파라미터
    /**
     * 코드 + Pcode 파라미터 생성
     * @param code 코드 값
     * @param pcode pcode 값
     * @return code, pcode, uid를 포함한 파라미터 맵
     */
    public static Map createCodePcodeParams(String code, String pcode) {
        // Sends no agent key, unlike most builders here.
        Map map = new HashMap<>();
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("code", code);
        map.put("pcode", pcode);
        AppLog.log("====params====" + map.toString());
        return map;
    }
    //endregion

    //region 학습 관련 파라미터
    /**
     * 예약 취소 파라미터 생성
     * @param bookingId 예약 ID
     * @param cancelNote 취소 사유
     * @return 예약 취소 API 파라미터 맵
     */
    public static Map createCancelBookingParams(String bookingId, String cancelNote) {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("booking_id", bookingId);
        map.put("cancel_note", cancelNote);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 레슨 파라미터 생성
     * @param classId 강좌 ID
     * @param lessonDate 레슨 날짜
     * @param userType 사용자 타입
     * @return class_id, lesson_date, user_type을 포함한 파라미터 맵
     */
    public static Map createLessonParams(String classId, String lessonDate, String userType) {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("class_id", classId);
        map.put("lesson_date", lessonDate);
        map.put("user_type", userType);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 강좌 + 월 파라미터 생성
     * @param classId 강좌 ID
     * @param month 월
     * @return month, classid를 포함한 파라미터 맵
     */
    public static Map createMonthClassParams(String classId, String month) {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("month", month);
        map.put("classid", classId);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 월 파라미터 생성
     * @param month 월
     * @return month를 포함한 파라미터 맵
     */
    public static Map createMonthParams(String month) {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("month", month);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 강좌 ID 파라미터 생성
     * @param classId 강좌 ID
     * @return classid를 포함한 파라미터 맵
     */
    public static Map createClassParams(String classId) {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("classid", classId);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 학습 기록 파라미터 생성
     * @param code 코드
     * @param pcode pcode 값
     * @param name 이름
     * @param startDate 학습 시작 일시
     * @param endDate 학습 종료 일시
     * @param studyTime 학습 시간
     * @param os 운영체제 정보
     * @param device 단말기 정보
     * @param appVersion 앱 버전
     * @return 학습 기록 API 파라미터 맵
     */
    public static Map createStudyRecordParams(String code, String pcode, String name,
                                               String startDate, String endDate,
                                               long studyTime, String os, String device,
                                               String appVersion) {
        // Sends no agent key. studytime becomes its decimal string, so 90 becomes "90".
        Map map = new HashMap<>();
        map.put("svcid", "smartstudy");
        map.put("pcode", pcode);
        map.put("code", code);
        map.put("name", name);
        map.put("uid", MyApp.uid);
        map.put("startdate", startDate);
        map.put("enddate", endDate);
        map.put("studytime", studyTime + "");
        map.put("os", os);
        map.put("device", device);
        map.put("appversion", appVersion);
        AppLog.log("====params====" + map.toString());
        return map;
    }
    //endregion

    //region 기타 파라미터
    /**
     * 단말기 정보 파라미터 생성
     * @param deviceInfo 가변 인자 배열 [0]: 단말기 번호, [1]: 단말기명, [2]: 단말기 OS
     * @return 단말기 정보 API 파라미터 맵
     */
    public static Map createDeviceParams(String... deviceInfo) {
        // deviceInfo needs at least three elements (number, name, OS). Fewer throw
        // ArrayIndexOutOfBoundsException, and extras are ignored. Sends loginid rather than uid.
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("loginid", MyApp.loginId);
        map.put("deviceno", deviceInfo[0] );
        map.put("devicename", deviceInfo[1]);
        map.put("deviceos", deviceInfo[2]);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 사용자 메뉴 파라미터 생성
     * @param userMenu 사용자 메뉴 키
     * @return 사용자 메뉴 API 파라미터 맵
     */
    public static Map createUserMenuParams(String userMenu) {
        Map map = new HashMap<>();
        map.put("agent", MyApp.agent);
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        map.put("usermenu", userMenu);
        AppLog.log("====params====" + map.toString());
        return map;
    }

    /**
     * 기본 파라미터 생성 (svcid, uid)
     * @return svcid, uid 파라미터 맵
     */
    public static Map createBasicParams() {
        // Sends only svcid and uid, with no agent key.
        Map map = new HashMap<>();
        map.put("svcid", "smartstudy");
        map.put("uid", MyApp.uid);
        AppLog.log("====params====" + map.toString());
        return map;
    }
    //endregion
}
