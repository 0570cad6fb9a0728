/*
 * Loads an FAQ from a url and a parameter passed in the intent extras, and shows it as question
 * rows that hold their answers as hidden children. onCreate reads "url" and "param", builds the
 * header and a vertical RecyclerView, then calls loadFaq. loadFaq either shows a missing-url error
 * or sends the request through MyApp.urlLoader. A successful FaqData response refills faqList, and
 * bindFaqList turns each question/answer pair into a group row for FaqAdapter.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FaqAdapter;
import app.api.ApiClient;
import base.BaseActivity;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;
import app.player.ui.HeaderBar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.FAQListData;
import kr.seltelix.cm.data.FaqData;

import retrofit2.Response;

public class FAQActivity extends BaseActivity {

    private HeaderBar headerBar;
    private Activity hostActivity;
    private RecyclerView recyclerView;
    private FaqAdapter faqAdapter;
    private List faqList;
    private boolean loading = false;
    /**
     * Request target and parameter read from the intent extras; both stay null when the intent has
     * no extras.
     */
    private String url;
    private String param;

    private void setupHeaderBar() {
        headerBar = new HeaderBar(hostActivity);
        String[] texts = {
                getResources().getString(StringIds.faqTitle)
        };
        headerBar.setTexts(DrawableRes.faqHeader, -99, texts);
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int which) {
                finish();
            }
        });
    }

    private void loadFaq(String requestUrl, String requestParam) {
        // If either value is null or empty, only the missing-url message is shown and no request
        // is made.
        if (TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(requestParam)) {
            showError(hostActivity.getResources().getString(StringIds.missingUrlMessage));
        } else {
            requestFaq(requestUrl, requestParam);
        }
    }

    private void requestFaq(String requestUrl, String requestParam) {
        showProgress();
        // The request url is set on this activity before the parameter is handed to the shared
        // loader and the listener is attached.
        setRequestUrl(requestUrl);
        MyApp.urlLoader.setFaqInfo(requestParam);
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideProgress();
                handleFaqResponse(response);
            }

            @Override
            public void onError(String message) {
                // A request failure goes to showError.
                showError(message);
            }
        });
    }

    private void handleFaqResponse(Response response) {
        FaqData faqData = (FaqData) response.body();
        AppLog.log("====faqList====" + new Gson().toJson(faqData));
        if (faqData.isSuccess()) {
            // The list is created on the first success and reused afterwards, so each response
            // replaces the previous answers instead of adding to them.
            if (faqList == null) {
                faqList = new ArrayList();
            } else {
                faqList.clear();
            }
            faqList.addAll(faqData.getList());
            bindFaqList();
        } else {
            showError(faqData.getErrmsg());
        }
    }

    private void setupRecyclerView() {
        setupHeaderBar();
        recyclerView = findViewById(ViewIds.faqList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The guard skips binding if the RecyclerView has not been set up yet.
     */
    private void bindFaqList() {
        if (recyclerView != null) {
            List dataList = new ArrayList();
            // Each question is a group row holding its answer as a hidden child row
            for (FaqData.QnA qna : (List<FaqData.QnA>) faqList) {
                // Type 0 marks a question row and type 1 its answer row. Five pairs, for example,
                // give five top-level rows, each holding one child.
                FAQListData group = new FAQListData(0, qna.getQ());
                group.invisibleChildren = new ArrayList();
                group.invisibleChildren.add(new FAQListData(1, qna.getA()));
                dataList.add(group);
            }
            // A new adapter is built from the grouped rows each time the FAQ is bound.
            faqAdapter = new FaqAdapter(hostActivity, dataList);
            recyclerView.setAdapter(faqAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = FAQActivity.this;
        AppUtils.setupFullscreenDisplay(FAQActivity.this);
        setContentView(LayoutIds.activityFaq);
        MyApp.activities.add(hostActivity);
        Bundle bundle = getIntent().getExtras();
        // Without extras, url and param stay null and loadFaq shows the missing-url message.
        if (bundle != null) {
            url = bundle.getString("url");
            param = bundle.getString("param");
            AppLog.log("======url : " + url + ", param : " + param);
        }
        // The RecyclerView must be set up before loadFaq, because bindFaqList skips binding while
        // it is null.
        setupRecyclerView();
        loadFaq(url, param);
    }
}
