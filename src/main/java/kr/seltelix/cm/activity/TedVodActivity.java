/*
 * Plays one talk video from a list item passed in the intent, shows its timed SRT captions over
 * the player, and records how long the user watched. onCreate reads the item, builds the header
 * bar, views, tabs and video listeners, and loads the thumbnail from the data zip. Once the video
 * is prepared, a custom MediaController is attached and subtitles are parsed in the background,
 * after which a 100 ms loop matches the playback position to a cue. Playback starts only after the
 * user accepts the start dialog once, and each play/pause pair adds its wall-clock interval to
 * totalTime through the shared startTime and endTime fields. Pressing a header button stops
 * playback and, if any time was counted, sends a study record before the activity finishes; the
 * back key does nothing.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import base.BaseActivity;
import com.squareup.picasso.Picasso;
import subtitle.SrtParser;
import subtitle.SubtitleCue;
import subtitle.Subtitles;
import ui.talk.TalkDetailFragment;
import ui.talk.TedScriptFragment;
import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.ui.HeaderBar;
import app.player.ui.MediaController;

import java.io.InputStream;
import java.io.Serializable;

import kr.seltelix.cm.R;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.ResultData;
import kr.seltelix.cm.data.TedListItemData;

import retrofit2.Response;

/**
 * Implements the dialog ResultListener so the answer to the start dialog comes back through
 * onButtonClicked.
 */
public class TedVodActivity extends BaseActivity implements AlertDialogFragment.ResultListener{
    private LinearLayout rootLayout, infoContainer;
    private RelativeLayout playerContainer;
    private FrameLayout loadingView;
    private ImageView thumbnailView, playButton;
    private TextView captionView;
    /**
     * Main-thread handler that drives captionUpdater; cleanUp removes that callback and then sets
     * the handler to null.
     */
    private Handler handler = new Handler();
    private VideoView videoView;
    private MediaController mediaController;
    private ViewGroup.LayoutParams videoLayoutParams;
    private Activity activity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page shown by the pager, 0 being the first tab; the tab listener keeps it in step with the
     * selected tab.
     */
    private int tabIndex = 0;
    /**
     * False until the controller reports caption status 0, so captions start hidden even once
     * subtitles are loaded.
     */
    private boolean captionsOn = false;
    /**
     * Millisecond position that startPlayback seeks to before starting; pause sets it to the
     * current position, onPause one second earlier, and completion to 0.
     */
    private int resumePosition = 0;
    private HeaderBar headerBar;
    private String startDate, endDate;
    private TabPagerAdapter pagerAdapter;
    private TedListItemData item;
    /**
     * Set once the user accepts the start dialog; after that the play button starts playback
     * without asking again.
     */
    private boolean studyConfirmed = false;

    private SubtitleLoadTask subtitleTask;
    /**
     * Filled on the background thread by SubtitleLoadTask and left null if parsing fails; the
     * caption loop is only posted when it is not null.
     */
    public Subtitles subtitles;

    /**
     * Watch-time bookkeeping in epoch milliseconds, where startTime 0 means no interval is open.
     * Example: play at 10000, pause at 25000 adds 15000; play again at 40000, header button at
     * 52000 adds 12000, so totalTime is 27000.
     */
    long totalTime = 0, startTime = 0, endTime = 0;

    /**
     * Self-reposting loop that shows the cue covering the current position or hides the caption
     * once a cue has ended.
     */
    private Runnable captionUpdater = new Runnable() {
        @Override
        public void run() {
            // Only checks while playing, so a paused video keeps its last caption; it reposts
            // itself either way and runs until cleanUp removes it.
            if (videoView != null && videoView.isPlaying()) {
                int currentPos = videoView.getCurrentPosition();
                // Cues are visited in the map's order: each cue already ended hides the caption,
                // and the first cue containing the position shows it and stops the scan. Example:
                // at 5200 ms, with cues 0–3000 and 4000–6000, the first hides and the second is
                // shown.
                for (SubtitleCue cue : subtitles.cues.values()) {
                    if (currentPos >= cue.start.time && currentPos <= cue.end.time) {
                        showCaption(cue);
                        break;
                    } else if (currentPos > cue.end.time) {
                        showCaption(null);
                    }
                }
            }

            handler.postDelayed(this, 100); // update every 100 milliseconds
        }
    };

    /**
     * Bridge the MediaController uses to drive and query the VideoView and to switch captions and
     * orientation.
     */
    MediaController.MediaControllerListener mediaListener = new MediaController.MediaControllerListener() {
        @Override
        public void start() {
            startPlayback();
        }

        @Override
        public void pause() {
            if (videoView != null) {
                videoView.pause();
                // start() resumes from resumePosition. The timed interval closes here as in
                // onPause, so neither start() nor the header button counts the pause.
                resumePosition = videoView.getCurrentPosition();
                endTime = System.currentTimeMillis();
                if(startTime > 0 && startTime < endTime)
                    totalTime += endTime - startTime;
                startTime = 0;
            }
        }

        @Override
        public void onCaptionStatus(int captionStatus) {
            AppLog.log("====captionStatus : " + captionStatus);
            if (captionView != null) {
                // Status 0 turns captions on; any other value hides the caption view.
                captionsOn = captionStatus == 0;
                captionView.setVisibility(captionsOn ? View.VISIBLE : View.INVISIBLE);
            }
            updatePlayButton(true);
        }

        @Override
        public int getDuration() {
            return videoView != null ? videoView.getDuration() : 0;
        }

        @Override
        public int getCurrentPosition() {
            return videoView != null ? videoView.getCurrentPosition() : 0;
        }

        @Override
        public void seekTo(int position) {
            videoView.seekTo(position);
        }

        @Override
        public boolean isPlaying() {
            // Each poll from the controller also hides the play button.
            updatePlayButton(true);
            return videoView != null && videoView.isPlaying();
        }

        @Override
        public boolean isCaptionsOn() {
            return captionsOn;
        }

        @Override
        public boolean isFullScreen() {
            // Fullscreen is judged only by the current orientation being landscape.
            int orientation = getResources().getConfiguration().orientation;
            boolean isFullScreen = orientation == Configuration.ORIENTATION_LANDSCAPE;
            AppLog.log("====isFullScreen: " + isFullScreen + " orientation : " + orientation);
            return isFullScreen;
        }

        @Override
        public int getBufferPercentage() {
            // Buffering is not reported to the controller.
            return 0;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public void toggleFullScreen() {
            ViewGroup.LayoutParams params;

            int orientation = getResources().getConfiguration().orientation;
            AppLog.log("====toggleFullScreen : " + orientation);

            // Portrait switches to landscape, hides the info tabs and gives the player all the
            // weight. The video grows 1.5 times, e.g. 1080×607 becomes 1620×910.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                infoContainer.setVisibility(View.GONE);
            	setPlayerWeight(true);

                // A copy, so the params saved by updateVideoSize keep their size.
                params = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) videoView.getLayoutParams());
                params.height = (int) (videoView.getLayoutParams().height * 1.5);
                params.width = (int) (videoView.getLayoutParams().width * 1.5);
                videoView.setLayoutParams(params);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                infoContainer.setVisibility(View.VISIBLE);
                setPlayerWeight(false);

                // On Android O and later the size saved by updateVideoSize is restored; earlier
                // versions shrink the current size by 1.5, e.g. 1620×910 back to 1080×606.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    videoView.setLayoutParams(videoLayoutParams);
                }
                else {
                    params = videoView.getLayoutParams();
                    params.height = (int) (videoView.getLayoutParams().height / 1.5);
                    params.width = (int) (videoView.getLayoutParams().width / 1.5);
                    videoView.setLayoutParams(params);
                }
            }

            videoView.requestLayout();
        }
    };

    /**
     * Points the shared MyApp.urlLoader at the study server and sets the record parameters and a
     * response listener on it. Success goes through handleResult and an error shows its message,
     * and both paths finish the activity.
     */
    private void requestSaveStudy(String bookCode, String section, String lesson, String start_date, String end_date, long totalTime, String deviceOS, String deviceName, String appVersion) {
        String studyUrl = "https://api.example:8085";
        prepareRequest(studyUrl);

        MyApp.urlLoader.setStudyTimeInfo(ApiParams.createStudyRecordParams(bookCode, section, lesson, start_date, end_date, totalTime, deviceOS, deviceName, appVersion));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(final Response response) {
                dismissLoading();
                handleResult(response);
            }

            @Override
            public void onError(final String errMessage) {
                dismissLoading();
                showMessage(errMessage);
                finish();
            }
        });
    }

    /**
     * Returns a new Bundle holding the item field under the key "item".
     */
    private Bundle createItemBundle(String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        return bundle;
    }

    /**
     * Builds the two pager pages, each given the same item bundle, and links the pager and tab bar
     * so a swipe or a tab tap moves the other.
     */
    private void setupTabs() {
        Fragment aboutFragment = new TalkDetailFragment(), scriptFragment = new TedScriptFragment();
        aboutFragment.setArguments(createItemBundle("item", item));
        scriptFragment.setArguments(createItemBundle("item", item));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(aboutFragment, "About the talk");
        pagerAdapter.addFragment(scriptFragment, "Script");
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // Keeps the tab indicator in step with swipes, while the tab listener below moves the
        // pager on taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#E53066"));
                tabLayout.setTabTextColors(getResources().getColorStateList(R.color.tab_color));
                viewPager.setCurrentItem(tab.getPosition());
                AppLog.log("===CurrentPos===" + tabIndex);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Opens the pager on tabIndex, the first page when the activity starts.
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * Null hides the caption; a cue sets its text as spanned markup and shows it only if captions
     * are on, hiding the play button as well.
     */
    public void showCaption(SubtitleCue cue) {
        if (cue == null) {
            captionView.setVisibility(View.INVISIBLE);
        } else {
            updatePlayButton(true);
            AppLog.log("====caption : " + cue.text);
            captionView.setText(AppUtils.toSpanned(cue.text));
            captionView.setVisibility(captionsOn ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Stops and drops the VideoView, tells the controller to finish up, stops the caption loop and
     * cancels a running subtitle task.
     */
    private void cleanUp(){
        AppLog.log("====cleanUp====");
        if(videoView != null){
            videoView.stopPlayback();
            videoView = null;
        }
        if(mediaController != null){
            mediaController.onFinishInflate();
        }
        if(handler != null) {
            handler.removeCallbacks(captionUpdater);
            handler = null;
            if(subtitleTask != null)
            {
                subtitleTask.cancel(true);
            }
        }
    }

    /**
     * Shows the server's error message when the record was not accepted, then finishes in both
     * cases.
     */
    private void handleResult(Response response) {
        final ResultData result = (ResultData)response.body();
        AppLog.log("=====result : " + result.getErrcode());
        if(!result.isSuccess()){
            showMessage(result.getErrmsg());
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Display setup runs before setContentView so the layout is inflated with it in place.
        AppUtils.setupFullscreenDisplay(this);
        setContentView(R.layout.activity_ted_vod);

        // Registers this screen in the app-wide activity list.
        MyApp.activities.add(activity);
        // The talk to play arrives as a Serializable extra under "lessonitem"; later steps read
        // its fields directly.
        item = (TedListItemData)getIntent().getSerializableExtra("lessonitem");

        initViews();
        loadThumbnail();

        // The study start date is stamped when the screen opens, not when playback begins.
        startDate = AppUtils.getSeoulTimestamp();
    }

    /**
     * Reads the thumbnail image from the downloaded data zip. Any failure is logged and leaves the
     * view empty, and the loading indicator is dismissed in both cases.
     */
    private void loadThumbnail() {
        showLoading();
        try{
            Bitmap returnedBitmap = AppUtils.loadBitmapFromZip(MyApp.dataPath + MyApp.zipFileName, item.getThumbnail_vod());
            AppUtils.setScaledBitmap(thumbnailView, returnedBitmap);
        }catch(Exception e){
            e.printStackTrace();
        }
        dismissLoading();
    }

    /**
     * Creates the header bar, titled with the item name or a string resource when the name is
     * null.
     */
    private void setupHeaderBar() {
        String headerName = item.getName();
        if(headerName == null) {
            headerName = getResources().getString(R.string.header_lg_0);
        }

        headerBar = new HeaderBar(activity, R.color.ted_header_bar);
        headerBar.setTexts(R.drawable.text_ln, -99, headerName);
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(final int button) {
                cleanUp();
                endDate = AppUtils.getSeoulTimestamp();
                endTime = System.currentTimeMillis();
                AppLog.log("====startTime : " + startTime + ", endTime : " + endTime);
                // Closes any interval still open, as when the user leaves while the video plays.
                if(startTime > 0 && startTime < endTime)
                    totalTime += endTime - startTime;

                AppLog.log("===totalTime : " + totalTime + ", startDate : " + startDate + ", endDate : " + endDate);
                // A record is sent only if some time was counted and both dates are set; otherwise
                // the activity just finishes.
                if(totalTime > 0 && (!TextUtils.isEmpty(startDate)) && !TextUtils.isEmpty(endDate)) {
                    String bookCode = item.getBook_code();
                    String lesson = item.getLesson();
                    requestSaveStudy(bookCode, "ted",lesson, startDate, endDate, totalTime, MyApp.loginData.getDevice_os(), MyApp.loginData.getDevice_name(), AppUtils.getAppVersionName(activity));
                }
                else finish();
            }
        });
    }

    /**
     * Sets the video source and attaches the prepared, completion and error listeners; loading
     * stays visible until the video is prepared or fails.
     */
    private void setupVideo() {
        showLoading();

        AppLog.log("==== link : " + item.getVod_link());
        try {
            videoView.setVideoURI(Uri.parse(item.getVod_link()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            // Runs after any of the caught exceptions too, and stops setup only when there is no
            // VideoView to attach listeners to.
            if (videoView == null) {
                AppUtils.showSnackbar(activity, "TED Play Error");
                return;
            }
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        AppLog.log("====onVideoSizeChanged===");
                        updateVideoSize(width, height);
                    }
                });
                // On Android O and later the size is also set from the measured view once, when
                // the video is prepared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    updateVideoSize(videoView.getMeasuredWidth(), videoView.getMeasuredHeight());
                }

                // The controller and the subtitle task are created only on the first prepare, so
                // re-preparing does not start a second caption loop.
                if (mediaController == null) {
                    mediaController = new MediaController(activity);
                    mediaController.setMediaPlayer(mediaListener);
                    mediaController.setAnchorView((RelativeLayout) findViewById(R.id.playerContainer));
                    mediaController.setEnabled(true);
                    loadingView.setVisibility(View.GONE);
                    dismissLoading();

                    subtitleTask = new SubtitleLoadTask();
                    subtitleTask.execute();
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                AppLog.log("====onCompletion");
                // Rewinds so the next play starts from the beginning; studyConfirmed stays set, so
                // no dialog is shown again.
                resumePosition = 0;
                videoView.seekTo(resumePosition);
                thumbnailView.setVisibility(View.VISIBLE);
                updatePlayButton(false);
            }
        });

        // Returning false means MediaPlayer treats the error as unhandled and calls the completion
        // listener, which rewinds to 0 and shows the thumbnail and play button. The loading
        // shown at setup goes here as in onPrepared.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(final MediaPlayer mp, final int what, final int extra) {
                AppLog.log("=====onError===");
                loadingView.setVisibility(View.GONE);
                dismissLoading();
                return false;
            }
        });
    }

    private void initViews() {
        // setupHeaderBar runs before the views are found. setupVideo runs last, because its
        // listeners use loadingView, thumbnailView and the tabs already set up.
        setupHeaderBar();

        rootLayout = (LinearLayout)findViewById(R.id.rootLayout);
        playerContainer = (RelativeLayout)findViewById(R.id.playerContainer);
        infoContainer = (LinearLayout)findViewById(R.id.infoContainer);
        loadingView = (FrameLayout)findViewById(R.id.loadingView);
        thumbnailView = (ImageView)findViewById(R.id.thumbnailView);
        playButton = (ImageView)findViewById(R.id.playButton);
        captionView = (TextView)findViewById(R.id.captionView);
        videoView = (VideoView)findViewById(R.id.videoView);
        playButton.setAlpha((float) 0.65);

        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.pager);

        // Weights 520 and 418 split the screen between player and info in portrait; in fullscreen
        // the player gets all 938.
        rootLayout.setWeightSum(520+418);
        setPlayerWeight(false);
        setInfoWeight();

        setupTabs();

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taps act only after playback has started, when the play button is gone: a paused
                // video shows its controls, and each tap restarts the fade timer.
                if (playButton.getVisibility() == View.GONE) {
                    if (mediaController != null) {
                        if (!videoView.isPlaying()) mediaController.showControls();
                        mediaController.restartFadeTimer();
                    }
                }
                // Returning false leaves the touch unconsumed, so the view still gets it.
                return false;
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First click asks through the start dialog; once accepted, clicks start playback
                // directly.
                if(studyConfirmed) startPlayback();
                else
                    showStartDialog();
            }
        });

        setupVideo();
    }

    /**
     * Fits the video to the screen width and keeps its aspect ratio, capping the height at
     * MyApp.maxVideoHeight. Example: 1280×720 on a 1080-wide screen gives 1080×607; with a cap of
     * 500 it gives 500 high by 888 wide.
     */
    private void updateVideoSize(int videoWidth, int videoHeight) {
        // This is the view's own params object, so it is changed in place and also kept as the
        // size toggleFullScreen restores.
        videoLayoutParams = videoView.getLayoutParams();
        int displayWidth = 0, displayHeight = 0;
        displayHeight = (int) ((float) videoHeight / (float) videoWidth * MyApp.screenWidth);
        if (displayHeight > MyApp.maxVideoHeight) {
            displayHeight = MyApp.maxVideoHeight;
            displayWidth = (int) ((float) videoWidth / (float) videoHeight * MyApp.maxVideoHeight);
        } else {
            displayWidth = MyApp.screenWidth;
        }

        videoLayoutParams.width = displayWidth;
        videoLayoutParams.height = displayHeight;

        AppLog.log("====displayWidth : " + displayWidth + "  displayHeight : " + displayHeight);
        videoView.setLayoutParams(videoLayoutParams);
    }

    /**
     * Starts or resumes playback at resumePosition and opens a new timing interval.
     */
    private void startPlayback(){
        AppLog.log("====startTime : " + startTime + ", endTime : " + endTime);
        // Adds an interval only when an earlier one was opened and then closed later by an
        // endTime; after a pause startTime is 0, so nothing is added.
        if(startTime > 0 && startTime < endTime)
            totalTime += endTime - startTime;

        // Opens the interval that a pause, onPause or the header button will close.
        startTime = System.currentTimeMillis();
        
        AppUtils.setVisibleOrGone(thumbnailView, false);
        updatePlayButton(true);

        if (videoView != null) {
            videoView.seekTo(resumePosition);
            videoView.start();
        }
    }

    /**
     * Sets the player height as a weight of the root's 938 total: 520 in normal mode, all 938 in
     * fullscreen, where the info area is gone.
     */
    private void setPlayerWeight(boolean fullMode) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        int playerWeight = fullMode ? 938 : 520;
        params.weight = playerWeight;
        playerContainer.setLayoutParams(params);
        playerContainer.requestLayout();
    }

    /**
     * The info area keeps a fixed weight of 418; in fullscreen it is hidden instead of reweighted.
     */
    private void setInfoWeight() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        int infoWeight = 418;
        params.weight = infoWeight;
        infoContainer.setLayoutParams(params);
        infoContainer.requestLayout();
    }

    /**
     * True hides the play button and clears its image; false loads the play icon and shows it.
     */
    private void updatePlayButton(boolean isPlay){
        if(isPlay) {
            Picasso.with(activity).load(Uri.EMPTY).into(playButton);
            playButton.setVisibility(View.GONE);
        }
        else {
            Picasso.with(activity).load(R.drawable.btn_play).into(playButton);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelled(int requestCode, Bundle extras) {
    }

    /**
     * Replaces any open dialog tagged "default" with a non-cancelable question, so the user must
     * press one of the two buttons.
     */
    private void showStartDialog()
    {
        dismissDefaultDialog();
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        builder.setTitle(activity.getResources().getString(R.string.title_info));
        builder.setMessage(activity.getResources().getString(R.string.alert_msg_0));
        builder.setRequestCode(1000);
        builder.setCancelable(false);
        builder.setPositiveLabel("예");
        builder.setNegativeLabel("아니오");
        builder.show();
    }

    /**
     * Dismisses the dialog fragment tagged "default", if one is showing.
     */
    public void dismissDefaultDialog() {
        FragmentManager fm = getSupportFragmentManager();
        AlertDialogFragment dialog = (AlertDialogFragment)fm.findFragmentByTag("default");
        if(dialog != null) dialog.dismissDialog();
    }

    @Override
    public void onButtonClicked(int requestCode, int button, Bundle extras) {
        // Request code 1000 matches showStartDialog. Any other button or request does nothing.
        if (requestCode == 1000 && button == DialogInterface.BUTTON_POSITIVE) {
            studyConfirmed = true;
            startPlayback();
        }
    }

    /**
     * Left empty, so the back key does nothing and the header bar is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Closes the open timing interval, pauses and remembers the position, and shows the play
     * button so the user resumes by hand.
     */
    @Override
    protected void onPause() {
        AppLog.log("====pause====");
        if(videoView != null){
            endTime = System.currentTimeMillis();
            AppLog.log("====startTime : " + startTime + ", endTime : " + endTime);
            if(startTime > 0 && startTime < endTime)
                totalTime += endTime - startTime;
            // The interval is closed; a later start or the header button must not count it again.
            startTime = 0;

            videoView.pause();
            resumePosition = videoView.getCurrentPosition();
            AppLog.log("=====currentPos : " + resumePosition);
            // Example: paused at 45300 ms resumes at 44300; 800 ms stays 800.
            if(resumePosition > 1000)
                resumePosition -= 1000; // resume one second before the paused position
            updatePlayButton(false);
        }
        super.onPause();
    }

    /**
     * Parses the item's SRT script from the data zip off the main thread, then starts the caption
     * loop on the main thread.
     */
    public class SubtitleLoadTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            showLoading();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return readSubtitles();
        }

        protected Void readSubtitles() {
            try {
                // The path is only logged; the stream is read from the zip entry named by
                // getScript_srt.
                String path = MyApp.scriptBasePath + item.getScript_srt();
                AppLog.log("====path : " + path);
                InputStream inputStream = AppUtils.getScriptStreamFromZip(MyApp.dataPath + MyApp.zipFileName, item.getScript_srt());
                SrtParser parser = new SrtParser();
                subtitles = parser.parse(MyApp.scriptBasePath + item.getScript_srt(), inputStream);
            } catch(Exception e) {
                e.printStackTrace();
                AppLog.log("====error in downloadinf subs");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onSubtitlesLoaded(result);
        }

        /**
         * Dismisses the loading shown at start and, with subtitles, clears the caption view and
         * starts the caption loop; without them, shows a snackbar.
         */
        protected void onSubtitlesLoaded(Void result) {
            dismissLoading();
            if (subtitles != null) {
                captionView.setVisibility(captionsOn ? View.VISIBLE : View.INVISIBLE);
                captionView.setText("");
                handler.post(captionUpdater);
            } else {
                AppUtils.showSnackbar(activity, "subtitles load fail!!");
            }
            // Shows the play button in both cases, so playback can begin with or without captions.
            updatePlayButton(false);
        }
    }

}
