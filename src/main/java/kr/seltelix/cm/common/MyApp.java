/*
 * Application subclass that exposes itself through a static instance and keeps app-wide state in
 * static fields: session values, storage paths, screen metrics and one shared ApiClient. It also
 * owns a single loading dialog. showLoading creates that dialog or reuses the one already showing,
 * sets a frame-animation background and starts it. updateMessage changes the text only while the
 * dialog shows, and dismissLoading closes it and stops the animation. finishAll finishes each
 * Activity held in the shared activities list.
 */
package kr.seltelix.cm.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.LayoutIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import kr.seltelix.cm.data.ClassInfo;
import kr.seltelix.cm.data.LoginData;

public class MyApp extends BaseApplication
{

	/**
	 * Set in onCreate, so getInstance returns null until the framework has created the
	 * application.
	 */
	private static MyApp instance;
	public static String dataPath = "sdcard/data/data/kr.seltelix.cm";

	public static String uid = ""; // the signed-in user's uid

	public static LoginData loginData; // 로그인 정보
	public static ClassInfo classInfo;

	/**
	 * At most one loading dialog exists at a time; showLoading reuses it while it is showing.
	 */
	private AppCompatDialog loadingDialog;

	/**
	 * Modes 1 to 3 use indexes 0 to 2; mode 0 draws only from indexes 0 and 1.
	 */
	private int[] backgroundIds = {DrawableRes.loadingFirst, DrawableRes.loadingSecond, DrawableRes.loadingThird};
	private AnimationDrawable frameAnimation;

	/**
	 * Static and shared by every caller; createDefaultLoader and createLoader replace it.
	 */
	public static ApiClient urlLoader;
	public static String ninthText;
	/**
	 * Raw list; finishAll casts each element to Activity, so anything else added here throws
	 * ClassCastException there.
	 */
	public static ArrayList activities = new ArrayList();

	public static String firstText;
	public static String secondText;
	public static String thirdText;
	public static String fourthText;
	public static String fifthText;
	public static String sixthText;
	public static List books; // the audio book covers
	public static int firstNumber;
	public static int secondNumber;
	public static float floatValue;
	public static String seventhText;
	public static String eighthText;

	public static String agent;
	public static String loginId;
	public static String loginPassword; // the "loginpwd" preference
	public static int screenWidth;
	public static int screenHeight;
	public static int deviceWidth;
	public static float densityScale;
	public static int maxVideoHeight;
	public static String imagePath; // images extracted from the zips, ends with a separator
	public static String scriptBasePath;
	public static String zipFileName; // current TED zip
	public static String gsFileName; // current audio book code
	public static String bookName;


	/**
	 * Calls finish on each listed activity in list order; the list itself is not changed, and a
	 * null list is skipped.
	 */
	public static void finishAll() {
		if (activities != null) {
			Iterator iterator = activities.iterator();
			while (iterator.hasNext())
				((Activity)iterator.next()).finish();
		}
	}

	public static MyApp getInstance()
	{
		return instance;
	}

	/**
	 * Keeps the current client when its base URL already equals the fixed service URL, ignoring
	 * case, and otherwise builds a new one; a null or finishing activity leaves the client
	 * untouched.
	 */
	public void createDefaultLoader(Activity activity) {
		if ((activity == null) || (activity.isFinishing())) {
			return;
		}
		if (urlLoader == null)
		{
			urlLoader = new ApiClient(activity, "https://service.example");
			return;
		}
		if ("https://service.example".equalsIgnoreCase(urlLoader.getBaseUrl())) {
			return;
		}
		urlLoader = new ApiClient(activity, "https://service.example");
		return;
	}

	/**
	 * Replaces the shared client with one for baseUrl on every call, unless the activity is null
	 * or finishing.
	 */
	public void createLoader(Activity activity, String baseUrl) {
		if ((activity == null) || (activity.isFinishing())) {
			return;
		}
		urlLoader = new ApiClient(activity, baseUrl);
	}

	/**
	 * Does nothing when no dialog is showing and no animation is running. A dismissed dialog is
	 * dropped, so it keeps no activity.
	 */
	public void dismissLoading() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
		
		if ((this.frameAnimation != null) && (this.frameAnimation.isRunning()))
			this.frameAnimation.stop();
		return;
	}

	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	// mode 0 picks one of the first two animations at random, 1-3 pick a fixed one, 4 the alternate one
	public void showLoading(Activity activity, String message, int mode) {
		if ((activity == null) || (activity.isFinishing())) {
			return;
		}
		// A showing dialog is reused: only its message changes here, but the animation background
		// below is still reset.
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			updateMessage(message);
		} else {
			this.loadingDialog = new AppCompatDialog(activity);
			this.loadingDialog.setCancelable(false);
			// A transparent window, so only the layout content is visible.
			this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			this.loadingDialog.setContentView(LayoutIds.loadingDialog);
			this.loadingDialog.show();
		}
		View imageView = this.loadingDialog.findViewById(ViewIds.loadingImage);
		// nextInt(10000) gives 0 to 9999, and % 2 reduces it to 0 or 1; for example 7337 gives 1,
		// so mode 0 uses backgroundIds[1].
		int i = new Random().nextInt(10000) % 2;
		if (mode == 0)
		{
			i = this.backgroundIds[i];
			imageView.setBackgroundResource(i);
		}else if (mode == 1)
		{
			i = this.backgroundIds[0];
			imageView.setBackgroundResource(i);
		}else if (mode == 2)
		{
			i = this.backgroundIds[1];
			imageView.setBackgroundResource(i);
		}else if (mode == 3)
		{
			i = this.backgroundIds[2];
			imageView.setBackgroundResource(i);
		}else if (mode == 4)
		{
			i = DrawableRes.loadingAlternate;
			imageView.setBackgroundResource(i);
		}
		// The cast needs the chosen background to be an AnimationDrawable; any mode other than 0
		// to 4 keeps the view's existing background.
		this.frameAnimation = ((AnimationDrawable)imageView.getBackground());
		// Start is posted to the view's queue so it runs after the current pass rather than while
		// the dialog view is still being set up.
		imageView.post(new Runnable()
		{
			public void run() {
				MyApp.this.frameAnimation.start();
			}
		});
		TextView messageView = this.loadingDialog.findViewById(ViewIds.loadingMessage);
		TextView closeView = this.loadingDialog.findViewById(ViewIds.loadingClose);
		// The listener is set on every call, so Close always goes through dismissLoading, which
		// also stops the animation.
		closeView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				MyApp.this.dismissLoading();
			}
		});
		// Close shows only with a message; a null or empty message keeps the old text.
		closeView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
			closeView.setVisibility(View.VISIBLE);
		}
	}

	public void updateMessage(String message) {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			TextView messageView = this.loadingDialog.findViewById(ViewIds.loadingMessage);
			if (!TextUtils.isEmpty(message))
				messageView.setText(message);
		}
	}
}
