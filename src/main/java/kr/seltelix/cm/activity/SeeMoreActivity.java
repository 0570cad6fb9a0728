/*
 * Shows the account summary screen. It fills the profile area from MyApp.loginData, wires eight
 * menu rows and asks the server for the address each row opens. onCreate must run initViews before
 * bindUserInfo, because bindUserInfo uses the views found there. Until the response arrives,
 * mSeeMoreData is null: rows open a fixed fallback page and the FAQ row does nothing. A changed
 * password comes back through onActivityResult.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.api.ApiClient;
import app.api.ApiParams;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.DefaultPreferences;
import app.player.core.ViewAnimations;
import app.player.ui.HeaderBar;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;

import com.google.gson.Gson;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.LoginData;
import kr.seltelix.cm.data.SeeMoreData;

import retrofit2.Response;

public class SeeMoreActivity extends base.BaseActivity {
	private Activity activity;
	private HeaderBar mHeaderBar;

	private ImageView ivProfile;
	private RelativeLayout rlCourse;
	private AppCompatTextView tvName, tvUserName, tvCompanyName, tvTel;
	private LinearLayout llUserType;

	private LinearLayout[] llMenus = new LinearLayout[8];
	private SeeMoreData mSeeMoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(LayoutIds.colorLk);
		initViews();
		bindUserInfo();
		loadData();
	}

	/**
	 * Without a call to super, the system back key does nothing here; the header bar's first
	 * button closes the screen instead.
	 */
	@Override
	public void onBackPressed() {
	}

	private void initViews() {
		mHeaderBar = new HeaderBar(this.activity);
		mHeaderBar.setTexts(DrawableRes.drawableLn, -99, new String[]{null});
		mHeaderBar.setListener(new HeaderBar.HeaderListener() {
			@Override
			public void onPressed(int pos) {
				if (pos == 0)
					finish();

			}
		});

		ivProfile = findViewById(ViewIds.stringLm0);
		rlCourse = findViewById(ViewIds.stringLv);
		tvName = findViewById(ViewIds.stringLj1);
		tvUserName = findViewById(ViewIds.stringZ1);
		tvCompanyName = findViewById(ViewIds.stringLd1);
		tvTel = findViewById(ViewIds.stringLe1);
		llUserType = findViewById(ViewIds.stringK);

		String pkname = activity.getPackageName();
		// Rows are looked up by the names menulayout1 to menulayout8, so the layout must define
		// all eight. The zero-based index is stored as a string tag, which menuClickListener
		// parses back.
		for (int i = 0; i < llMenus.length; i++) {
			String _id = "menulayout" + (i + 1);
			int resId = activity.getResources().getIdentifier(_id, "id", pkname);
			llMenus[i] = activity.findViewById(resId);
			llMenus[i].setTag("" + i);
			// Row 2 is set invisible and gets no listener when the company name equals one fixed
			// value. Invisible keeps its space in the layout. With no login data the row stays
			// clickable.
			if (i == 2) {
				if (MyApp.loginData != null) {
					if (MyApp.loginData.getCompany_name().equals("구로")) {
						llMenus[i].setVisibility(View.INVISIBLE);
					} else {
						llMenus[i].setOnClickListener(menuClickListener);
					}
				} else
					llMenus[i].setOnClickListener(menuClickListener);
			} else {
				llMenus[i].setOnClickListener(menuClickListener);
			}
		}

		if (MyApp.loginData != null)
			if (MyApp.loginData.getUser_type().equalsIgnoreCase("h"))
				llUserType.setVisibility(View.GONE);


		// Uses drawableX when there is no login or no gender. Otherwise it uses drawableS for "f"
		// in either case and drawableW for any other value.
		int resid = DrawableRes.drawableX;
		if (MyApp.loginData != null) {
			if (MyApp.loginData.getUser_gender() != null) {
				if (MyApp.loginData.getUser_gender().equalsIgnoreCase("f"))
					resid = DrawableRes.drawableS;
				else
					resid = DrawableRes.drawableW;
			}
		}
		ivProfile.setImageResource(resid);
	}

	private void loadData() {
		showLoading();
		prepareRequest();
		MyApp.urlLoader.setSeeMore(ApiParams.createCompanyIdParams());
		MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
			@Override
			public void onSuccess(Response res) {
				hideLoading();
				processResult(res);
			}

			@Override
			public void onError(String errmsg) {
				showMessage(errmsg);
			}
		});
	}

	private void processResult(Response res) {
		mSeeMoreData = (SeeMoreData) res.body();
		AppLog.log("====mSeeMoreData====" + new Gson().toJson(mSeeMoreData));
		// Only a successful response goes through addUrl; a failed one shows the server's error
		// text instead.
		if (mSeeMoreData.isSuccess()) {
			mSeeMoreData.addUrl();
		} else {
			showMessage(mSeeMoreData.getErrmsg());
		}
	}

	private void bindUserInfo() {
		if (MyApp.loginData == null)
			return;
		boolean isCourse = MyApp.loginData.getCourse_stat().equalsIgnoreCase("y") ? true : false;
		rlCourse.setVisibility(isCourse ? View.VISIBLE : View.GONE);

		// A leading space is added for display; the dial handler trims it before building the tel:
		// URI.
		tvUserName.setText(" "+MyApp.loginData.getName());
		tvCompanyName.setText(MyApp.loginData.getCompany_name());
		tvTel.setText(" "+MyApp.loginData.getCompany_tel());

		tvTel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ViewAnimations.bounce(view, 0);

				String strTel = tvTel.getText().toString().trim();
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strTel));
				startActivity(intent);
			}

		});
	}

	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		AppLog.log("====onActivityResult====requestCode : " + reqCode + ", resultCode : " + resCode);
		// 6061 is row 1's request code. The new password comes back in the "value" extra that
		// SmartWebViewActivity's goChangePw sets. It is kept in memory and in preferences under
		// "loginpwd".
		if (reqCode == 6061) {
			if (resCode == RESULT_OK) {
				String newpwd = data.getStringExtra("value");
				MyApp.loginPassword = newpwd;
				DefaultPreferences.putDefaultString(this.activity, "loginpwd", newpwd);
			}
		}
	}

	View.OnClickListener menuClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			ViewAnimations.bounce(v, 0);

			// The index from 0 to 7 picks the title, the request code and the entry in the
			// server's URL list, so all three must follow the layout's row order.
			int num = Integer.parseInt(v.getTag().toString());
			int[] titleIds = {StringIds.styleW, StringIds.styleX, StringIds.styleY, StringIds.styleZ, StringIds.styleLa0, StringIds.styleLb0, StringIds.styleLc0, StringIds.styleLd0};
			// Row 0 uses 6062 and row 1 uses 6061, which onActivityResult handles. Row 7 uses
			// 6004, which makes SmartWebViewActivity show its retry dialog.
			int[] codes = {6062,
					6061,
					0,
					0,
					0,
					0,
					0,
					6004};
			String url = "";
			if (mSeeMoreData != null && mSeeMoreData.getUrlList() != null)
				url = (String) mSeeMoreData.getUrlList().get(num);

			if (num == 6) {//faq
				AppLog.log("====url : " + url);
				// no FAQ address before the answer or after a failed request: nothing to open
				if (TextUtils.isEmpty(url) || !url.contains("/faq"))
					return;
				// The base is the part before "/faq" and the parameter is the last path segment.
				// For example, "base/faq/12" gives base "base" and parameter "12".
				String faqUrl = url.substring(0, url.indexOf("/faq"));
				String param = url.substring(url.lastIndexOf("/") + 1, url.length());
				AppLog.log("=====faqUrl : " + faqUrl + ", faqParam : " + param);

				Bundle bun = new Bundle();
				bun.putString("url", faqUrl);
				bun.putString("param", param);
				AppUtils.startActivityForResultWithBundle(activity, FAQActivity.class, bun, 6005);
			} else {
				if (TextUtils.isEmpty(url))
					url = "https://www.naver.com";
				AppLog.log("====url : " + url);
				String title = activity.getResources().getString(titleIds[num]);
				Bundle bun = new Bundle();
				bun.putString("title", title);
				bun.putString("url", url);
				bun.putInt("requestcode", codes[num]);
				// The value "tutor" opens the native tutor list instead of a web page, with the
				// same extras.
				if (url.equalsIgnoreCase("tutor")) {
					AppUtils.startActivityForResultWithBundle(activity, TeacherInfoActivity.class, bun, codes[num]);
				} else
					AppUtils.startActivityForResultWithBundle(activity, SmartWebViewActivity.class, bun, codes[num]);
			}
		}
	};
}
