/*
 * Checks that an audio folder holds an mp3 for every audio entry of the current book, then offers
 * either to start learning or to close. onCreate reads the folder path, builds the header and
 * calls initViews. initViews first lists the folder's subdirectories and mp3s; if any mp3 exists,
 * BuildFileListTask rebuilds the list from the book JSON, marking each expected file as found or
 * missing. applyResult refreshes the counts before showing the bottom panel, which reads its mode
 * back from the missing count. Starting stores the folder in preferences and requests learning
 * data, whose study list is passed as JSON to AudioPlayActivity.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.ImportFileAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.DefaultPreferences;
import app.player.core.ViewAnimations;
import app.player.ui.BookParser;
import app.player.ui.HeaderBar;
import app.res.LayoutIds;
import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;

import base.BaseActivity;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.AudioData;
import kr.seltelix.cm.data.ImportFileListData;
import kr.seltelix.cm.data.LearningServiceInfoLogData;

import retrofit2.Response;

/**
 * 무결성(파일 검증) 화면.
 */
public class VerificationActivity extends BaseActivity {

    /**
     * Holds this activity so inner listeners and the background task can use it as a Context.
     */
    private Activity activity;
    private HeaderBar headerBar;

    /**
     * Shared list that backs the adapter; bindFileList clears and refills it in place, and
     * refreshCounts tallies it.
     */
    private List fileItems = new ArrayList<>();
    private ImportFileAdapter fileListAdapter;
    /**
     * Read from the "custom_path" extra; it must be non-null because every scan builds a File from
     * it.
     */
    private String folderPath;
    /**
     * Set true only when the background task returned a list, and false when the book JSON could
     * not be loaded.
     */
    private boolean dataLoaded = false;

    private LinearLayout bottomPanel;
    private AppCompatTextView missingCountText;
    private AppCompatTextView foundCountText;
    private AppCompatTextView actionTitleText;
    private AppCompatTextView actionButton;
    private ListView fileListView;
    private AppCompatTextView emptyMessageText;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        activity = this;

        setContentView(LayoutIds.colorVerificationLayout);

        // The extra is cast to String, so an extra of any other type throws ClassCastException
        // here.
        folderPath = (String) getIntent().getSerializableExtra("custom_path");

        // The header must exist before the background task finishes, because showBottomPanel(true)
        // calls headerBar.setMode.
        setupHeaderBar();
        setupExtras();
        initViews();
    }

    private void setupExtras() {
    }

    // ─────────────────────────────────────────────
    // UI 초기화
    // ─────────────────────────────────────────────
    private void initViews() {
        bottomPanel = (LinearLayout) findViewById(ViewIds.stringBottomPanel);
        missingCountText = (AppCompatTextView) findViewById(ViewIds.stringPassedCount);
        foundCountText = (AppCompatTextView) findViewById(ViewIds.stringMissingCount);
        actionTitleText = (AppCompatTextView) findViewById(ViewIds.stringActionTitle);
        actionButton = (AppCompatTextView) findViewById(ViewIds.stringActionButton);
        fileListView = (ListView) findViewById(ViewIds.stringFileList);
        emptyMessageText = (AppCompatTextView) findViewById(ViewIds.stringEmptyMessage);

        // The panel stays hidden until applyResult runs; when the folder has no mp3, it is never
        // shown.
        showBottomPanel(false);

        // Gives an immediate listing of the folder, which the verification result later replaces.
        loadFolder(folderPath);

        // The task runs only when at least one visible mp3 exists; otherwise only the message is
        // shown.
        if (!hasMp3Files()) {
            showMessage(getResources().getString(StringIds.styleNoMp3Files));
        } else {
            new BuildFileListTask().execute();
        }
    }

    // ─────────────────────────────────────────────
    // 헤더
    // ─────────────────────────────────────────────
    private void setupHeaderBar() {
        headerBar = new HeaderBar(activity, ColorIds.dimenVerificationHeader);
        // The second title text is the current book name.
        headerBar.setTextsReordered(DrawableRes.drawableHeaderIcon, -99, new String[]{activity.getResources().getString(StringIds.styleHeaderTitle), MyApp.bookName});
        headerBar.setTextColors(new int[]{ColorIds.dimenHeaderDefault, ColorIds.dimenHeaderDefault});
        headerBar.setContainerVisible(false);
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int which) {
                // Only index 0 closes the screen; other presses are ignored.
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    // ─────────────────────────────────────────────
    // 폴더 스캔
    // ─────────────────────────────────────────────
    /** 폴더에 mp3 파일이 있는지 확인한다. */
    private boolean hasMp3Files() {
        boolean found = false;
        // File.list returns null when the path is not a readable directory, which leaves found
        // false.
        String[] names = new File(folderPath).list();
        if (names != null) {
            for (String n : names) {
                // Hidden names are skipped even when they end in ".mp3"; the suffix test is
                // case-sensitive, so "A.MP3" does not count.
                if (n.startsWith(".")) continue;
                if (n.endsWith(".mp3")) { found = true; break; }
            }
        }
        AppLog.log("=====isMp3 : " + (found ? "참" : "거짓"));
        return found;
    }
    /** 폴더를 스캔해 ImportFileListData 리스트를 만든다(이름 오름차순). */
    private List scanAudioFiles(String dirPath) {
        List result = new ArrayList<>();
        String[] names = new File(dirPath).list();
        if (names != null) {
            for (String n : names) {
                if (n.startsWith(".")) continue;
                // Directories are accepted whatever their name; other files need the ".mp3"
                // suffix.
                boolean isDir = new File(dirPath + File.separator + n).isDirectory();
                if (isDir || n.endsWith(".mp3")) {
                    // Type 0 marks a directory and 1 an mp3, e.g. entries "b.mp3", "a" (a folder),
                    // "x.txt" and ".c.mp3" give a(0) and b.mp3(1).
                    result.add(new ImportFileListData(isDir ? 0 : 1, n));
                }
            }
        }
        Collections.sort(result, new VerificationActivity.NameComparator());
        return result;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs on a
     * worker thread.
     */
    class BuildFileListTask extends AsyncTask<Void, Void, List> {

        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected List doInBackground(Void... voids) {
            return buildVerificationList();
        }

        @Override
        protected void onPostExecute(List result) {
            applyResult(result);
        }

        private List buildVerificationList() {
            BookParser parser = new BookParser(activity);
            // Reads the JSON entry named after the book from the zip of the same name under
            // MyApp.dataPath; a null result leaves the folder listing in place.
            String jsonData = parser.loadBookJson(MyApp.dataPath + MyApp.gsFileName +".zip", MyApp.gsFileName +".json");
            if (jsonData == null) return null;
            ArrayList books = parser.parseBook(jsonData);
            List files = new ArrayList<>();
            String[] names = new File(folderPath).list();
            if (names != null) {
                for (String n : names) {
                    if (n.startsWith(".")) continue;
                    if (n.endsWith(".mp3")) {
                        files.add(new ImportFileListData(0, 1, n));
                    }
                }
            }
            Map map = new HashMap<>();
            for (ImportFileListData f : (List<ImportFileListData>) files) {
                // Keys are names without the suffix, e.g. "ch01.mp3" becomes "ch01". Every name
                // here ends in ".mp3", so lastIndexOf never returns -1.
                map.put(f.getName().substring(0, f.getName().lastIndexOf(".mp3")), f);
            }
            // The same list is reused for the result, which follows the book's entries, not the
            // folder's contents.
            files.clear();
            // 책 데이터의 오디오마다 폴더에 파일이 있으면 100, 없으면 200 으로 표시한다.
            for (int i = 0; i < books.size(); i++) {
                String audio_file = ((AudioData) books.get(i)).getAudio_file();
                // Matching is exact and case-sensitive. For example, book entries ch01 and ch02
                // with folder files ch01.mp3 and extra.mp3 give ch01.mp3 (100) and ch02.mp3 (200);
                // extra.mp3 is not listed.
                int check = map.containsKey(audio_file) ? 100 : 200;
                files.add(new ImportFileListData(check, 1, audio_file +".mp3"));
            }
            Collections.sort(files, new VerificationActivity.NameComparator());
            return files;
        }

        private void applyResult(List result) {
            // On null, only the flag changes; the earlier folder listing stays and is what gets
            // counted.
            hideLoading();
            if (result != null) {
                dataLoaded = true;
                bindFileList(result);
            } else {
                dataLoaded = false;
            }
            // Counts are written before showBottomPanel(true) reads them back.
            refreshCounts();
            showBottomPanel(true);
        }
    }

    private void loadFolder(String path) {
        // Lists only the top level of the folder; subdirectories are not entered.
        List files = scanAudioFiles(path);
        bindFileList(files);
    }
    private void bindFileList(List files) {
        fileItems.clear();
        fileItems.addAll(files);
        // A new adapter is created on every bind over the same fileItems instance.
        fileListAdapter = new ImportFileAdapter(this, fileItems, true);
        fileListView.setAdapter(fileListAdapter);
        fileListAdapter.notifyDataSetChanged();
    }
    /**
     * Each entry lands in exactly one tally, so the two sum to the list size. For example, 5
     * entries with 2 checks of 200 give missing 2 and found 3. An empty list leaves both texts
     * unchanged.
     */
    private void refreshCounts() {
        if (fileItems.size() > 0) {
            int found = 0;
            int missing = 0;
            for (int i = 0; i < fileItems.size(); i++) {
                if (((ImportFileListData) fileItems.get(i)).getCheck() == 200) {
                    missing++;
                } else {
                    found++;
                }
            }
            foundCountText.setText(found+"");
            missingCountText.setText(missing+"");
        }
    }
    private void requestLearningData() {
        showConnecting("https://api.example:8085");
        // The request is keyed by the book file name with the type "audiobook"; the reply comes
        // through the listener set on the shared MyApp.urlLoader.
        MyApp.urlLoader.setLearningServiceLog(ApiParams.createCodePcodeParams(MyApp.gsFileName, "audiobook"));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
                handleLearningData(response);
            }
            @Override
            public void onError(String message) {
                // Both paths dismiss the connecting indicator before reacting.
                hideLoading();
                showMessage(message);
            }
        });
    }
    private void handleLearningData(Response response) {
        AppLog.log("====response.body()====" + response.message());
        // The body is cast to LearningServiceInfoLogData; isSuccess decides between opening the
        // player and showing the server's errmsg.
        LearningServiceInfoLogData data = (LearningServiceInfoLogData) response.body();
        if (data.isSuccess()) {
            Gson gson = new Gson();
            AppLog.log("====learingData====" + gson.toJson(data));
            String json = gson.toJson(data.getStudyList());
            AppLog.log("====json====");
            AppLog.log(json);
            AppLog.log("====json====");
            // The study list is passed as a JSON string under "audioArrayList".
            AppUtils.startActivityWithSerializableOptionalFinish(activity, AudioPlayActivity.class, "audioArrayList", json, true);
        } else {
            showMessage(data.getErrmsg());
        }
    }

    /**
     * Sorts by String.compareTo, which is case-sensitive and character-wise, so "B.mp3" precedes
     * "a.mp3" and "ch10.mp3" precedes "ch2.mp3".
     */
    public class NameComparator implements Comparator {
        public int compareByName(ImportFileListData a, ImportFileListData b) {
            return a.getName().compareTo(b.getName());
        }
        @Override
        public int compare(Object a, Object b) {
            return compareByName((ImportFileListData) a, (ImportFileListData) b);
        }
    }
    private void showBottomPanel(boolean visible) {
        // Passing false only hides the panel and leaves the texts and listener unchanged.
        bottomPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {

            emptyMessageText.setVisibility(View.GONE);

            // The mode is read back from the displayed missing count, so refreshCounts must run
            // first. If the counts were never set, the layout's initial text decides.
            boolean noneMissing = missingCountText.getText().toString().equals("0");
            actionTitleText.setText(activity.getResources().getString(noneMissing ? StringIds.styleActionTitleStart : StringIds.styleActionTitleClose));
            actionButton.setText((noneMissing ? activity.getResources().getString(StringIds.styleActionButtonStart) : activity.getResources().getString(StringIds.styleActionButtonClose)));
            actionButton.setBackgroundResource(noneMissing ? DrawableRes.drawableActionButtonStart : DrawableRes.drawableActionButtonClose);
            // The close label is padded with two spaces on each side; the start label is not.
            headerBar.setMode(true, noneMissing ? activity.getResources().getString(StringIds.styleHeaderStart) : "  " + activity.getResources().getString(StringIds.styleHeaderClose) + "  " , noneMissing ? DrawableRes.drawableHeaderStart : DrawableRes.drawableHeaderClose);
            // Fades and slides the panel in over 500 ms.
            AnimationSet anim = ViewAnimations.createFadeSlideSet(500, true);
            bottomPanel.startAnimation(anim);
            // The listener captures noneMissing as it was when the panel was shown.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewAnimations.bounce(v, 0);
                    if (noneMissing) {
                        // The folder path is saved under the book file name before the learning
                        // data is requested.
                        DefaultPreferences.putDefaultString(activity, MyApp.gsFileName, folderPath);
                        requestLearningData();
                    } else {
                        finish();
                    }
                }
            });
        }
    }
}
