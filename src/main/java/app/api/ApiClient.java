/*
 * Turns each public request method into a queued Retrofit call on the MyRepository service and
 * reports the outcome to one ResponseListener. enqueue puts a fresh one-element slot in pending
 * before queuing, the caller's setListener fills that slot, and the callback reads it when the
 * answer arrives. Callbacks are posted to the main looper, so a caller on the main thread that
 * calls setListener straight after the request fills the slot before the callback can run.
 */
package app.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.player.core.ApiErrorParser;

import kr.seltelix.cm.server.MyRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client over MyRepository, kept in MyApp.urlLoader. Every request is queued and
 * answers on the main thread through the listener set right after the request call.
 */
public class ApiClient {

    /**
     * Every constructor call reassigns this field, so all clients share it and it holds the
     * instance of the one built last.
     */
    public static Retrofit retrofit;

    private final String baseUrl;
    private final MyRepository repository;
    /**
     * A listener set before any request goes into this initial array, which the first enqueue
     * replaces, so that listener is never read.
     */
    private ResponseListener[] pending = new ResponseListener[1];

    public ApiClient(Activity activity, String baseUrl) {
        this.baseUrl = baseUrl;
        // Posting through a main-looper Handler makes onResponse and onFailure run on the main
        // thread.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        repository = retrofit.create(MyRepository.class);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Sets the listener of the request made just before; it is read when that answer arrives.
     */
    public void setListener(ResponseListener listener) {
        pending[0] = listener;
    }

    private void enqueue(Call call) {
        // Each request gets a new array, so an earlier request that is still running keeps its own
        // listener when a later request installs another slot.
        final ResponseListener[] slot = pending = new ResponseListener[1];
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // isSuccessful holds for status codes 200 to 299. slot[0] must have been set
                    // by then, or this line throws NullPointerException.
                    slot[0].onSuccess(response);
                } else {
                    // For any other status code, the listener receives only the message that
                    // ApiErrorParser takes from the response.
                    slot[0].onError(ApiErrorParser.parseApiError(response).message());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport or conversion failures pass on the Throwable's message, which may be
                // null.
                slot[0].onError(t.getMessage());
            }
        });
    }

    /**
     * Each request method only builds the call and queues it. The caller must call setListener
     * next, before it issues another request.
     */
    public void fetchLogin(Map map) { enqueue(repository.getLgoinToken(map)); }

    public void fetchDevice(Map map) { enqueue(repository.getDeviceToken(map)); }

    public void fetchClass(Map map) { enqueue(repository.getClassToken(map)); }

    public void fetchClassStatus(Map map) { enqueue(repository.getClassStatusToken(map)); }

    public void setHoliday(Map map) { enqueue(repository.setHolidayToken(map)); }

    public void setBooking(Map map) { enqueue(repository.setBookingToken(map)); }

    public void setBookingCheck(Map map) { enqueue(repository.setBookingCheckToken(map)); }

    public void setStudyCancelInfo(Map map) { enqueue(repository.setStudyCancelInfoToken(map)); }

    public void setPreference(Map map) { enqueue(repository.setPreferenceToken(map)); }

    public void setSeeMore(Map map) { enqueue(repository.setSeeMoreToken(map)); }

    public void setTedList(Map map) { enqueue(repository.setTedListToken(map)); }

    public void setTedFile(Map map) { enqueue(repository.setTedFileToken(map)); }

    public void setAudioBookCoverListInfo(Map map) { enqueue(repository.setAudioBookCoverListInfoToken(map)); }

    public void setAudioBookFile(Map map) { enqueue(repository.setAudioBookFileToken(map)); }

    public void setTipList(Map map) { enqueue(repository.setTipListToken(map)); }

    public void setTipImageList(Map map) { enqueue(repository.setTipImageListToken(map)); }

    /**
     * Unlike its neighbours, this method takes a path string instead of a parameter map.
     */
    public void setFaqInfo(String path) { enqueue(repository.setFaqInfoToken(path)); }

    public void setTutorInfo(Map map) { enqueue(repository.setTutorInfoToken(map)); }

    public void setStudyTimeInfo(Map map) { enqueue(repository.setStudyTimeInfoToken(map)); }

    public void setTopic(Map map) { enqueue(repository.setTopicToken(map)); }

    public void setLearningService(Map map) { enqueue(repository.setLearningServiceToken(map)); }

    public void setLearningServiceLog(Map map) { enqueue(repository.setLearningServiceLogToken(map)); }

    /**
     * For each request, exactly one of these methods is called, on the main thread.
     */
    public interface ResponseListener {
        void onSuccess(Response response);

        void onError(String message);
    }
}
