/*
 * Shows a list of English tips fetched from the server and opens a detail screen for the tip the
 * user taps. onCreate builds the header and list view first, then loadTips sends a
 * session-parameter request through the shared MyApp.urlLoader and registers a listener for its
 * result. A response with error code "100" replaces tipList, and bindAdapter builds a new adapter
 * from it. The click handler reads tipList by position, so it relies on the adapter having been
 * built from that same list.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.EnglishListAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import base.BaseActivity;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.ViewAnimations;
import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;
import app.player.ui.HeaderBar;

import java.util.List;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.EnglishListData;
import kr.seltelix.cm.data.TipData;

import retrofit2.Response;

public class EnglishTipActivity extends BaseActivity {

    private HeaderBar headerBar;
    private Activity hostActivity;
    private EnglishListAdapter adapter;
    private ListView listView;
    /**
     * Raw list taken from the server response; the click handler casts each entry to
     * EnglishListData.
     */
    private List tipList;
    private boolean loading = false;

    private void setupHeaderBar() {
        headerBar = new HeaderBar(hostActivity);
        String[] texts = {
                getResources().getString(StringIds.englishTipTitle)
        };
        headerBar.setTexts(DrawableRes.englishTipHeader, -99, texts);
        // The header's only callback closes this screen, whichever button index it reports.
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int which) {
                finish();
            }
        });
    }

    /**
     * Shows progress before the request, and both callbacks hide it. A success hands the body to
     * handleTipResponse, while a failure shows the message in a snackbar.
     */
    private void loadTips() {
        loading = true;
        showProgress();
        prepareRequest();
        MyApp.urlLoader.setTipList(ApiParams.createSessionParams());
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideProgress();
                handleTipResponse(response);
            }

            @Override
            public void onError(String message) {
                hideProgress();
                AppUtils.showSnackbar(hostActivity, message);
                loading = false;
            }
        });
    }

    private void handleTipResponse(Response response) {
        TipData tipData = (TipData) response.body();
        AppLog.log("=== mBooking : " + tipData.toString());
        // Only the error code "100" counts as success; any other code shows the server's errmsg,
        // and the list is left as it was.
        if (tipData.getErrcode().equals("100")) {
            loading = false;
            // The old list is emptied before the reference is replaced, so the previous adapter's
            // rows are emptied too until bindAdapter installs a new one.
            if (tipList != null)
                tipList.clear();
            tipList = tipData.getTiplist();
            bindAdapter();
        } else {
            AppUtils.showSnackbar(hostActivity, "ERROR MESSAGE : " + tipData.getErrmsg());
            loading = false;
        }
    }

    private void setupListView() {
        setupHeaderBar();
        listView = findViewById(ViewIds.tipListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ViewAnimations.bounce(view, 0);
                // The row position indexes tipList directly because the adapter was built from
                // that exact list.
                EnglishListData item = (EnglishListData) tipList.get(position);
                AppLog.log("====TipCode : " + item.getCode());
                // The tapped item travels as a Serializable extra under the key "tip", which
                // EnglishTipDetailActivity reads back under the same key.
                AppUtils.startActivityWithSerializableOptionalFinish(hostActivity, EnglishTipDetailActivity.class, "tip", item, false);
            }
        });
    }

    private void bindAdapter() {
        // A response without a tip list leaves the list view with whatever adapter it had before.
        if (tipList != null) {
            adapter = new EnglishListAdapter(hostActivity, tipList);
            listView.setAdapter(adapter);
        }
    }

    private void resetLoading() {
        loading = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = EnglishTipActivity.this;
        AppUtils.setupFullscreenDisplay(EnglishTipActivity.this);
        setContentView(LayoutIds.activityEnglishTip);
        MyApp.activities.add(hostActivity);
        // The list view must exist before loadTips, because bindAdapter calls setAdapter on it
        // when the response arrives.
        setupListView();
        resetLoading();
        loadTips();
    }
}
