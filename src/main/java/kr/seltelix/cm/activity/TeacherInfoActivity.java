/*
 * Fetches the current company's tutor list from the server and shows it in a vertical
 * RecyclerView. The header bar's button closes the screen. initRecycler must run before loadData,
 * because processResponse uses the adapter and the RecyclerView that initRecycler creates.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiParams;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.ui.HeaderBar;

import app.adapter.TutorAdapter;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TutorInfoData;
import kr.seltelix.cm.view.SnappingLinearLayoutManager;

import retrofit2.Response;

public class TeacherInfoActivity extends base.BaseActivity {
	private RecyclerView recyclerView;
	private TutorAdapter tutorAdapter;
	/**
	 * The adapter holds this same list object, so responses are copied into it rather than
	 * assigned to the field.
	 */
	private List tutors = new ArrayList();
	private TutorInfoData tutorInfo;
	private Activity activity;

	private HeaderBar headerBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		AppUtils.setupFullscreenDisplay(this);
		setContentView(LayoutIds.colorLq);
		MyApp.activities.add(activity);
		initRecycler();
		loadData();
	}

	private void loadData() {
		showLoading();
		prepareRequest();
		MyApp.urlLoader.setTutorInfo(ApiParams.createCompanyUidParams());
		MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
			@Override
			public void onSuccess(Response res) {
				hideLoading();
				processResponse(res);
			}

			@Override
			public void onError(String errmsg) {
				showMessage(errmsg);
			}
		});
	}

	private void processResponse(Response res) {
		this.tutorInfo = (TutorInfoData) res.body();
		AppLog.log("====getTutorResult===" + new Gson().toJson(tutorInfo));
		if (this.tutorInfo.isSuccess()) {
			// Clearing first makes a repeated response replace the rows rather than append to
			// them. Afterwards the view is refreshed and scrolled back to the top.
			if (this.tutors.size() > 0) {
				this.tutors.clear();
			}
			this.tutors.addAll(this.tutorInfo.getTutors());
			this.tutorAdapter.notifyDataSetChanged();
			this.recyclerView.scrollToPosition(0);
		} else {
			showMessage(tutorInfo.getErrmsg());
		}
	}

	private void setupToolbar() {
		String title = getResources().getString(StringIds.styleLb0);
		// An empty title string from resources is passed to the header as null.
		if (TextUtils.isEmpty(title))
			title = null;
		headerBar = new HeaderBar(activity);
		headerBar.setTexts(DrawableRes.drawableM, -99, title);

		headerBar.setListener(new HeaderBar.HeaderListener() {
			@Override
			public void onPressed(int pos) {
				finish();
			}
		});
	}

	private void initRecycler() {
		setupToolbar();
		this.recyclerView = findViewById(ViewIds.stringQ0);
		this.recyclerView.setLayoutManager(new SnappingLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
		this.tutorAdapter = new TutorAdapter(activity, this.tutors);
		this.recyclerView.setAdapter(this.tutorAdapter);
	}
}
