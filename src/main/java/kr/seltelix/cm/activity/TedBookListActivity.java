/*
 * Shows the lessons of one book, which arrives from TedBookActivity under the "booklist" extra. A
 * background task reads "<book_code>.json" from the zip named by MyApp.zipFileName and extracts
 * each lesson's thumbnail. It builds one TedLessonData per JSON lesson, in the same order. Once
 * that succeeds, the list adapter is set on the UI thread. Tapping a lesson opens TedVodActivity
 * with the matching JSON item, found by the same position.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TedLessonAdapter;
import base.BaseActivity;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.ui.HeaderBar;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import kr.seltelix.cm.R;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TedBookListData;
import kr.seltelix.cm.data.TedJsonListData;
import kr.seltelix.cm.data.TedLessonData;
import kr.seltelix.cm.data.TedListItemData;

public class TedBookListActivity extends BaseActivity {

    private Activity activity;
    private HeaderBar toolbar;
    private String title;
    private TedBookListData book;
    private TedLessonAdapter adapter;
    private RecyclerView lessonList;
    /**
     * Filled in the order of jsonListData.getLessons(), so an adapter position is also an index
     * into that list.
     */
    private ArrayList lessons = new ArrayList();
    private TedJsonListData jsonListData;
    private View voaListProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        AppUtils.setupFullscreenDisplay(this);
        setContentView(R.layout.activity_recyclerview);
        MyApp.activities.add(activity);

        // Can be null when the extra is missing; setupToolbar falls back to a fixed title, and
        // loading then fails inside the try block.
        book = (TedBookListData) getIntent().getSerializableExtra("booklist");

        setupViews();

        // The zip is read off the UI thread; the views already exist because setupViews ran first.
        new LoadLessonsTask().execute();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private boolean loadLessonData() {
        try {
            // A new list on each call, so a repeat load does not append to old entries.
            lessons = new ArrayList();
            AppLog.log("====path : " + MyApp.dataPath + MyApp.zipFileName + " code : " + book.getBook_code() + ".json");
            String entryName = book.getBook_code() + ".json";
            // Both the zip path and the entry name depend on values set by the previous screen;
            // for example, book code B1 in "B1.zip" means reading entry "B1.json".
            String json = AppUtils.readZipText(MyApp.dataPath + MyApp.zipFileName, entryName);

            Gson parser = new Gson();
            jsonListData = parser.fromJson(json, TedJsonListData.class);

            // JSON that parses to null leaves the list empty and still returns true, so an empty
            // adapter is shown.
            if (jsonListData != null) {
                for (TedListItemData item : jsonListData.getLessons()) {
                    // thumbnails are extracted from the book zip before use
                    AppUtils.extractZipEntryToGlobalDir(MyApp.dataPath + MyApp.zipFileName, "images", item.getThumbnail());
                    // Points at the thumbnail extracted above, under MyApp.imagePath with the same
                    // file name.
                    File file = new File(MyApp.imagePath + item.getThumbnail());
                    lessons.add(new TedLessonData(item.getLesson(), item.getName(), file, item.getPage(), item.getSpeaker()));
                }
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setupToolbar() {

        if (book == null) title = getResources().getString(R.string.txt_tedplayer);
        else title = book.getBook_name();

        toolbar = new HeaderBar(activity, R.color.header_background);
        toolbar.setTexts(R.drawable.icon_back, -99, title);
        toolbar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int id) {
                onBackPressed();
            }
        });
    }

    private void setupViews() {
        voaListProgress = findViewById(R.id.voalist_progress);
        setupToolbar();

        lessonList = findViewById(R.id.recyclerview);
        lessonList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        lessonList.setBackgroundResource(R.color.background);
        lessonList.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lessonList.setLayoutManager(manager);
        lessonList.setItemAnimator(new DefaultItemAnimator());
    }

    private void setupLessonAdapter() {
        if (lessons != null) {
            adapter = new TedLessonAdapter(activity, lessons);
            lessonList.setAdapter(adapter);

            adapter.setListener(new TedLessonAdapter.OnLessonClickListener() {
                @Override
                public void onLessonSelected(int position, String status) {
                    AppLog.log("=====" + position + "===" + status);

                    // An "error" status only shows a notice; no lesson is opened.
                    if (status.equals("error")) {
                        AppUtils.showSnackbar(activity, "다운로드 필요함");
                    } else {
                        if (jsonListData != null) {
                            // Valid because lessons were added in getLessons() order.
                            TedListItemData selectedItem = jsonListData.getLessons().get(position);
                            if (selectedItem != null) {
                                AppUtils.startActivityWithSerializableBundle(activity, TedVodActivity.class, "lessonitem", selectedItem, true);
                            } else {
                                showMessage("file not found");
                            }
                        } else {
                            showMessage("file not found");
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows loading before the work and hides it afterwards whether or not the load worked.
     */
    class LoadLessonsTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return loadLessonData();
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            hideLoading();
            if (loaded) {
                setupLessonAdapter();
            }
        }
    }
}
