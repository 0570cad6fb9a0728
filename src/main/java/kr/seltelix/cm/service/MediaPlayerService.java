/*
 * Plays a list of audio tracks. Each track is either decrypted from an entry in a zip archive into
 * a temporary cache file, or read as a plain mp3 from a storage folder. Control comes in through a
 * local binder, a media session, a media-style notification and a broadcast. onStartCommand loads
 * the list, index, folder and mode from AudioPreferences and requests audio focus. On the first
 * start it builds the media session and prepares the current track; onPrepared then starts
 * playback, and a handler loop reports the position to PlayerCallback about every 100 ms. Track
 * changes run resetPlayer, MediaPlayer.reset and initMediaPlayer in that order, and the skip and
 * replay paths also save the new index to preferences. Phone calls, noisy-audio broadcasts and
 * focus changes pause, resume or release the one shared MediaPlayer. onDestroy releases the
 * player, deletes the temporary file and clears the preferences.
 */
package kr.seltelix.cm.service;

import player.PlayerCallback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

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
import kr.seltelix.cm.data.PlaybackStatus;

import app.res.MipmapIds;
import app.res.ColorIds;

/**
 * One instance is the listener for every player event and for audio focus changes; initMediaPlayer
 * registers it again on each player, because a focus loss can replace the player with a new one.
 */
public class MediaPlayerService extends Service implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {

    // 미디어플레이어 핸들러
    private MediaPlayer mediaPlayer;

    // 헤드셋 연결해지 등 감지용 리시버
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // AUDIO_BECOMING_NOISY arrives when output is about to switch to the loudspeaker, for
            // example when headphones are unplugged; playback pauses and the notification switches
            // to its play button.
            pausePlayback();
            showNotification(PlaybackStatus.PAUSED);
        }
    };

    // 현재 재생중인 오디오 데이터
    private AudioData currentAudio;

    // 재생할 오디오 목록
    private ArrayList audioList;

    // 오디오 암호화 여부(.enc)
    private boolean isEncrypted = true;

    // zip 파일이름
    private String zipFileName;

    // 재생할 오디오의 저장 경로
    private String storagePath;

    // 현재 셋팅된 재생구간
    private int audioType = 0;

    // 재생중일때 재생시점 등 저장
    private int seekPosition;

    // resetPlayer가 정지시킨 플레이어는 다시 준비해야 재생된다.
    private boolean stopped = false;

    // 재생중인 복호화 임시파일. 다음 트랙을 준비할 때와 서비스 종료 때 지운다.
    private File decryptedFile;

    // 오디오의 index
    private int audioIndex = -1;

    // 재생 이벤트 응답
    private PlayerCallback callback;

    // 재생 위치를 주기적으로 콜백에 전달
    Handler progressHandler;

    // 준비된 오디오의 전체 길이
    private long duration = 0;

    // 전화왔을때 상태정보
    private PhoneStateListener phoneStateListener;

    /**
     * Kept so onDestroy can unregister the listener; it stays null on devices that isTablet
     * reports as having no phone.
     */
    private TelephonyManager telephonyManager;

    // 미디어 세션및 공용으로 사용할 버튼 응답
    private MediaSessionManager mediaSessionManager;
    /**
     * Created once in initMediaSession and released in onUnbind; updateMetadata and
     * showNotification both need it to be non-null.
     */
    private MediaSessionCompat mediaSession;
    /**
     * Notification actions reach the session callback through these controls, by way of
     * handleMediaAction.
     */
    private MediaControllerCompat.TransportControls transportControls;

    // 전화왔을때 전화멈춤 저장한다.
    private boolean resumeAfterCall = false;

    // audio. Active/Inactive 컨트롤
    private AudioManager audioManager;

    /**
     * Bound clients call getService on this binder to reach this instance directly and call its
     * public methods.
     */
    private final IBinder binder = new LocalBinder();

    public MediaPlayerService() {
        // A no-argument Handler is bound to the looper of the thread that constructs the service,
        // so position reports run on that thread; only message 0 is used, so removeMessages(0)
        // ends the loop.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (mediaPlayer != null) {

                    // Position is in milliseconds from the start of the track.
                    int pos = mediaPlayer.getCurrentPosition();

                    if (callback != null) {
                        callback.onProgressChanged(pos);
                    } else {
                        AppLog.log("=====callbacks is not====" + pos);
                    }
                }
                // The message is posted again even when there is no player, so only
                // removeMessages(0) in stopProgressUpdates, pausePlayback or onDestroy stops the
                // loop.
                progressHandler.sendEmptyMessageDelayed(0, 100);
            }
        };
    }

    // 재생 시작/종료 시각
    private String startTime;
    /**
     * startTime is set in onPrepared and endTime in onCompletion; both go to onPlaybackRecorded
     * together with duration.
     */
    private String endTime;

    // 서비스 바인더 클래스
    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            AppLog.log("====getService Success!");
            return MediaPlayerService.this;
        }
    }

    // 미디어 이벤트 초기 등록
    private void registerNoisyReceiver() {
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to this
        // receiver.
        IntentFilter intentFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        registerReceiver(noisyReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver playNewAudioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default when the extra is missing; a missing or out-of-range extra falls
            // back to the saved index, so with 5 tracks an extra of 7 uses the index from
            // preferences.
            int requestedIndex = intent.getIntExtra("audioIndex", -1);

            if (requestedIndex >= 0 && requestedIndex < audioList.size()) {
                audioIndex = requestedIndex;
            } else {
                AudioPreferences p = new AudioPreferences(context);
                audioIndex = p.getAudioIndex();
            }

            // Unlike the skip paths, this neither saves the index to preferences nor reports an
            // index change to the callback.
            currentAudio = (AudioData) audioList.get(audioIndex);
            // resetPlayer stops a playing track and cancels progress reports before the player is
            // reset and loaded with the new source.
            resetPlayer();
            if (mediaPlayer != null) mediaPlayer.reset();
            initMediaPlayer();
            updateMetadata();
            showNotification(PlaybackStatus.PLAYING);
        }
    };

    private void registerPlayNewAudioReceiver() {
        // Only a broadcast with this exact action string reaches playNewAudioReceiver.
        IntentFilter filter = new IntentFilter("kr.seltelix.audiobook.PlayNewAudio");
        registerReceiver(playNewAudioReceiver, filter, RECEIVER_NOT_EXPORTED);
    }

    /**
     * 오디오 플레이어 서비스의 핵심 메서드 중 하나로, 현재 재생 중인 오디오 트랙을 다음 오디오 항목으로 넘기는 역할.
     * '다음' 버튼을 눌렀을 때 호출됨.
     */
    private void advanceToNextAudio() {
        // 현재 선택된 오디오 인덱스가 재생 목록의 끝에 도달했는지 확인
        if (audioIndex == audioList.size() - 1) {
            // 끝에 도달한 경우 첫 번째 오디오로 돌아가도록(순환 재생)
            audioIndex = 0;
            // Wrap-around: with 4 tracks, index 3 becomes 0.
            this.currentAudio = (AudioData) audioList.get(audioIndex);
        } else {
            // 목록의 끝이 아닌 경우 다음 오디오로 이동
            this.currentAudio = (AudioData) audioList.get(++audioIndex);
        }

        // 콜백이 설정되어 있는 경우 변경된 오디오 인덱스를 알림
        if (callback != null) {
            // The callback hears about the new index before the track is prepared, so it can
            // update its display while loading runs.
            callback.onAudioIndexChanged(audioIndex);
        }

        // 오디오 선호 설정 객체 생성
        AudioPreferences p = new AudioPreferences(getApplicationContext());
        // 다음 오디오 인덱스를 저장
        p.setAudioIndex(audioIndex);

        // 미디어 플레이어를 초기화하고 오디오 파일을 준비
        resetPlayer();
        // reset returns a stopped player to the idle state; initMediaPlayer resets it again and
        // sets the new source.
        if (mediaPlayer != null) mediaPlayer.reset();
        initMediaPlayer();
    }

    /**
     * Reloads the current track without changing the index; resetPlayer zeroes seekPosition, so
     * playback restarts from the beginning.
     */
    private void resetAndPrepare() {
        if (callback != null) {
            callback.onAudioIndexChanged(audioIndex);
        }
        AudioPreferences p = new AudioPreferences(getApplicationContext());
        p.setAudioIndex(audioIndex);

        resetPlayer();
        if (mediaPlayer != null) mediaPlayer.reset();
        initMediaPlayer();
    }

    private void moveToPreviousAudio() {
        // Wrap-around backwards: with 4 tracks, index 0 becomes 3.
        if (audioIndex == 0) {
            audioIndex = audioList.size() - 1;
            this.currentAudio = (AudioData) audioList.get(audioIndex);
        } else {
            this.currentAudio = (AudioData) audioList.get(--audioIndex);
        }

        if (callback != null) {
            callback.onAudioIndexChanged(audioIndex);
        }
        AudioPreferences p = new AudioPreferences(getApplicationContext());
        p.setAudioIndex(audioIndex);

        resetPlayer();
        if (mediaPlayer != null) mediaPlayer.reset();
        initMediaPlayer();
    }

    /**
     * Used by resetPlayer and by each failure path in initMediaPlayer, so the callback always sees
     * playback end when loading fails.
     */
    private void stopProgressUpdates() {
        progressHandler.removeMessages(0);
        if (callback != null) {
            callback.onPlayStateChanged(false);
            callback.onPlaybackStopped();
        }
    }

    private void updateMetadata() {
        // Prefers a small jpg named with an "s_" prefix; for book code B1 it tries imagePath +
        // "s_B1.jpg", then imagePath + "B1.png".
        String albumArtPath = MyApp.imagePath + "s_" + currentAudio.getBook_code() + ".jpg";

        File file = new File(albumArtPath);

        if (file.exists() == false) {
            albumArtPath = MyApp.imagePath + currentAudio.getBook_code() + ".png";
        }
        AppLog.log("====cover : " + albumArtPath);
        // Update the current metadata
        Bitmap albumArt = BitmapFactory.decodeFile(albumArtPath);
        // decodeFile returns null for a missing or unreadable file, and the bundled mipmap is used
        // instead.
        if (albumArt == null) {
            AppLog.log("====albumArt is not null");
            albumArt = BitmapFactory.decodeResource(getResources(),
                    MipmapIds.mipmapA);
        }
        AppLog.log("====albumArt : " + albumArt);
        // Maps the book name to artist, title2 to album and the track number to title;
        // mediaSession must already have been created by initMediaSession.
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(
                        /* MediaMetadata.METADATA_KEY_ALBUM_ART */
                        "android.media.metadata.ALBUM_ART", albumArt)
                .putString(
                        /* MediaMetadata.METADATA_KEY_ARTIST */
                        "android.media.metadata.ARTIST", currentAudio.getBook_name()).putString(
                        /* MediaMetadata.METADATA_KEY_ALBUM */
                        "android.media.metadata.ALBUM", currentAudio.getTitle2()).putString(
                        /* MediaMetadata.METADATA_KEY_TITLE */
                        "android.media.metadata.TITLE", currentAudio.getTrack_no()).build());
    }

    /**
     * PLAYING gets the pause action (code 1) with the pause icon, and PAUSED gets the play action
     * (code 0) with the play icon; any other status keeps the pause icon with no action.
     */
    private void showNotification(PlaybackStatus status) {

        PendingIntent playPauseAction = null;
        int playPauseIcon = android.R.drawable.ic_media_pause;

        if (status == PlaybackStatus.PLAYING) {
            //Create the pause action
            playPauseAction = createActionIntent(1);
        } else if (status == PlaybackStatus.PAUSED) {
            //Create the play action
            playPauseAction = createActionIntent(0);
            playPauseIcon = android.R.drawable.ic_media_play;
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                MipmapIds.mipmapA);

        // Android 8.0 and later require a channel before posting; the channel is created again on
        // every call under the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // Create a new Notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "media_playback_channel");
        // The compact view shows the first three actions: previous, play/pause and next. Stop
        // appears only in the expanded view.
        notificationBuilder
                .setShowWhen(false)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .setOngoing(true)
                .setColor(this.getResources().getColor(ColorIds.dimenLd))
                .setLargeIcon(largeIcon)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .setContentText(this.currentAudio.getBook_name())
                .setContentTitle(this.currentAudio.getTitle2())
                .setContentInfo(this.currentAudio.getTrack_no())
                .addAction(android.R.drawable.ic_media_previous, "previous", this.createActionIntent(3))
                .addAction(playPauseIcon, "pause", playPauseAction)
                .addAction(android.R.drawable.ic_media_next, "next", this.createActionIntent(2))
                .addAction(android.R.drawable.ic_delete, "stop", this.createActionIntent(4));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 101 is shared with cancelNotification, and each call replaces the notification
        // already shown.
        notificationManager.notify(101, notificationBuilder.build());
    }

    /**
     * The action code doubles as the request code, so each of the five PendingIntents stays
     * distinct instead of being merged into one. Tapping an action starts this service with the
     * action, and onStartCommand handles it.
     */
    private PendingIntent createActionIntent(int actionCode) {
        // MediaPlayerService 서비스를 실행할 인텐트를 생성
        Intent serviceIntent = new Intent(this, MediaPlayerService.class);

        String actionStr = "";
        switch (actionCode) {
            case 0: // 재생 액션
                actionStr = "kr.seltelix.audiobook.ACTION_PLAY";
                break;
            case 1: // 일시정지 액션
                actionStr = "kr.seltelix.audiobook.ACTION_PAUSE";
                break;
            case 2: // 다음 곡으로 이동 액션
                actionStr = "kr.seltelix.audiobook.ACTION_NEXT";
                break;
            case 3: // 이전 곡으로 이동 액션
                actionStr = "kr.seltelix.audiobook.ACTION_PREVIOUS";
                break;
            case 4: // 정지 액션
                actionStr = "kr.seltelix.audiobook.ACTION_STOP";
                break;
            default:
                // An unknown code gives a null intent, and the notification action then does
                // nothing.
                return null; // 유효하지 않은 액션 코드의 경우 null 반환
        }

        // 인텐트의 액션을 설정
        serviceIntent.setAction(actionStr);

        // PendingIntent를 생성하여 반환
        return PendingIntent.getService(this, actionCode, serviceIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    // 전화상태 이벤트
    private void registerPhoneStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // A ringing or active call pauses playback; the return to idle resumes it only if
                // the call caused the pause.
                switch (state) {
                    // The flag is set only when the call pauses a playing player, so a pause the
                    // user made stays after the call.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            pausePlayback();
                            resumeAfterCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (mediaPlayer != null && resumeAfterCall) {
                            resumeAfterCall = false;
                            resumePlayback();
                        }
                        break;
                }
            }
        };
        // onDestroy unregisters this with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * IMPORTANCE_LOW posts without sound; the id must match the one showNotification passes to the
     * builder.
     */
    private void createNotificationChannel() {
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        String channelId = "media_playback_channel";
        String channelName = "Media playback";
        String channelDescription = "Media playback controls";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Intents without an action, such as the first start, are ignored. Matching ignores case, and
     * each transport control calls back into the session callback set in initMediaSession.
     */
    private void handleMediaAction(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();

        if (action.equalsIgnoreCase("kr.seltelix.audiobook.ACTION_PLAY")) {
            transportControls.play();
        } else if (action.equalsIgnoreCase("kr.seltelix.audiobook.ACTION_PAUSE")) {
            transportControls.pause();
        } else if (action.equalsIgnoreCase("kr.seltelix.audiobook.ACTION_NEXT")) {
            transportControls.skipToNext();
        } else if (action.equalsIgnoreCase("kr.seltelix.audiobook.ACTION_PREVIOUS")) {
            transportControls.skipToPrevious();
        } else if (action.equalsIgnoreCase("kr.seltelix.audiobook.ACTION_STOP")) {
            transportControls.stop();
        }
    }

    /**
     * 미디어 플레이어를 초기화하여 오디오 파일을 준비하는 메서드.
     */
    private void initMediaPlayer() {
        // The source is taken from audioList at audioIndex, not from currentAudio, so callers must
        // set audioIndex first.
        AppLog.log("======initMediaPlayer Start!");

        // mediaPlayer가 null인 경우, 새로운 MediaPlayer 인스턴스 생성
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // 미디어 플레이어 이벤트 리스너 설정
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);

        // 미디어 플레이어 초기화 및 스트림 타입 설정
        mediaPlayer.reset();
        stopped = false;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            FileInputStream in;

            // 로그로 미디어 플레이어 경로 및 암호화 여부 출력
            AppLog.log("======path : " + storagePath + ", isEncryption : " + isEncrypted);
            // The encrypted entry is read from dataPath + zipFileName + ".zip" under the name
            // audio_file + ".enc", and decryptAes returns the plain bytes.
            if (isEncrypted) {
                // 로그로 오디오 파일 이름 출력
                AppLog.log("=====audiofile====" + MyApp.dataPath + ((AudioData) audioList.get(audioIndex)).getAudio_file() + ".enc");

                // zip 폴더 안에 있는 mp3파일(.enc)을 읽어 복호화
                byte[] mp3SoundByteArrayResult = AudioDecryptor.decryptAes(AudioDecryptor.readZipEntry(MyApp.dataPath + zipFileName + ".zip", ((AudioData) audioList.get(audioIndex)).getAudio_file() + ".enc"));
                //로그로 mp3byte 나오는지 출력
                AppLog.log("=======mediaPlayermp3SoundByteArrayResult" + mp3SoundByteArrayResult);
                // A null result stops progress reports and the service without telling the
                // callback about a missing file.
                if (mp3SoundByteArrayResult == null) {
                    stopProgressUpdates();
                    stopSelf();
                    return;
                }
                // 복호화된 파일 임시파일생성.mp3로 임시파일생성한다.
                // reset above let go of the previous track's file, so it is no longer played.
                if (decryptedFile != null) decryptedFile.delete();
                // The temporary file lives in the app cache, and the reference is kept so the next
                // track or onDestroy can delete it.
                File tempMp3Result = decryptedFile = File.createTempFile("smartstudy", "mp3", getApplicationContext().getCacheDir());
                //로그로 임시파일 나오는지 출력
                AppLog.log("=======mediaPlayertempMp3Result" + tempMp3Result);
                // deleteOnExit is a further cleanup for when the VM exits normally.
                tempMp3Result.deleteOnExit();
                FileOutputStream fos = new FileOutputStream(tempMp3Result);
                fos.write(mp3SoundByteArrayResult);
                fos.close();
                in = new FileInputStream(tempMp3Result);
                // Passing a descriptor plays from the open file.
                mediaPlayer.setDataSource(in.getFD()); // 생성된 임시파일을 재생
            } else {
                // Plain tracks are read from storagePath + "/" + audio_file + ".mp3".
                String filePath = storagePath + "/" + ((AudioData) audioList.get(audioIndex)).getAudio_file() + ".mp3";
                File file = new File(filePath);
                if (file.exists()) {
                    in = new FileInputStream(filePath);
                } else {
                    // A missing file stops the service, and only this path reports
                    // onAudioFileNotFound.
                    stopProgressUpdates();
                    stopSelf();
                    if (callback != null) {
                        callback.onAudioFileNotFound();
                    }
                    return;
                }
                // An empty file stops the service without a callback.
                if (in.available() > 0) {
                    mediaPlayer.setDataSource(in.getFD());
                } else {
                    in.close();
                    stopProgressUpdates();
                    stopSelf();
                    return;
                }
            }
            // MediaPlayer keeps its own copy of the descriptor.
            in.close();

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                 InvalidAlgorithmParameterException | IllegalBlockSizeException |
                 BadPaddingException e) {
            // A track that does not decrypt stops the service too, with no source to prepare.
            e.printStackTrace();
            // Any failure here, crypto or I/O, returns before prepareAsync, so the player stays
            // idle.
            stopSelf();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
            return;
        }

        // 준비가 완료되었을 때 미디어 플레이어를 시작
        mediaPlayer.prepareAsync();
    }


    /**
     * 미디어 세션 초기화 및 설정
     */
    private void initMediaSession() throws RemoteException {
        // 이미 미디어 세션 매니저가 초기화되어 있다면 더 이상 초기화 작업을 수행하지 않음
        if (mediaSessionManager != null) return;

        // 미디어 세션 매니저 초기화
        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        // The early return above, once this is set, means the session and its callback are built
        // only once per service instance.
        AppLog.log("====mediaSessionManager : " + mediaSessionManager);
        // 미디어 세션 초기화
        mediaSession = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        AppLog.log("====mediaSession : " + mediaSession);
        // MediaController를 생성하고 transportControls를 가져옴
        transportControls = mediaSession.getController().getTransportControls();
        AppLog.log("====transportControls : " + transportControls);
        // 미디어 세션을 활성화 상태로 설정
        mediaSession.setActive(true);

        // 트랜스포트 컨트롤 처리 플래그 설정
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);


        // 미디어 세션의 메타데이터 업데이트
        updateMetadata();
        // updateMetadata runs before setCallback and needs currentAudio, which onStartCommand sets
        // before calling this method.
        AppLog.log("====updateMetaData Success!");

        // 미디어 세션에 대한 콜백 설정
        mediaSession.setCallback(new MediaSessionCompat.Callback() {

            // 재생 시작 콜백
            @Override
            public void onPlay() {
                // resumePlayback prepares the track again if the player was released or stopped.
                super.onPlay();
                AppLog.log("====Play");
                resumePlayback();
                showNotification(PlaybackStatus.PLAYING);
            }

            // 일시정지 콜백
            @Override
            public void onPause() {
                super.onPause();
                AppLog.log("====Pause");
                pausePlayback();
                showNotification(PlaybackStatus.PAUSED);
            }

            // 다음 곡으로 이동 콜백
            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                advanceToNextAudio();
                updateMetadata();
                showNotification(PlaybackStatus.PLAYING);
            }

            // 이전 곡으로 이동 콜백
            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                moveToPreviousAudio();
                updateMetadata();
                showNotification(PlaybackStatus.PLAYING);
            }

            // 정지 콜백
            @Override
            public void onStop() {
                // stopSelf leads to onDestroy, which releases the player and deletes the temporary
                // file.
                super.onStop();
                AppLog.log("====mediassion stop");
                resetPlayer();
                cancelNotification();
                // 서비스 중지
                stopSelf();
            }

            // 탐색 위치 콜백
            @Override
            public void onSeekTo(long position) {
                // Only the base implementation runs; the player position is not changed here.
                super.onSeekTo(position);
            }
        });
    }


    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(101);
    }

    // 전화 기능이 없는 기기(태블릿)인지 확인
    public static boolean isTablet(Context context) {
        // PHONE_TYPE_NONE means the device has no telephony, so onCreate skips the call listener.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return true;
        }
        AppLog.log("=====tablet check!");
        return false;
    }

    // 다음 곡 버튼을 누른 경우
    public void skipToNext() {
        // This and the next two methods are the bound-client versions of the session callbacks,
        // and they refresh the metadata and notification the same way.
        advanceToNextAudio();
        updateMetadata();
        showNotification(PlaybackStatus.PLAYING);
    }

    // 이전 곡 버튼을 누른 경우
    public void moveToPrevious() {
        moveToPreviousAudio();
        updateMetadata();
        showNotification(PlaybackStatus.PLAYING);
    }

    // 다시 재생 버튼을 누른 경우
    public void replay() {
        // Restarts the current track from 0 and shows it as playing.
        resetAndPrepare();
        updateMetadata();
        showNotification(PlaybackStatus.PLAYING);
    }

    // 오디오 포커스 얻기
    private boolean requestAudioFocus() {
        // Stores audioManager for abandonAudioFocus, and asks for lasting focus on the music
        // stream.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // 오디오 포커스가 성공적으로 얻어졌음

            return true;
        }
        return false;
    }

    // 오디오 포커스 갖다주기
    private boolean abandonAudioFocus() {
        // Needs audioManager, which requestAudioFocus assigns.
        int result = audioManager.abandonAudioFocus(this);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


    // 알림을 제거하고 서비스 중지
    public void stopAndCleanup() {
        // stopSelf leads to onDestroy, which also cancels the notification and releases resources.
        cancelNotification();
        stopSelf();
    }

    // 일시정지 후 알림 갱신
    public void pauseAndNotify() {
        pausePlayback();
        showNotification(PlaybackStatus.PAUSED);
    }

    // 재생 재개 후 알림 갱신
    public void resumeAndNotify() {
        resumePlayback();
        showNotification(PlaybackStatus.PLAYING);
    }


    // 미디어 콜백변경
    public void setCallback(PlayerCallback callback) {
        // A null callback is allowed; every call site checks for null first.
        this.callback = callback;
    }

    private void startPlayback() {
        // Called from onPrepared, so the player is prepared; the first progress report follows
        // after 200 ms.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (callback != null) {
                callback.onPlayStateChanged(true);
            }
            progressHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    // 현재 재생중인 음악 일시정지
    public void pausePlayback() {
        // The position is saved so resumePlayback can seek back to it; a player that is not
        // playing is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            seekPosition = mediaPlayer.getCurrentPosition();
            if (callback != null) {
                callback.onPlayStateChanged(false);
            }
            progressHandler.removeMessages(0);
        }
    }


    // 미디어 재생 다시 시작.
    public void resumePlayback() {
        // A player released on focus loss or stopped by resetPlayer is prepared anew; onPrepared
        // starts it.
        if (mediaPlayer == null || stopped) {
            initMediaPlayer();
            return;
        }
        // Without a seek, start would continue from the position where the player paused.
        if (!mediaPlayer.isPlaying()) {
            // Resume of a paused player always seeks first. A value passed to setSeekPosition
            // therefore takes effect only here, at the next resume, and not immediately.
            mediaPlayer.seekTo(seekPosition);
            mediaPlayer.start();
            if (callback != null) {
                callback.onPlayStateChanged(true);
            }
            progressHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    // 특정 재생 위치로 미디어 설정.
    public void setSeekPosition(int msec) {
        // A value is kept only while a player exists; with no player it is dropped.
        if (mediaPlayer != null) {
            seekPosition = msec;
        }
    }

    // 오디오타입 설정
    public void setAudioType(int type) {
        this.audioType = type;
    }

    // 재생할 구간에 따라 재생 처리
    public void playByAudioType() {

        AppLog.log("====audioList.size()====" + audioList.size() + "====" + audioIndex + "====" + audioType);

        // Java matches case labels before default, so the order does not matter: 0 stops and
        // rewinds, 2 moves to the next track, and any other value, such as 1 or 3, replays the
        // current track.
        switch (audioType) {
            case 0:
                resetPlayer();
                break;
            default:
                if (audioList != null) {
                    replay();
                }
                break;
            case 2:
                if (audioList != null) {
                    skipToNext();
                }
                break;
        }
    }

    // 현재 재생되고 있는 미디어가 있다면
    // 멈춘다.
    public void resetPlayer() {
        // seekPosition is zeroed even with no player, so a paused track resumes from 0; for
        // example, a pause at 30000 ms followed by resetPlayer restarts at 0.
        seekPosition = 0;

        if (mediaPlayer == null) return;
        // Only a playing player is stopped and marked stopped; a paused one stays paused and can
        // still be started.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopped = true;
        }
        stopProgressUpdates();
    }

    // 현재 재생중인 음악의 길이
    public int getDuration() {
        // 서비스별 재생중인 음악의 길이
        if (mediaPlayer != null) {
            // Milliseconds; 0 when there is no player.
            return mediaPlayer.getDuration();
        }
        return 0;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // GAIN recreates or restarts the player and restores full volume after ducking. LOSS
        // releases the player, so the next resume prepares it again. A transient loss pauses
        // without saving seekPosition or telling the callback. Ducking lowers the volume to a
        // tenth.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mediaPlayer == null) initMediaPlayer();
                else if (!mediaPlayer.isPlaying()) mediaPlayer.start();
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mediaPlayer == null) return;
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mediaPlayer == null) return;
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer == null) return;
                if (mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each client receives the same binder.
        return binder;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * The track is not advanced here; the callback receives the index, the completion and the
     * played span to act on.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // 재생 완료를 알리고 재생 기록을 콜백에 전달
        showNotification(PlaybackStatus.PAUSED);
        if (callback != null) {
            endTime = AppUtils.getSeoulTimestamp();
            callback.onAudioIndexChanged(audioIndex);
            callback.onPlaybackCompleted();
            callback.onPlaybackRecorded(duration, startTime, endTime);
        }
    }

    @Override
    public void onCreate() {
        // The phone listener is registered only on devices with telephony, while both receivers
        // are always registered.
        super.onCreate();
        AppLog.log("=====onCreate Start!");
        boolean isTablet = isTablet(getApplicationContext());
        AppLog.log("====isTablet : " + isTablet);
        if (isTablet == false) {
            registerPhoneStateListener();
        }
        registerNoisyReceiver();
        registerPlayNewAudioReceiver();
    }

    @Override
    public void onDestroy() {
        // resetPlayer runs before release so progress reports stop and the callback is told.
        super.onDestroy();

        if (mediaPlayer != null) {
            resetPlayer();
            mediaPlayer.release();
        }
        progressHandler.removeMessages(0);
        // The last decrypted track is removed from the cache.
        if (decryptedFile != null) decryptedFile.delete();

        // audioManager is assigned in requestAudioFocus during onStartCommand.
        abandonAudioFocus();

        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The receivers registered in onCreate are unregistered here.
        cancelNotification();
        unregisterReceiver(noisyReceiver);
        unregisterReceiver(playNewAudioReceiver);

        // Clearing preferences drops the saved list and index, so a later start finds no stored
        // track to play.
        AudioPreferences p = new AudioPreferences(getApplicationContext());
        p.clear();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only logs the error. Returning false makes MediaPlayer call onCompletion, which records
        // the track as finished.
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
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false marks info events as not handled.
        return false;
    }

    // 미디어플레이어 준비되었을때
    @Override
    public void onPrepared(MediaPlayer mp) {
        // duration is cached for onCompletion, and playback starts as soon as the player is
        // prepared.
        startTime = AppUtils.getSeoulTimestamp();
        duration = mediaPlayer.getDuration();
        startPlayback();
    }

    // 탐색완료 onSeekComplete
    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    // 서비스 시작 이벤트
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A NullPointerException from any of these reads, for example a missing list, stops the
        // service.
        try {
            AppLog.log("=====onStartCommand Start!");
            AudioPreferences p = new AudioPreferences(getApplicationContext());
            AppLog.log("====storage : " + p);
            isEncrypted = p.getAudioFileExtension();
            storagePath = p.getAudioFilePath();
            AppLog.log("======path : " + storagePath + ", isEncryption : " + isEncrypted);
            audioList = p.loadAudioList();
            audioIndex = p.getAudioIndex();
            zipFileName = p.getAudioFile();
            audioType = p.getAudioType();
            AppLog.log("====audioList : " + audioList + ", audioIndex : " + audioIndex + ", ZipFile : " + zipFileName + ", audioType : " + audioType);
            // An index of -1 or one past the end stops the service and leaves currentAudio unset.
            if (audioIndex != -1 && audioIndex < audioList.size()) {
                AppLog.log("=====audioIndexSelect Start!");
                currentAudio = (AudioData) audioList.get(audioIndex);
            } else {
                AppLog.log("=====audioIndexNoSelect Start!");
                stopSelf();
            }
        } catch (NullPointerException nullPointerException) {
            AppLog.log("=====NullPointerException.");
            stopSelf();
        }

        // A refused focus request stops the service, but the method keeps going; audioManager is
        // set either way.
        if (requestAudioFocus() == false) {
            AppLog.log("=====requestAudioFocus.");
            stopSelf();
        }
        // With no track chosen the service has stopped itself above, so nothing is loaded or
        // shown.
        if (currentAudio == null) {
            // The default return value applies here as well.
            return super.onStartCommand(intent, flags, startId);
        }

        // Only the first start builds the session, loads the track and posts the notification;
        // later starts only pass their action on.
        if (mediaSessionManager == null) {
            try {
                AppLog.log("=====mediaSessionManager Start!");
                initMediaSession();
                initMediaPlayer();
            } catch (RemoteException e) {
                e.printStackTrace();
                AppLog.log("=====RemoteException.");
                stopSelf();
            }
            AppLog.log("=====buildNotification Start!");
            showNotification(PlaybackStatus.PLAYING);
        }
        AppLog.log("====buildNotification Success!");
        // Notification actions arrive as intents that start this service, and this line sends them
        // to the transport controls.
        handleMediaAction(intent);
        AppLog.log("=====return onStartCommand Start!");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The session is released when clients unbind, and its notification is removed.
        if (mediaSession != null) mediaSession.release();
        cancelNotification();
        return super.onUnbind(intent);
    }

}
