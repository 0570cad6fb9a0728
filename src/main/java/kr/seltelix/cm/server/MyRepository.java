/*
 * Declares the app's server calls for Retrofit to implement: each method maps to one endpoint and
 * returns an unstarted Call, which the caller runs with execute or enqueue, and the response body
 * is converted into the named data class. All but one send a form-encoded POST whose fields come
 * from the caller's map; setFaqInfoToken instead issues a GET with its argument placed in the URL
 * path. The interface keeps no state, so the calls may be made in any order.
 */
package kr.seltelix.cm.server;

import java.util.Map;

import kr.seltelix.cm.data.AudioBookData;
import kr.seltelix.cm.data.AudioBookFileData;
import kr.seltelix.cm.data.BookingCheckData;
import kr.seltelix.cm.data.BookingData;
import kr.seltelix.cm.data.ClassInfo;
import kr.seltelix.cm.data.ClassInfoStatus;
import kr.seltelix.cm.data.FaqData;
import kr.seltelix.cm.data.HolidayData;
import kr.seltelix.cm.data.LearningServiceInfoData;
import kr.seltelix.cm.data.LearningServiceInfoLogData;
import kr.seltelix.cm.data.LoginData;
import kr.seltelix.cm.data.ResultData;
import kr.seltelix.cm.data.SeeMoreData;
import kr.seltelix.cm.data.StudyCancelData;
import kr.seltelix.cm.data.TedBookData;
import kr.seltelix.cm.data.TedFileData;
import kr.seltelix.cm.data.TipData;
import kr.seltelix.cm.data.TipImageData;
import kr.seltelix.cm.data.TopicData;
import kr.seltelix.cm.data.TutorInfoData;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every path here begins with a slash, so Retrofit resolves it from the root of the base URL's
 * host and drops any path the base URL carries.
 */
public interface MyRepository {

    /**
     * Each map entry becomes one name=value pair in a URL-encoded form body; a null key or value
     * makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app/device.aspx")
    Call<ResultData> getDeviceToken(
            @FieldMap Map<String, String> map

    );

    /**
     * A returned Call can run only once; to retry, clone it or call this method again.
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app/login.aspx")
    Call<LoginData> getLgoinToken(
            @FieldMap Map<String, String> map

    );

    /**
     * Reads get_class_info into ClassInfoStatus, while getClassToken below reads get_class_list
     * into ClassInfo; the two differ in both path and result type.
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_class_info.aspx")
    Call<ClassInfoStatus> getClassStatusToken(
            @FieldMap Map<String, String> map

    );

    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_class_list.aspx")
    Call<ClassInfo> getClassToken(
            @FieldMap Map<String, String> map

    );

    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_holiday.aspx")
    Call<HolidayData> setHolidayToken(
            @FieldMap Map<String, String> map

    );


    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_booking_monthly.aspx")
    Call<BookingData> setBookingToken(
            @FieldMap Map<String, String> map

    );

    @FormUrlEncoded
    @POST("/api/smartstudy/app/chk_booking_info.aspx")
    Call<BookingCheckData> setBookingCheckToken(
            @FieldMap Map<String, String> map

    );

    @FormUrlEncoded
    @POST("/api/smartstudy/app/set_booking_cancel.aspx")
    Call<StudyCancelData> setStudyCancelInfoToken(
            @FieldMap Map<String, String> map

    );


    /**
     * Parses into ResultData, the same type getDeviceToken and setStudyTimeInfoToken use, so their
     * replies share one shape.
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app/set_prefer_menu.aspx")
    Call<ResultData> setPreferenceToken(
            @FieldMap Map<String, String> map

    );

    //강의보기 내용
    @FormUrlEncoded
    @POST("/api/smartstudy/app//get_web_url.aspx")
    Call<SeeMoreData> setSeeMoreToken(
            @FieldMap Map<String, String> map

    );

    //테드 & mp3 북리스트 불러오기
    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_tedlist.aspx")
    Call<TedBookData> setTedListToken(
            @FieldMap Map<String, String> map

    );

    //테드파일 목록 불러오기
    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_tedfile.aspx")
    Call<TedFileData> setTedFileToken(
            @FieldMap Map<String, String> map

    );

    /*****
     *  콘텐츠 목록관련
     *
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_audiobook_list.aspx")
    Call<AudioBookData> setAudioBookCoverListInfoToken(
            @FieldMap Map<String, String> map

    );
    /*****
     *  콘텐츠 목록관련
     *
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_audiobook_file.aspx")
    Call<AudioBookFileData> setAudioBookFileToken(
            @FieldMap Map<String, String> map

    );

    /****
     *
     *  일일팁 받아오기....
     *
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_langq_study.aspx")
    Call<TipImageData> setTipImageListToken(
            @FieldMap Map<String, String> map

    );
    /**
     * Shares the get_langq_study prefix with setTipImageListToken but targets a separate endpoint
     * and parses into TipData rather than TipImageData.
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app/get_langq_study_list.aspx")
    Call<TipData> setTipListToken(
            @FieldMap Map<String, String> map

    );

    /**
     *
     * FAQ
     */

    @GET("/faq/{path}")
    Call<FaqData> setFaqInfoToken(@Path("path") String str);

    @FormUrlEncoded
    @POST("/api/smartstudy/app//get_tutor_list.aspx")
    Call<TutorInfoData> setTutorInfoToken(@FieldMap Map<String, String> map);


    /***
     *
     * 학습 시간 정보 전송
     */
    @FormUrlEncoded
    @POST("/studyLog/set_studyinfo")
    Call<ResultData> setStudyTimeInfoToken(
            @FieldMap Map<String, String> map

    );

    /**
     * Declaring the method sends nothing until the Call runs; with enqueue, Retrofit on Android
     * delivers the callback on the main thread.
     */
    @FormUrlEncoded
    @POST("/api/smartstudy/app//get_topiclist.aspx")
    Call<TopicData> setTopicToken(
            @FieldMap Map<String, String> map

    );

    /*****
     *
     *  Log temp information receive
     *
     *
     */
    @FormUrlEncoded
    @POST("/learningService/get_learningServiceInfo")
    Call<LearningServiceInfoData> setLearningServiceToken(
            @FieldMap Map<String, String> map

    );

    /**
     * Posts to the same learningService prefix as setLearningServiceToken but reads the reply as
     * LearningServiceInfoLogData.
     */
    @FormUrlEncoded
    @POST("/learningService/get_studyLog")
    Call<LearningServiceInfoLogData> setLearningServiceLogToken(
            @FieldMap Map<String, String> map

    );
}
