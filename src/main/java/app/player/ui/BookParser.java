/*
 * Turns a book description in JSON into a flat list of AudioData tracks, and loads that JSON text
 * from an entry inside a zip file. parseBook walks every unit and every track in the unit, copying
 * the book and unit fields into each track. loadBookJson only fetches and logs the text.
 */
package app.player.ui;

import android.content.Context;

import app.player.core.AppLog;
import app.player.core.AppUtils;

import java.util.ArrayList;

import kr.seltelix.cm.data.AudioData;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookParser {
    /**
     * The field is static, so each new BookParser replaces the context for all instances.
     */
    private static Context context = null;

    public BookParser(Context context) {
        BookParser.context = context;
    }

    /**
     * Null input gives an empty list. For example, two units with 3 and 2 tracks give 5 entries,
     * all in document order.
     */
    public ArrayList parseBook(String jsonText) {
        ArrayList audioDatas = new ArrayList();
        if (jsonText != null) {
            try {
                JSONObject obj = new JSONObject(jsonText);
                String book_code_str = obj.get("book_code").toString();
                String book_name_str = obj.get("book_name").toString();
                JSONArray unit_list_arr = obj.getJSONArray("units");
                for (int i = 0; i < unit_list_arr.length(); i++) {
                    JSONObject unit_obj = unit_list_arr.getJSONObject(i);
                    String unit_title1_str = unit_obj.get("unit_title1").toString();
                    String unit_title2_str = unit_obj.get("unit_title2").toString();
                    JSONArray track_list_arr = unit_obj.getJSONArray("tracks");
                    for (int j = 0; j < track_list_arr.length(); j++) {
                        JSONObject track_obj = track_list_arr.getJSONObject(j);
                        String track_no_str = track_obj.get("track_no").toString();
                        String audio_file_str = track_obj.get("audio_file").toString();
                        // The flag is true only for the first track of each unit. In the example
                        // above, entries 0 and 3 are flagged.
                        audioDatas.add(new AudioData(book_code_str, book_name_str, unit_title1_str, unit_title2_str, track_no_str, audio_file_str, j == 0, "", "", false));
                    }
                }
            } catch (Exception e) {
                // A missing key or wrong type stops parsing here. The list keeps the tracks added
                // before the failure, so the result may be partial rather than empty.
                e.printStackTrace();
            }
        }
        return audioDatas;
    }

    /**
     * Delegates to AppUtils.readZipText with the zip path and entry name, logging both the name
     * and the text it returns.
     */
    public String loadBookJson(String gLevelZipFileName, String bookZipFileName) {
        AppLog.log("=== gLevelZipFileName:" + gLevelZipFileName);
        String sJSON = AppUtils.readZipText(gLevelZipFileName, bookZipFileName);
        AppLog.log("===sJSON:" + sJSON);
        return sJSON;
    }
}
