/*
 * Runs a screen that lists one book's audio tracks and controls their playback through a bound
 * MediaPlayerService. On create it turns a learning-log JSON extra into a map keyed by file name
 * and builds the header, controls and seek bar. A background task then loads the book JSON from a
 * zip and sets the encryption mode from a stored custom path. The parsed tracks are merged with
 * log counts, the saved position for the book code is restored, and the list is bound to the
 * RecyclerView. The first play binds and starts the service; later plays are sent as a broadcast,
 * and the service reports back through PlayerCallback. currentIndex, audioList and the "pos_" plus
 * book code preference are shared state that every navigation method keeps in step.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiParams;

import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.AudioPreferences;
import app.player.core.DefaultPreferences;
import util.RecyclerItemTouchListener;

import app.player.ui.AudioDecryptor;
import app.player.ui.BookParser;
import app.player.ui.HeaderBar;
import app.player.ui.IconToggleGroup;

import app.adapter.AudioTrackAdapter;

import kr.seltelix.cm.R;

import listener.ItemClickListener;
import player.PlayerCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.AudioData;
import kr.seltelix.cm.data.LearningServiceInfoLogData;
import kr.seltelix.cm.data.ResultData;
import kr.seltelix.cm.service.AudioService;
import kr.seltelix.cm.service.MediaPlayerService;
import kr.seltelix.cm.view.FlexibleThumbSeekbar;
import kr.seltelix.cm.view.SnappingLinearLayoutManager;

import retrofit2.Response;

/**
 * AudioPlayActivity
 *
 * - LOCAL 오디오 파일 재생 UI
 * - 재생 / 일시정지 / 이전 / 다음 / 재생 타입 처리
 */
public class AudioPlayActivity extends BaseActivity implements AlertDialogFragment.ResultListener {

    /**
     * Created in prepareAudioFiles on the background thread and reused by loadAudioList to parse
     * the JSON, so loadAudioList depends on prepareAudioFiles having run first.
     */
    private BookParser audioLoader;

    /**
     * Holds this activity; the helper classes take it as their Context.
     */
    private Activity context;

    // 서비스
    // 현재 실행 중인 플레이어 서비스
    private MediaPlayerService mediaPlayerService;
    /**
     * syncPlayState acts only when this is non-null.
     */
    private AudioService audioService;

    private SnappingLinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private AudioTrackAdapter adapter;
    private AppCompatTextView currentTimeView;
    private AppCompatTextView totalTimeView;

    private FlexibleThumbSeekbar seekBar;

    /**
     * Maps an audio file name to its learning-log entry; onCreate replaces it with the result of
     * parseLessonLogs before any track list exists.
     */
    private Map lessonLogs = new HashMap<String, LearningServiceInfoLogData.ListData>();

    // 전체 트랙 리스트
    private ArrayList audioList = new ArrayList();

    private HeaderBar headerBar;
    private IconToggleGroup playbackControl;
    private AudioDecryptor audioDecryptor;
    private AppCompatTextView bookNameView;
    private AppCompatTextView trackTitleView;
    /**
     * Folder that holds plain mp3 tracks when a path is stored for the current book; an empty
     * value selects encrypted mode.
     */
    private String customAudioPath;
    // 현재 재생 중 트랙 번호
    private int currentIndex = 0;
    /**
     * Last state reported by control position 0; it is written to AudioPreferences on every play
     * and re-sent to the service by applyPlayType.
     */
    private int playType = 0;
    /**
     * Stays true until prepareAudioFiles runs, and is true again whenever no custom path is
     * stored.
     */
    private boolean encrypted = true;
    /**
     * True for two seconds after the first back press; a second press inside that window finishes
     * the activity.
     */
    private boolean backPressed = false;

    /**
     * Shows progress on the UI thread, prepares the book JSON off it, then hides progress and
     * parses the JSON back on the UI thread, because loadAudioList writes to views.
     */
    class LoadAudioListTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Void... voids) {
            return prepareAudioFiles();
        }

        @Override
        protected void onPostExecute(String json) {
            hideProgress();
            loadAudioList(json);
        }
    }

    /**
     * 재생 상태 브로드캐스트 수신용 receiver
     * ACTION = "PREPARED", "PLAY_STATE_CHANGED"
     * - UI 상태 동기화
     */
    private BroadcastReceiver playReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every matching broadcast triggers a full refresh from the service state, whatever
            // the action is.
            syncPlayState();
        }
    };
    /**
     * serviceBound becomes true only after the binder has been received and the callback attached,
     * so code that checks the flag can expect a usable service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            bindPlayerService(service);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    /**
     * Decides between bind-and-start and broadcast in playAudio and whether releaseService
     * unbinds; it is also saved and restored under "serviceStatus".
     */
    boolean serviceBound = false;

    // 플레이어 이벤트 콜백
    private PlayerCallback playerCallback = new PlayerCallback() {

        @Override
        public void onPlaybackCompleted() {
            // On completion the stored playType is sent to the service again; what plays next is
            // governed by that type.
            applyPlayType();
        }

        /* uiEvent implementation from MediaPlayerService */
        @Override
        public void onAudioIndexChanged(int pos) {
            AppLog.log("====valuePostion===" + pos);
            // Called when the service changes track itself, so currentIndex and the saved position
            // follow the service.
            seekToIndex(pos);
        }

        @Override
        public void onPlaybackRecorded(long playTime, String lastDate, String audioName) {
            // The record is credited to the book and file at currentIndex. The service's audioName
            // goes out as the gubunCd argument, and "audiobook" is passed as gubun.
            if (audioList != null && audioList.get(currentIndex) != null) {
                String bookCode = ((AudioData) audioList.get(currentIndex)).getBook_code();
                String audioFile = ((AudioData) audioList.get(currentIndex)).getAudio_file();

                sendLearningLog(
                        bookCode,
                        "audiobook",
                        audioFile,
                        lastDate,
                        audioName,
                        playTime,
                        MyApp.loginData.getDevice_os(),
                        MyApp.loginData.getDevice_name(),
                        AppUtils.getAppVersionName(context)
                );
            }
        }


        @Override
        public void onProgressChanged(int pos) {
            // pos is in the same unit as the service's getDuration, because both feed the same
            // seek bar.
            updateSeekBar(pos);
        }

        @Override
        public void onPlaybackStopped() {
            resetProgress();
        }


        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            AppLog.log("====isPlaying===" + isPlaying);
            updateServicePlaying(isPlaying);
        }

        @Override
        public void onAudioFileNotFound() {
            AppLog.log("=====fileNotFound=====");
            // A file the service cannot find leaves the list unselected and the play control off.
            showPausedState();
        }


    };

    /**
     * 뒤로가기 두 번 눌러 종료 처리
     */
    @Override
    public void onBackPressed() {
        if (backPressed) {
            finish();
            return;
        }

        backPressed = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // A Handler on the main looper clears the flag after 2000 ms, so a second press at 1.5 s
        // exits and one at 2.5 s only shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressed = false;
            }
        }, 2000L);
    }

    /**
     * Activity onCreate 진입 시 호출
     * - 전체화면 설정 및 UI 초기화
     * - 복호화 및 트랙 목록 비동기 로딩 시작
     *
     * @param savedInstanceState : 상태 복원용 번들
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        AppUtils.setupFullscreenDisplay(this);

        setContentView(R.layout.activity_audio_play);
        // Adds this screen to the app-wide activity list kept in MyApp.
        MyApp.activities.add(context);
        // The "audioArrayList" extra is read as a JSON string of log entries, not as a list
        // object.
        lessonLogs = parseLessonLogs((String) getIntent().getSerializableExtra("audioArrayList"));
        setupHeaderBar();
        initViews();
        initMediaControl();
        // The views must exist before the task finishes, because loadAudioList writes bookNameView
        // and attaches the adapter to recyclerView.
        initSeekBar();

        new LoadAudioListTask().execute();
    }

    /**
     * Unregisters the receiver first; it unbinds and stops the service only if a connection was
     * made.
     */
    private void releaseService() {
        unregisterPlayReceiver();
        if (serviceBound) {
            unbindService(serviceConnection);
            stopMediaService();
        }
    }


    /**
     * A successful study record bumps the play count and then asks the service to play according
     * to its audio type. A failure shows the server message and resets the player.
     */
    private void onResult(Response response) {
        ResultData resultData = (ResultData) response.body();
        AppLog.log("=====result : " + resultData.getErrcode());

        if (resultData.isSuccess()) {
            incrementPlayCount();
            if (mediaPlayerService != null) {
                mediaPlayerService.playByAudioType();
            }
        } else {
            showMessage(resultData.getErrmsg());
            if (mediaPlayerService != null) {
                mediaPlayerService.resetPlayer();
            }
        }
    }

    private void initMediaControl() {
        playbackControl = new IconToggleGroup(context);
        // The listener is registered through the static IconToggleGroup.setListener, not on the
        // playbackControl instance.
        IconToggleGroup.setListener(new IconToggleGroup.ToggleListener() {

            @Override
            public void onIconLongClick(int position, int state) {
            }

            @Override
            public void onIconClick(int position, int state) {
                AppLog.log("====" + position + "====" + state);
                // position picks the control and state its toggle value; handlePlayerEvent maps
                // them to actions.
                handlePlayerEvent(position, state);
            }
        });
    }

    /**
     * 오디오 리소스 준비
     * - 일반 모드: ZIP 복호화
     * - 사용자 지정 경로 모드: 암호화 여부 판단
     * - 최종 JSON 문자열 반환
     *
     * @return JSON 문자열
     */
    private String prepareAudioFiles() {
        audioLoader = new BookParser(context);
        // For a gsFileName of "b1", this reads entry "b1.json" from dataPath plus "b1.zip".
        final String json = audioLoader.loadBookJson(MyApp.dataPath + MyApp.gsFileName + ".zip", MyApp.gsFileName + ".json");
        customAudioPath = DefaultPreferences.getDefaultString(context, MyApp.gsFileName);
        // The stored string is keyed by the book file name: a missing or empty value means
        // encrypted playback, and any other value is used as the mp3 folder.
        encrypted = TextUtils.isEmpty(customAudioPath);
        AppLog.log("======isEncryption : " + (encrypted ? "있다" : "없다") + ", customAudioPath : " + customAudioPath);
        return json;
    }

    private void setupHeaderBar() {
        String[] states = new String[1];
        states[0] = context.getResources().getString(R.string.header_text);
        headerBar = new HeaderBar(context);
        headerBar.setTexts(R.drawable.header_icon, -99, states);
        headerBar.setListener(new HeaderBar.HeaderListener() {

            @Override
            public void onPressed(int position) {
                // Any header press opens the sign-in screen and finishes this one.
                AppUtils.startActivityAndFinish(context, AudioBook_SiginActivity.class);
            }
        });
    }

    private void initSeekBar() {
        seekBar = (FlexibleThumbSeekbar) findViewById(R.id.seek_bar);
        currentTimeView = (AppCompatTextView) findViewById(R.id.current_time);
        totalTimeView = (AppCompatTextView) findViewById(R.id.total_time);
        seekBar.incrementProgressBy(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; updateSeekBar's setProgress calls arrive with
                // fromUser false, so progress updates do not loop back into seeks.
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AppLog.log("===onStartTrackingTouch===");
                // Playback pauses while the thumb is held and resumes on release, so a drag seeks
                // without audible jumps.
                pauseAudio();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppLog.log("===onStopTrackingTouch===");
                resumeAudio();
            }
        });
    }

    private void initViews() {
        audioDecryptor = new AudioDecryptor(context);
        bookNameView = (AppCompatTextView) findViewById(R.id.book_name);
        trackTitleView = (AppCompatTextView) findViewById(R.id.track_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The recycler uses this snapping vertical manager; every smoothScrollToPosition call in
        // this class goes through it.
        layoutManager = new SnappingLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Resets the player before stopAndCleanup; both steps are skipped harmlessly while no service
     * is connected.
     */
    private void stopPlayback() {
        if (mediaPlayerService != null) {
            mediaPlayerService.resetPlayer();
        }
        stopMediaService();
    }

    /**
     * 선택된 트랙 재생
     * - 로컬 파일 존재 여부 체크
     * - MediaPlayerService 시작 (최초 1회)
     *
     * @param audioIndex : 재생할 트랙 index
     */
    private void playAudio(int audioIndex) {
        AppLog.log("=====isEncryption : " + encrypted + ", customAudioPath : " + customAudioPath + ", MyApp.gsFileName : " + MyApp.gsFileName + ", audios : " + ((AudioData) audioList.get(audioIndex)).getAudio_file() + ", playType : " + playType);
        boolean fileExists = true;

        // Only plain mode checks the disk. The path is customAudioPath, a separator, the track's
        // audio_file and ".mp3", so "/sdcard/book" and "01" give "/sdcard/book/01.mp3". Encrypted
        // tracks are not checked here.
        if (!encrypted) {
            if (audioList != null && audioList.get(audioIndex) != null) {
                File file = new File(customAudioPath + File.separator + ((AudioData) audioList.get(audioIndex)).getAudio_file() + ".mp3");

                fileExists = file.exists();
            } else {
                fileExists = true;
            }
        }

        // A missing file leaves the paused UI and a message, stops the service and returns before
        // any preference or service state changes.
        if (!fileExists) {
            showPausedState();
            showMessage(getResources().getString(R.string.file_not_found));
            stopPlayback();
            return;
        }
        // AudioList 전송
        DefaultPreferences.putDefaultInt(context, "pos_" + ((AudioData) audioList.get(0)).getBook_code(), audioIndex);
        // These preferences pass the index, play type, file name, folder and encryption flag to
        // the service, so they are written before the service is started or signalled.
        AudioPreferences audioPrefs = new AudioPreferences(context);
        audioPrefs.setAudioIndex(audioIndex);
        audioPrefs.setAudioType(playType);
        audioPrefs.setAudioFile(MyApp.gsFileName);
        audioPrefs.setAudioFilePath(customAudioPath);
        audioPrefs.setAudioFileExtension(encrypted);

        // On the first play the whole list is saved, then the service is bound to receive
        // callbacks and started so it keeps running on its own.
        if (!serviceBound) {
            AppLog.log("====serviceBound");
            audioPrefs.saveAudioList(audioList);
            AppLog.log("AudioVersion==true");
            Intent serviceIntent = new Intent(AudioPlayActivity.this, MediaPlayerService.class);
            // Bind to LocalService
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            startService(serviceIntent);
        } else {
            AppLog.log("====serviceBound is not");
            // Once bound, a new track is requested by a broadcast limited to this app's package,
            // carrying audioIndex.
            Intent broadcastIntent = new Intent("kr.seltelix.audiobook.PlayNewAudio");
            broadcastIntent.setPackage(getPackageName());
            broadcastIntent.putExtra("audioIndex", audioIndex);
            sendBroadcast(broadcastIntent);
        }
    }

    /**
     * 복원된 JSON 데이터를 파싱하여 트랙 리스트 생성
     *
     * @param bookJson : 트랙 JSON 문자열
     */
    private void loadAudioList(String bookJson) {
        // A null JSON from the loader leaves the list empty and only logs.
        if (bookJson != null) {
            audioList = audioLoader.parseBook(bookJson);

            AppLog.log("====prepareData : " + audioList);

            // Log counts are matched by audio_file: a log entry with cnt 3 for "ch01" sets that
            // track's count to "3" and copies its date.
            for (int i = 0; i < audioList.size(); i++) {
                LearningServiceInfoLogData.ListData logEntry = (LearningServiceInfoLogData.ListData) lessonLogs.get(((AudioData) audioList.get(i)).getAudio_file());
                if (logEntry != null) {
                    ((AudioData) audioList.get(i)).setCount("" + logEntry.getCnt());
                    ((AudioData) audioList.get(i)).setLast_date(logEntry.getDate());
                }
            }

            if (audioList != null) {
                String bookName = ((AudioData) audioList.get(0)).getBook_name();
                String bookCode = ((AudioData) audioList.get(0)).getBook_code();
                bookNameView.setText(bookName);
                int pos = DefaultPreferences.getDefaultInt(context, "pos_" + bookCode);
                // A saved position past the end falls back to the first track; a saved 7 with five
                // tracks gives 0.
                if (pos > audioList.size() - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex = pos;
                }
            }
            // Attaching the adapter also registers the play receiver and syncs the UI.
            initRecyclerView();
        } else {
            AppLog.log("===json is null===");
        }
    }

    /**
     * 서비스 → Activity UI 동기화용 Broadcast 등록
     * - PREPARED / PLAY_STATE_CHANGED 수신
     */
    private void registerPlayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("PREPARED");
        filter.addAction("PLAY_STATE_CHANGED");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from within this app.
        registerReceiver(playReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void handlePlayerEvent(int position, int state) {
        AppLog.log("====pos====" + position);
        AppLog.log("====status====" + state);
        // Position 0 sets the play type, 1 moves back, 2 toggles play or pause and 3 moves
        // forward; other positions are ignored.
        if (position == 0) {
            setPlayType(state);
        } else if (position == 1) {
            playPrevious();
        } else if (position == 2) {
            handlePlayStatus(state);
        } else if (position == 3) {
            playNext();
        }
    }

    private void playNext() {
        // Wraps from the last track to the first: with five tracks, index 4 becomes 0.
        currentIndex = currentIndex == audioList.size() - 1 ? 0 : currentIndex + 1;
        // The title and saved position change locally before the service is told to skip, so they
        // change even with no service connected.
        showTrack(currentIndex);
        if (mediaPlayerService != null) {
            mediaPlayerService.skipToNext();
        }
    }

    private void resetProgress() {
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }

    private void handlePlayStatus(int state) {
        // For position 2, state 0 pauses and 1 plays.
        if (state == 0) {
            // State 0 pauses; state 1 resumes a connected service or starts playback of
            // currentIndex when none is connected.
            if (mediaPlayerService != null) {
                mediaPlayerService.pauseAndNotify();
            }
        } else if (state == 1) {
            if (mediaPlayerService != null) {
                AppLog.log("====status is resumeMedia====");
                mediaPlayerService.resumeAndNotify();
            } else {
                AppLog.log("====status is playAudio====");
                // The first press of play selects the current track in the list before starting
                // it.
                selectTrack(currentIndex);
                playAudio(currentIndex);
            }
        }
    }

    private void setPlayType(int type) {
        // Kept locally so the next playAudio writes it to preferences, and also sent to a
        // connected service at once.
        playType = type;
        if (mediaPlayerService != null) {
            mediaPlayerService.setAudioType(type);
        }
    }

    private void updateServicePlaying(boolean isPlaying) {
        AppLog.log("====servicePlaying : " + isPlaying);
        if (isPlaying) {
            showPlayingState();
        } else {
            showPausedState();
        }
    }

    private void seekToIndex(int pos) {
        currentIndex = pos;
        // The saved position is keyed by the first track's book code, the same key that
        // loadAudioList reads.
        DefaultPreferences.putDefaultInt(getApplicationContext(), "pos_" + ((AudioData) audioList.get(0)).getBook_code(), pos);
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(currentIndex);
        }
    }

    /**
     * 이전 트랙 재생
     * - index 감소
     * - 첫 번째 트랙일 경우 마지막 트랙으로 이동
     */
    private void playPrevious() {
        // Steps back with a wrap: index 0 of five tracks gives 5 minus 1, which is 4, and index 3
        // gives 2.
        currentIndex = (currentIndex == 0 ? audioList.size() : currentIndex) - 1;
        showTrack(currentIndex);
        if (mediaPlayerService != null) {
            mediaPlayerService.moveToPrevious();
        }
    }

    /**
     * progress is in the seek bar's units, whose maximum updateSeekBar sets to the service
     * duration.
     */
    private void seekTo(int progress) {
        if (mediaPlayerService != null) {
            mediaPlayerService.setSeekPosition(progress);
        }
    }

    private void stopMediaService() {
        if (mediaPlayerService != null) {
            mediaPlayerService.stopAndCleanup();
        }
    }


    /**
     * Re-sends the stored type only; the type is not changed here.
     */
    private void applyPlayType() {
        if (mediaPlayerService != null) {
            mediaPlayerService.setAudioType(playType);
        }
    }


    private void pauseAudio() {
        if (mediaPlayerService != null) {
            mediaPlayerService.pauseAndNotify();
        }
    }

    private void resumeAudio() {
        if (mediaPlayerService != null) {
            mediaPlayerService.resumeAndNotify();
        }
    }

    private void initRecyclerView() {
        // The adapter shares audioList, so the selection and count changes made elsewhere appear
        // after notifyDataSetChanged.
        adapter = new AudioTrackAdapter(getApplicationContext(), audioList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int index) {
                AppLog.log("====index===" + index);

                // A tap makes the tapped row current, highlights it and plays it.
                currentIndex = index;
                selectTrack(currentIndex);
                playAudio(currentIndex);
            }
        }));

        // The receiver is registered only once the adapter exists; unregisterPlayReceiver uses the
        // adapter as the sign that this has happened.
        registerPlayReceiver();
        syncPlayState();
    }

    private void showTrack(int pos) {
        if (audioList != null && audioList.get(pos) != null) {
            // The position is saved only when the list and item exist, but the title is set in all
            // cases.
            DefaultPreferences.putDefaultInt(context, "pos_" + ((AudioData) audioList.get(0)).getBook_code(), pos);
        }

        // Track number 3 and file "ch03" show as "3 - " on one line and "ch03" on the next.
        trackTitleView.setText(((AudioData) audioList.get(pos)).getTrack_no() + " - \n" + ((AudioData) audioList.get(pos)).getAudio_file());
    }


    private void bindPlayerService(IBinder service) {
        // The binder is cast to LocalBinder, so the service must run in this process; the callback
        // is attached here so service events reach playerCallback.
        MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
        mediaPlayerService = binder.getService();
        if (mediaPlayerService != null) {
            mediaPlayerService.setCallback(playerCallback);
        } else {
            AppLog.log("====player is null===");
        }
    }

    @Override
    public void onButtonClicked(int requestCode, int which, Bundle params) {
    }

    /**
     * The paused state clears every highlight and switches the play control off, still scrolling
     * to the current track.
     */
    private void showPausedState() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(currentIndex);
        }
        if (audioList != null) {
            for (int i = 0; i < audioList.size(); i++) {
                ((AudioData) audioList.get(i)).setSelection(false);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (playbackControl != null) {
            playbackControl.setSecondOff();
        }
    }

    /**
     * The playing state highlights only currentIndex and switches the play control on.
     */
    private void showPlayingState() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(currentIndex);
        }
        if (audioList != null) {
            for (int i = 0; i < audioList.size(); i++) {
                if (currentIndex == i) {
                    ((AudioData) audioList.get(i)).setSelection(true);
                } else {
                    ((AudioData) audioList.get(i)).setSelection(false);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (playbackControl != null) {
            playbackControl.setSecondOn();
        }
    }

    private void unregisterPlayReceiver() {
        // The receiver is registered together with the adapter, in initRecyclerView.
        if (playReceiver != null && adapter != null) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which the adapter check avoids.
            unregisterReceiver(playReceiver);
        }
    }

    private void incrementPlayCount() {
        if (audioList != null && audioList.get(currentIndex) != null) {
            String bookCode = ((AudioData) audioList.get(currentIndex)).getBook_code();
            String audioName = ((AudioData) audioList.get(currentIndex)).getAudio_file();
            int count = 0;
            // An empty count counts as 0, so "" becomes "1" and "4" becomes "5"; the last date is
            // set to the current time.
            if (((AudioData) audioList.get(currentIndex)).getCount().length() > 0)
                count = Integer.parseInt(((AudioData) audioList.get(currentIndex)).getCount());
            count++;
            AppLog.log("====data.getCount()====" + count + "====" + bookCode + "====" + audioName);
            String currentDateTime = AppUtils.getCurrentDateTime();

            ((AudioData) audioList.get(currentIndex)).setCount("" + count);
            ((AudioData) audioList.get(currentIndex)).setLast_date(currentDateTime);
            adapter.notifyDataSetChanged();
        } else {
            AppLog.log("====audios is null=====");
        }
    }

    /**
     * The UI is refreshed from audioService's isPlaying; without that service nothing changes.
     */
    private void syncPlayState() {
        if (audioService != null) {
            if (audioService.isPlaying()) {
                showPlayingState();
            } else {
                showPausedState();
            }
        }
    }

    private void selectTrack(int pos) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(pos);
        }
        // A new selection always restarts the seek bar at 0, shows the track title and highlights
        // only pos.
        seekBar.setProgress(0);
        if (audioList != null) {
            showTrack(pos);
            for (int i = 0; i < audioList.size(); i++) {
                ((AudioData) audioList.get(i)).setSelection(pos == i);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Update progress UI
    // 현재 재생 시간/전체 시간 업데이트
    private void updateSeekBar(int pos) {
        if (seekBar == null) {
            return;
        }
        // The maximum is read again on each update, so it follows the duration of whichever track
        // the service holds.
        int duration = mediaPlayerService.getDuration();
        seekBar.setMax(duration);
        // A negative pos leaves the bar where it is, but the time labels are still updated.
        if (pos > -1) {
            seekBar.setProgress(pos);
        }

        if (currentTimeView != null) {
            currentTimeView.setVisibility(View.VISIBLE);
            currentTimeView.setText(AppUtils.formatDuration(pos));
        }

        if (totalTimeView != null) {
            totalTimeView.setVisibility(View.VISIBLE);
            totalTimeView.setText(AppUtils.formatDuration(duration));
        }
    }

    @Override
    public void onCancelled(int requestCode, Bundle params) {

    }

    /**
     * Starts a request, sets the study-time parameters in the order received, then attaches the
     * listener. A success goes to onResult and an error shows its message; both hide the progress
     * first.
     */
    private void sendLearningLog(String bookCode, String gubun, String audioName, String lastDt, String gubunCd, long playTm, String deviceOs, String deviceNm, String appVersion) {
        startRequest("https://study.example:8085");
        MyApp.urlLoader.setStudyTimeInfo(ApiParams.createStudyRecordParams(bookCode, gubun, audioName, lastDt, gubunCd, playTm, deviceOs, deviceNm, appVersion));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {

            @Override
            public void onSuccess(Response response) {
                hideProgress();
                onResult(response);
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showMessage(message);
            }
        });
    }

    /**
     * 학습 기록 JSON을 파일명 기준 Map으로 변환
     *
     * @param json 학습 기록 JSON
     * @return 파일명 → 학습 기록 Map
     */
    public Map parseLessonLogs(String json) {
        // Parses a JSON list of ListData and keys each entry by getName; when two entries share a
        // name, the later one wins.
        AppLog.log("=====loadAudio : " + json);
        final Gson gson = new Gson();
        final TypeToken<?> type = TypeToken.getParameterized(List.class, LearningServiceInfoLogData.ListData.class);
        List list = gson.fromJson(json, type.getType());
        Map audioMap = new HashMap<String, LearningServiceInfoLogData.ListData>();
        final Iterator i = list.iterator();
        while (i.hasNext()) {
            LearningServiceInfoLogData.ListData entry = (LearningServiceInfoLogData.ListData) i.next();
            audioMap.put(entry.getName(), entry);
        }
        return audioMap;
    }

    /**
     * Releases the receiver, binding and service when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseService();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag saved under "serviceStatus", so a recreated screen chooses broadcast
        // or binding as the old one did.
        serviceBound = savedInstanceState.getBoolean("serviceStatus");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Writes the binding flag that onRestoreInstanceState reads back.
        outState.putBoolean("serviceStatus", serviceBound);
    }
}
