/*
 * Stores the audiobook player's playback state in one private SharedPreferences file: the playlist
 * as Gson JSON, plus the current file, path, index, type and an extension flag. Each getter and
 * setter pair uses the same key, so renaming a key in only one of them loses the stored value.
 * Every method reopens the preferences through the stored Context, so the prefs field holds only
 * the last handle. Setters use apply, which writes in the background, while clear uses commit,
 * which writes synchronously.
 */
package app.player.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kr.seltelix.cm.data.AudioData;

public class AudioPreferences {
    private SharedPreferences prefs;
    private final String prefsName = " kr.seltelix.audiobook.STORAGE";
    private Context context;

    public AudioPreferences(Context context) {
        this.context = context;
    }

    /**
     * Removes every key in this file, including the playlist, and blocks until the write finishes.
     */
    public void clear() {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.clear();
        prefsEditor.commit();
    }

    /**
     * Missing or empty JSON gives a new empty list. Otherwise the JSON is parsed as a List of
     * AudioData and copied into an ArrayList, so the caller can modify it freely.
     */
    public ArrayList loadAudioList() {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        String json = this.prefs.getString("audioArrayList", null);
        AppLog.log("====loadAudio JSON: " + json);
        if (json == null || json.isEmpty()) {
            return new ArrayList();
        } else {
            List list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, AudioData.class).getType());
            return new ArrayList(list);
        }
    }

    /**
     * Defaults to true when nothing has been saved.
     */
    public boolean getAudioFileExtension() {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        return this.prefs.getBoolean("audioFileExtenstion", true);
    }

    public String getAudioFile() {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        return this.prefs.getString("audioFile", null);
    }

    public int getAudioIndex() {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        // -1 means no index has been saved.
        return this.prefs.getInt("audioIndex", -1);
    }

    public String getAudioFilePath() {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        return this.prefs.getString("audioFilePath", null);
    }

    public int getAudioType() {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved.
        return this.prefs.getInt("audioType", 0);
    }

    /**
     * Serializes the whole list with Gson and replaces the stored JSON; the elements should be
     * AudioData so loadAudioList can read them back.
     */
    public void saveAudioList(ArrayList audioList) {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        String json = new Gson().toJson(audioList);
        prefsEditor.putString("audioArrayList", json);
        prefsEditor.apply();
    }

    public void setAudioFile(String audioFile) {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putString("audioFile", audioFile);
        prefsEditor.apply();
    }

    public void setAudioFileExtension(boolean audioFileExtension) {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putBoolean("audioFileExtenstion", audioFileExtension);
        prefsEditor.apply();
    }

    public void setAudioFilePath(String audioFilePath) {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putString("audioFilePath", audioFilePath);
        prefsEditor.apply();
    }

    public void setAudioIndex(int audioIndex) {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putInt("audioIndex", audioIndex);
        prefsEditor.apply();
    }

    public void setAudioType(int audioType) {
        this.prefs = context.getSharedPreferences(prefsName, Context. MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putInt("audioType", audioType);
        prefsEditor.apply();
    }
}
