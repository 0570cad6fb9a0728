package kr.seltelix.cm.service;

import player.PlayerCallback;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import notification.NotificationHelper;

import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.AudioPreferences;

import app.player.ui.AudioDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.AudioData;

/**
 * Binded service for playing audio files
 */
public class AudioService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {


    // all available audio
    private ArrayList playlist;

    // current playing audio index
    private int index;

    //On phone call stop the player
    private PhoneStateListener phoneStateListener;
    /**
     * Set only by registerPhoneListener, so it stays null on devices treated as tablets.
     */
    private TelephonyManager telephonyManager;
    // media player
    private MediaPlayer mediaPlayer;
    // binder
    private final IBinder binder = new LocalBinder();
    // playback mode
    private int repeatMode = 0;

    /**
     * Kept in step by hand with the player and can differ from mediaPlayer.isPlaying in between.
     */
    public boolean playing = false;

    private AudioManager audioManager;
    /**
     * True only while a call has paused playback, so hanging up resumes just that pause.
     */
    private boolean interrupted = false;
    private AudioData currentAudio;
    private NotificationHelper notificationHelper;

    private PlayerCallback callbacks;

    /**
     * Playback offset in ms. Saved on pause, used by resumePlayback and reset to 0 by
     * stopPlayback.
     */
    private int position;

    private String bookName;

    /**
     * Track length in ms from getDuration, taken in onPrepared; MediaPlayer gives -1 when it has
     * no duration.
     */
    private long duration = 0;

    private String startTime;
    private String endTime;


    private String filePath;

    /**
     * Overwritten from AudioPreferences on every onStartCommand; chooses the zip-decrypt path or
     * the plain mp3 path.
     */
    private boolean encrypted = true;

    /**
     * Decrypted copy of the track being played; deleted when the next track is prepared and at
     * destroy.
     */
    private File decryptedFile;



    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pause audio on ACTION_AUDIO_BECOMING_NOISY
            pausePlayback();
            updateNotification();

        }
    };

    /**
     * Re-reads the index the sender stored in AudioPreferences, then rebuilds the player for that
     * track.
     */
    private BroadcastReceiver playNewAudioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            AudioPreferences audioPreferences = new AudioPreferences(getApplicationContext());
            index = audioPreferences.getAudioIndex();

            if (index != -1 && index < playlist.size()) {
                //index is in a valid range
                currentAudio = (AudioData) playlist.get(index);
            } else {
                stopSelf();
                return;
            }
            // Stopping first clears progress ticks and notifies callbacks; reset returns the
            // player to Idle so preparePlayer can set a new source. Focus loss may have released
            // the player, and preparePlayer then builds a new one.
            stopPlayback();
            if (mediaPlayer != null) mediaPlayer.reset();
            preparePlayer();
            updateNotification();


        }
    };

    /**
     * Created on the main thread, so ticks run there. Each tick posts the next one 100 ms later,
     * so it repeats until removeMessages(0) runs.
     */
    Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {

            if (mediaPlayer != null) {
                int current = mediaPlayer.getCurrentPosition();
                if (callbacks != null) {

                    callbacks.onProgressChanged(current);

                } else {
                    AppLog.log("=====callbacks is not===="+current);
                }

            }
            // Reposted even when there is no player, so only removeMessages(0) ends the loop.
            progressHandler.sendEmptyMessageDelayed(0, 100);
        }
    };

    /**
     * Requests STREAM_MUSIC focus with this service as listener; FAILED or DELAYED results both
     * return false.
     */
    private boolean acquireAudioFocus() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // if request can be granted returns 1
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Focus changes act on the player directly and skip the playing flag and callbacks.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (mediaPlayer == null) {
                    preparePlayer();
                } else if (!mediaPlayer.isPlaying()) mediaPlayer.start();
                // Restores full volume after a CAN_DUCK loss lowered it to 0.1.
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback and release media player
                if (mediaPlayer == null) return;
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                // Released and nulled so a later GAIN builds a fresh player through preparePlayer.
                mediaPlayer.release();
                mediaPlayer = null;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time: pause playback
                if (mediaPlayer == null) return;
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                if (mediaPlayer == null) return;
                if (mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    @Override
    public void onCreate() {
        // Perform one-time setup procedures

        super.onCreate();

        // Manage incoming phone calls during playback.
        // Pause MediaPlayer on incoming call,
        // Resume on hang up.
        if (!isTablet(getApplicationContext())) {
            // Devices reporting PHONE_TYPE_NONE get no call listener, so phoneStateListener stays
            // null.
            registerPhoneListener();
        }
        registerNoisyReceiver();
        registerPlayNewAudioReceiver();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // lets clean up our media player
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        progressHandler.removeMessages(0);
        if (decryptedFile != null) decryptedFile.delete();

        playing = false;

        // hide notification
        hideNotification();

        // unregister incoming phone call listener
        if (phoneStateListener != null) {
            // Guarded because the listener exists only when registerPhoneListener ran.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        // unregister ACTION_AUDIO_BECOMING_NOISY receiver
        unregisterReceiver(noisyReceiver);
        // Both receivers are registered in every onCreate, so both are unregistered here.
        unregisterReceiver(playNewAudioReceiver);
    }

    /**
     * Binder returned from onBind
     */
    public class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // LocalBinder has no members, so a bound client gets only the IBinder.
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            AudioPreferences audioPreferences = new AudioPreferences(getApplicationContext());

            // The boolean returned here is what selects encrypted playback in preparePlayer.
            encrypted = audioPreferences.getAudioFileExtension();
            filePath = audioPreferences.getAudioFilePath();
            AppLog.log("======path : " + filePath + ", isEncryption : " + encrypted);

            playlist = audioPreferences.loadAudioList();
            index = audioPreferences.getAudioIndex();


            bookName = audioPreferences.getAudioFile();
            repeatMode = audioPreferences.getAudioType();

            // Rejects the -1 index and any index past the end before reading the playlist.
            if (index != -1 && index < playlist.size()) {
                //index is in a valid range
                currentAudio = (AudioData) playlist.get(index);


            } else {
                stopSelf();
            }
        } catch (NullPointerException e) {
            stopSelf();
        }

        // Request audio focus
        if (!acquireAudioFocus()) {
            //Could not gain focus
            stopSelf();
        }
        // notificationHelper is null only on the first start of this instance, so the helper and
        // the first prepare happen once. Later starts only run handleIntent.
        if (notificationHelper == null) {


           try{
               // initialize notification manager
               initNotificationHelper();
               preparePlayer();


           }catch (Exception e){
                e.printStackTrace();
                stopSelf();
                // On failure the method returns before updateNotification and handleIntent run.
                return super.onStartCommand(intent, flags, startId);
           }
            // create a notification
            updateNotification();
        }


        // handle broadcast intents
        handleIntent(intent);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * prepare media player
     */
    private void preparePlayer() {

        // One player is reused across tracks and is created only when absent, for example after
        // focus loss nulled it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        // reset puts the player in Idle, the only state that accepts setDataSource; the stream
        // type must also be set before prepare.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {


            AppLog.log("======path : " + filePath + ", isEncryption : " + encrypted);

            if (encrypted) {
                AppLog.log("=====audiofile===="+MyApp.dataPath + ((AudioData) playlist.get(index)).getAudio_file() + ".enc");
                // Reads entry <audio_file>.enc from <dataPath><bookName>.zip. Example: bookName
                // "b1" and audio_file "t01" read entry "t01.enc" from dataPath + "b1.zip".
                byte[] encryptedAudio = AudioDecryptor.readZipEntry(MyApp.dataPath + bookName + ".zip", ((AudioData) playlist.get(index)).getAudio_file()+ ".enc");

                byte[] result = AudioDecryptor.decryptAes(encryptedAudio);

                AppLog.log("====AudioServiceResult");


                // A null decrypt result ends the service before any temp file is written.
                if(result == null){
                    stopProgressUpdates();
                    stopSelf();
                    return;
                }
                // The suffix is used as given with no dot, so names look like smartstudy123456mp3.
                // reset above let go of the previous track's file, so it is no longer played.
                if (decryptedFile != null) decryptedFile.delete();
                File temp = decryptedFile = File.createTempFile("smartstudy", "mp3", getApplicationContext().getCacheDir()); // temporary file holding the decrypted audio
                // deleteOnExit acts only on a normal VM shutdown; otherwise the file stays in the
                // cache dir until the next track is prepared or the service is destroyed.
                temp.deleteOnExit();
                FileOutputStream fos = new FileOutputStream(temp);
                fos.write(result);
                fos.close();


                FileInputStream decryptedInput = new FileInputStream(temp);


                mediaPlayer.setDataSource(decryptedInput.getFD());
                decryptedInput.close();


            } else {


                // Example: filePath "/x" and audio_file "t01" give "/x/t01.mp3". Unlike the zip
                // path, this one inserts a "/".
                String fileName = filePath + "/" + ((AudioData) playlist.get(index)).getAudio_file() + ".mp3";

                File mFile = new File(fileName);

                if (!mFile.exists()) {
                    stopProgressUpdates();
                    stopSelf();
                    // Callbacks are told only after state is released and the service is asked to
                    // stop.
                    if (callbacks != null) {


                        callbacks.onAudioFileNotFound();

                    }
                    return;
                }

                FileInputStream fileInputStream = new FileInputStream(fileName);

                int available = fileInputStream.available();

                // available() is 0 for an empty file, so empty files stop the service the same way
                // a missing one does.
                if (available <= 0) {
                    fileInputStream.close();
                    stopProgressUpdates();
                    stopSelf();
                    return;
                }


                //picking audio file
                mediaPlayer.setDataSource(fileInputStream.getFD());
                fileInputStream.close();


            }

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            stopSelf();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
            return;
        }


        // Set before prepare finishes; the player only starts in onPrepared.
        playing = true;

        // ready to play
        mediaPlayer.prepareAsync();
    }

    private void initNotificationHelper() {
        notificationHelper = new NotificationHelper(this);
    }

    public static boolean isTablet(Context context) {
        // Any device without a phone radio counts as a tablet here.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    private void startPlayback() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            playing = true;
            if (callbacks != null) {
                callbacks.onPlayStateChanged(true);
            }

            // First progress tick after 200 ms, then every 100 ms from the handler.
            progressHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * pause playback
     */
    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playing = false;
            // Saved so resumePlayback can seek back to this offset.
            position = mediaPlayer.getCurrentPosition();
            if (callbacks != null) {
                callbacks.onPlayStateChanged(false);
            }
            progressHandler.removeMessages(0);
        }
    }

    /**
     * resume playback
     */
    public void resumePlayback() {
        // A player released on focus loss is built and prepared anew; onPrepared starts it.
        if (mediaPlayer == null) {
            preparePlayer();
            return;
        }
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(position);
            mediaPlayer.start();
            playing = true;
            if (callbacks != null) {
                callbacks.onPlayStateChanged(true);
            }
            progressHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * stop playback
     */
    public void stopPlayback() {

        // Cleared even when there is no player, so the next resume starts at 0.
        position = 0;


        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            playing = false;
        }
        stopProgressUpdates();
    }
    /**
     * Clears ticks and notifies callbacks but does not stop, reset or release the MediaPlayer.
     */
    private void stopProgressUpdates() {

            progressHandler.removeMessages(0);
            if (callbacks != null) {
                callbacks.onPlayStateChanged(false);
                callbacks.onPlaybackStopped();
            }

            playing = false;

    }
    /**
     * This method return Audio class instance for playing audio
     */
    public AudioData getCurrentAudio() {
        // Reads by index rather than currentAudio, so it follows the latest index change.
        return ((AudioData) playlist.get(index));
    }

    /**
     * is current state is playing?
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * play the Audio
     */
    public void play() {
        resumePlayback();
        // lets update our notification
        if (notificationHelper != null) {
            notificationHelper.update();
        }
    }

    /**
     * pause playback
     */
    public void pause() {
        pausePlayback();
        // lets update our notification
        if (notificationHelper != null) {
            notificationHelper.update();
        }
    }

    public void skipBackward() {
        playPrevious();
        // lets update our notification
        if (notificationHelper != null) {
            notificationHelper.update();
        }
    }

    /**
     * play Next
     */
    public void skipForward() {
        playNext();
        // lets update our notification
        if (notificationHelper != null) {
            notificationHelper.update();
        }
    }

    /**
     * Wraps around. With 5 tracks, index 4 goes to 0; playPrevious takes 0 to 4.
     */
    private void playNext() {
        if (index == (playlist.size() - 1)) {
            index = 0;
            currentAudio = (AudioData) playlist.get(index);
        } else {
            currentAudio = (AudioData) playlist.get(++index);
        }

        if (callbacks != null) {

            callbacks.onAudioIndexChanged(index);
        }
        // Persisted so playNewAudioReceiver and the next onStartCommand pick up the same track.
        AudioPreferences audioPreferences = new AudioPreferences(getApplicationContext());
        audioPreferences.setAudioIndex(index);
        stopPlayback();
        if (mediaPlayer != null) mediaPlayer.reset();
        preparePlayer();

    }

    private void playPrevious() {
        if (index == 0) {
            index = playlist.size() - 1;
            currentAudio = (AudioData) playlist.get(index);
        } else {
            currentAudio = (AudioData) playlist.get(--index);
        }

        if (callbacks != null) {

            callbacks.onAudioIndexChanged(index);
        }
        AudioPreferences audioPreferences = new AudioPreferences(getApplicationContext());
        audioPreferences.setAudioIndex(index);
        stopPlayback();
        if (mediaPlayer != null) mediaPlayer.reset();
        preparePlayer();
    }

    /**
     * if mediaPlayer prepared load the audio
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        // Start time marks when the track became ready, not when the user pressed play.
        startTime = AppUtils.getSeoulTimestamp();



        duration = mp.getDuration();


        startPlayback();



    }

    /**
     * playback has completed so notify activity on playback completion
     */
    @Override
    public void onCompletion(MediaPlayer mp) {


        playing = false;
        progressHandler.removeMessages(0);

        // endTime is taken only when callbacks exist, since it is used only in the report below.
        if (callbacks != null) {
            endTime = AppUtils.getSeoulTimestamp();
            // Reports the unchanged index; completion never advances to the next track.
            callbacks.onAudioIndexChanged(index);
            callbacks.onPlaybackCompleted();
            callbacks.onPlaybackRecorded(duration, startTime, endTime);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Log.d("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.d("MediaPlayer Error", "MEDIA ERROR SERVER DIED " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.d("MediaPlayer Error", "MEDIA ERROR UNKNOWN " + extra);
                break;
        }

        playing = false;
        // Returning false makes MediaPlayer call onCompletion too, so callbacks still get a
        // completion report.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // false means unhandled; info events change nothing.
        return false;
    }

    /**
     * play new Audio whenever come
     */
    private void registerPlayNewAudioReceiver() {
        // Sender and filter must use exactly this action string.
        IntentFilter filter = new IntentFilter("kr.seltelix.audiobook.PlayNewAudio");
        registerReceiver(playNewAudioReceiver, filter, RECEIVER_NOT_EXPORTED);
    }

    private void registerNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, intentFilter);
    }


    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Handle incoming phone calls
     */
    private void registerPhoneListener() {


        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    // if at least one call exists or the phone is ringing
                    // pause the MediaPlayer
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            pausePlayback();
                            // Marks the pause as caused by the call so CALL_STATE_IDLE knows to
                            // resume; a pause the user made stays.
                            interrupted = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // phone idle. start playing.
                        if (mediaPlayer != null) {
                            if (interrupted) {
                                interrupted = false;
                                resumePlayback();
                            }
                        }
                        break;
                }
            }
        };
        // register the listener wit the telephony manager
        // listen for changes to the device call state.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * handle intents mainly for actions
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {

        // A null intent, as a sticky restart delivers, or one with no action leaves playback as it
        // is.
        if (intent == null || intent.getAction() == null) return;

        String action = intent.getAction();

        AppLog.log("=====action : " + action);

        // Actions are compared exactly; any other string is ignored.
        if ("TOGGLE_PLAY".equals(action)) {
            // lets toggle play pause
            if(isPlaying()){
                pause();
            }else{
                play();
            }

        } else if ("REWIND".equals(action)) {

            skipBackward();
        } else if ("FORWARD".equals(action)) {

            skipForward();
        } else if ("CLOSE".equals(action)) {


            // CLOSE stops playback and hides the notification, but the service itself keeps
            // running.
            stopPlayback();
            // remove the notification
            hideNotification();
        }
    }

    /**
     * hide notification
     */
    private void hideNotification() {
        if (notificationHelper != null) {

            notificationHelper.hide();
        }
    }

    /**
     * update the notification
     */
    private void updateNotification() {

        if (notificationHelper != null) {

            notificationHelper.update();
        }
    }
}
