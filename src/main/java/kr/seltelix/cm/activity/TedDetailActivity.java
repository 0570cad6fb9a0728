/*
 * Requests the same book list as TedBookActivity, with the same parameters, and shows it in a
 * two-column grid. Only errcode "100" fills the grid; other codes show the server's message.
 * Tapping a book shows a snackbar chosen by its status; no other screen is opened and no file is
 * fetched.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TedBookAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import base.BaseActivity;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.ui.HeaderBar;

import java.util.ArrayList;
import java.util.List;

import kr.seltelix.cm.R;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TedBookData;

import retrofit2.Response;

public class TedDetailActivity extends BaseActivity {

    private Activity activity;

    private HeaderBar toolbar;
    private RecyclerView recyclerView;
    private TedBookAdapter adapter;

    private List bookList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        AppUtils.setupFullscreenDisplay(this);
        setContentView(R.layout.activity_recyclerview);
        MyApp.activities.add(activity);

        setupViews();
        requestTedBook();
    }

    private void requestTedBook() {
        showLoading();
        // Parameters are set before the listener is attached; both callbacks hide loading before
        // handling the result.
        MyApp.urlLoader.setTedList(ApiParams.createAgentParams());
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
                handleBookResponse(response);
            }

            @Override
            public void onError(String error) {
                hideLoading();
                AppUtils.showSnackbar(activity, error);
            }
        });
    }

    private void handleBookResponse(Response response) {
        TedBookData mTedBook = (TedBookData) response.body();
        AppLog.log("=== mTedBook : " + mTedBook.toString());
        // A fresh adapter is built from the returned list only on code "100".
        if (mTedBook.getErrcode().equals("100")) {
            bookList = mTedBook.getBooklist();
            showBookAdapter();
        } else {
            AppUtils.showSnackbar(activity, "ERROR MESSAGE : " + mTedBook.getErrmsg());
        }
    }

    private void setupToolbar() {
        String[] titles = {getResources().getString(R.string.voa_header_course0)};
        toolbar = new HeaderBar(activity, R.color.header_background);
        toolbar.setTexts(R.drawable.icon_back, -99, titles);
        toolbar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int id) {

            }
        });
    }

    private void setupViews() {
        setupToolbar();

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // Two columns, where the book screen uses three.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(manager);
    }

    private void showBookAdapter() {
        if (bookList != null) {
            adapter = new TedBookAdapter(activity, bookList);
            recyclerView.setAdapter(adapter);

            adapter.setListener(new TedBookAdapter.OnBookClickListener() {
                @Override
                public void onBookSelected(int position, String status) {
                    AppLog.log("=====" + position + "===" + status);

                    // A status of exactly "error" gets one message; any other status gets the
                    // other.
                    if (status.equals("error")) {
                        AppUtils.showSnackbar(activity, "다운로드 필요함");
                    } else {
                        AppUtils.showSnackbar(activity, "테드 실행화면 이동");
                    }
                }

                @Override
                public void onDownloadClick(int position) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the default handling, which closes this screen.
        super.onBackPressed();
    }
}
