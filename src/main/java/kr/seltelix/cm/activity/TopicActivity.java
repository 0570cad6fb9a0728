/*
 * Shows a month's topics from the server, with prev and next buttons that move a shared Calendar
 * one month at a time. Each change formats the month as a label, derives a six-digit yyyyMM value
 * and requests that month's topics. The loading flag blocks month changes until the current
 * request answers. Tapping a topic opens its link in an external viewer when it has one.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.TopicAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import base.BaseActivity;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.ViewAnimations;
import app.player.ui.HeaderBar;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.seltelix.cm.R;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TopicData;
import kr.seltelix.cm.data.TopicListData;

import retrofit2.Response;

public class TopicActivity extends BaseActivity {

    private Activity activity;
    private HeaderBar toolbar;
    private TextView monthLabel;
    private ImageView prevButton, nextButton;
    private ListView topicList;
    private TopicAdapter topicAdapter;

    private List topics;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Gives a four-digit year, 년, a two-digit month and 월; updateMonth relies on these fixed
     * positions.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy년MM월", Locale.KOREA);

    private Date today;
    private String yearMonth;

    /**
     * True from sending a topic request until its success or error callback runs; while true, the
     * month buttons only show a wait message.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        AppUtils.setupFullscreenDisplay(this);
        setContentView(R.layout.activity_monthlist);

        MyApp.activities.add(activity);

        setupViews();
        setupClickListeners();

        updateMonth();
    }

    private void setupToolbar() {
        String[] titles = {getResources().getString(R.string.main_activity_label)};
        toolbar = new HeaderBar(activity, R.color.header_background);
        toolbar.setTexts(R.drawable.icon_back, -99, titles);
        toolbar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int id) {
                finish();
            }
        });
    }

    private void setupClickListeners() {
        // Cleared before the first request so that request is not blocked.
        loading = false;
        prevButton.setOnClickListener(monthClickListener);
        nextButton.setOnClickListener(monthClickListener);
    }

    View.OnClickListener monthClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The bounce plays even when the tap is then rejected because a load is running.
            ViewAnimations.bounce(view, 0);
            if (view == prevButton) {
                if (loading) {
                    showMessage("잠시만 기다려 주세요.");
                    return;
                }
                if (calendar == null) return;
                // Calendar.add rolls the year, so going back from January gives December of the
                // previous year.
                calendar.add(Calendar.MONTH, -1);
                updateMonth();
            } else if (view == nextButton) {
                if (loading) {
                    showMessage("잠시만 기다려 주세요.");
                    return;
                }
                if (calendar == null) return;
                calendar.add(Calendar.MONTH, 1);
                updateMonth();
            }
        }
    };

    private void setupViews() {
        setupToolbar();

        monthLabel = findViewById(R.id.month_label);
        prevButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.next_button);

        topicList = findViewById(R.id.listview);
        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Positions match topics because the adapter was built from this same list.
                TopicListData item = (TopicListData) topics.get(position);
                String viewUrl = item.getLink();
                // Items without a link ignore the tap.
                if (viewUrl != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl)));
                }
            }
        });
    }

    private void updateMonth() {
        today = new Date(calendar.getTimeInMillis());

        String txtDate = monthFormat.format(today);
        monthLabel.setText(txtDate);

        // "yyyy년MM월": year at 0-3, month at 5-6
        String mYear = txtDate.substring(0, 4);
        String mMonth = txtDate.substring(5, 7);

        // Joins the year and the two-digit month into six digits, such as year 2000 with month 03
        // giving 200003.
        yearMonth = mYear + mMonth;
        AppLog.log("====today : " + txtDate + ", " + yearMonth);
        AppLog.log("====year : " + mYear + "   month : " + mMonth + "   day : 1");
        requestTopics();
    }

    private void requestTopics() {
        // Set before the request goes out so a quick second tap is already refused.
        loading = true;
        showLoading();
        prepareLoading();
        MyApp.urlLoader.setTopic(ApiParams.createMonthParams(yearMonth));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
                handleTopicResponse(response);
            }

            @Override
            public void onError(String error) {
                showMessage(error);
                loading = false;
            }
        });
    }

    private void handleTopicResponse(Response response) {
        TopicData mTopicResult = (TopicData) response.body();
        AppLog.log("====getTopicResult====" + new Gson().toJson(mTopicResult));
        if(mTopicResult.isSuccess()){
            loading = false;
            // The previous list object is emptied before the field moves to the new list, and a
            // fresh adapter is then built from it.
            if(topics!=null){
                topics.clear();
            }
            topics = mTopicResult.getTopiclist();
            showTopicList();
        }else{
            // A failed result keeps the previous topics on screen and re-enables month changes.
            showMessage(mTopicResult.getErrmsg());
            loading = false;
        }
    }

    private void showTopicList(){
        if(topics != null){
            topicAdapter = new TopicAdapter(activity, topics);
            topicList.setAdapter(topicAdapter);
        }
    }

}
