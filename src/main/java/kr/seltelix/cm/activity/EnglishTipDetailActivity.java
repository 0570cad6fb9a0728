/*
 * Shows the images of one tip as swipeable pages with a page indicator. The tip arrives as the
 * "tip" extra from EnglishTipActivity, and onCreate sets up the header, title, pager and indicator
 * before loadTipImages asks MyApp.urlLoader for the images of that tip's code. On success,
 * handleImageResponse stores the base url and image names, and setupPager builds one
 * TalkImageFragment per image. When the list is null it builds a single placeholder page instead.
 * currentPosition is shared between the page-change listener, the indicator redraws and the
 * pager's starting page.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import base.BaseActivity;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.res.LayoutIds;
import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;
import ui.talk.TalkImageFragment;
import app.player.ui.HeaderBar;

import java.util.List;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.EnglishListData;
import kr.seltelix.cm.data.TipImageData;

import retrofit2.Response;

public class EnglishTipDetailActivity extends BaseActivity {

    private HeaderBar headerBar;
    private Activity hostActivity;
    private EnglishListData tipData;
    private LinearLayout indicatorLayout;
    /**
     * Index of the page on screen; it is updated on every swipe and used to redraw the indicator.
     */
    private int currentPosition;
    private int imageCount;
    /**
     * Entries are cast to String in setupPager, and each one becomes a page's "item" argument next
     * to the shared imageUrl.
     */
    private List imageList;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private String imageUrl;
    private AppCompatTextView titleView;
    private boolean loading = false;

    private void setupHeaderBar() {
        headerBar = new HeaderBar(hostActivity, ColorIds.detailHeaderStyle);
        String[] texts = {
                getResources().getString(StringIds.englishTipTitle)
        };
        headerBar.setTexts(DrawableRes.englishTipHeader, -99, texts);
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int which) {
                finish();
            }
        });
    }

    /**
     * Does nothing without tipData. Its code selects which tip's images the server returns.
     */
    private void loadTipImages() {
        if (tipData == null) return;
        loading = true;
        showProgress();
        MyApp.urlLoader.setTipImageList(ApiParams.createCodeUidParams(tipData.getCode()));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideProgress();
                handleImageResponse(response);
            }

            @Override
            public void onError(String message) {
                hideProgress();
                AppUtils.showSnackbar(hostActivity, message);
                loading = false;
            }
        });
    }

    private void handleImageResponse(Response response) {
        TipImageData imageData = (TipImageData) response.body();
        AppLog.log("=== mBooking : " + imageData.toString());
        // Success is decided by isSuccess() on the body; on failure the server's errmsg is shown
        // and the pager is not rebuilt.
        if (imageData.isSuccess()) {
            loading = false;
            if (imageList != null)
                imageList.clear();
            // The base url must be stored before setupPager, because every page's arguments copy
            // it.
            imageUrl = imageData.getUrl();
            imageList = imageData.getImages();
            setupPager();
        } else {
            AppUtils.showSnackbar(hostActivity, "ERROR MESSAGE : " + imageData.getErrmsg());
            loading = false;
        }
    }

    private void setupPager() {
        // Each call builds a fresh adapter, so earlier pages are not reused.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        if (imageList != null) {
            imageCount = imageList.size();
            // Redraws the indicator for imageCount pages at currentPosition. For example, 3 images
            // give 3 fragments and an indicator for 3 pages starting at position 0.
            AppUtils.populateIndicator(hostActivity, indicatorLayout, imageCount, currentPosition);
            for (int i = 0; i < imageCount; i++) {
                TalkImageFragment fragment = new TalkImageFragment();
                // Each page's image-loading callback drives this activity's progress overlay.
                fragment.setListener(new TalkImageFragment.ImageLoadListener() {
                    @Override
                    public void onLoading(boolean show) {
                        if (show) showProgress();
                        else hideProgress();
                    }
                });
                Bundle args = new Bundle();
                args.putString("url", imageUrl);
                // The cast requires every entry in imageList to be a String.
                args.putString("item", (String) imageList.get(i));
                fragment.setArguments(args);
                pagerAdapter.addFragment(fragment, "Sample STUDY");
            }
        } else {
            // No images: show a single placeholder page
            imageCount = 1;
            AppUtils.populateIndicator(hostActivity, indicatorLayout, imageCount, currentPosition);
            Fragment fragment = new TalkImageFragment();
            Bundle args = new Bundle();
            // The placeholder page gets "empty_cover" as its item and no "url" argument.
            args.putString("item", "empty_cover");
            fragment.setArguments(args);
            pagerAdapter.addFragment(fragment, "Sample STUDY");
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int newPos) {}

            @Override
            public void onPageSelected(int newPos) {
                // The position is stored before the redraw. Swiping to the third of 3 pages, for
                // example, redraws the indicator for 3 pages at position 2.
                currentPosition = newPos;
                AppUtils.populateIndicator(hostActivity, indicatorLayout, imageCount, currentPosition);
            }
        });
        // On the first load currentPosition is still 0, so the pager opens on its first page.
        viewPager.setCurrentItem(currentPosition);
    }

    private void setupViews() {
        setupHeaderBar();
        titleView = findViewById(ViewIds.titleText);
        titleView.setVisibility(View.VISIBLE);
        // Without a tip the title is empty, and loadTipImages then returns without making a
        // request.
        String tipTitle = tipData != null ? tipData.getTitle() : "";
        titleView.setText(tipTitle);
        viewPager = findViewById(ViewIds.tipPager);
        indicatorLayout = findViewById(ViewIds.pageIndicator);
    }

    private void resetLoading() {
        loading = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = EnglishTipDetailActivity.this;
        AppUtils.setupFullscreenDisplay(EnglishTipDetailActivity.this);
        setContentView(LayoutIds.activityEnglishTipDetail);
        MyApp.activities.add(hostActivity);
        // The key "tip" must match the one EnglishTipActivity uses when it starts this screen.
        tipData = (EnglishListData) getIntent().getSerializableExtra("tip");
        // The pager and indicator must be found before loadTipImages, because the response handler
        // builds pages into them.
        setupViews();
        resetLoading();
        loadTipImages();
    }
}
