/*
 * Loading step for the audiobook section that fetches the cover list on creation and hands off to
 * AudioBookActivity. Success stores the books in MyApp.books and passes the list's image host and
 * path "Audio" to the next screen, finishing this one. BookImageLoadTask offers a second route
 * when onContentsChanged fires. It extracts missing cover images from book_images.zip in the
 * background and then opens AudioBookActivity whatever the outcome. Dialogs use code 9999 to
 * cancel a download or go home, and a cancelled dialog or an error result ends the activity.
 */
package kr.seltelix.cm.activity;

import app.listener.ContentsListener;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.api.ApiParams;
import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.DownloadDialog;
import app.res.StringIds;
import app.res.LayoutIds;

import java.io.File;
import java.util.ArrayList;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.AudioBookData;

import retrofit2.Response;

import base.BaseActivity;

/**
 * Loading step. Fetches the cover list, stores it in MyApp.books and replaces itself with
 * AudioBookActivity.
 */
public class AudioBook_SiginActivity extends BaseActivity implements AlertDialogFragment.ResultListener, ContentsListener {
   private Activity activity;
   /**
    * Both uses null-check it, so back presses and cancel requests are harmless when no download
    * exists.
    */
   private DownloadDialog fileDownloader;
   private boolean exitPending = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.activity = this;
      AppUtils.setupFullscreenDisplay(this);
      setContentView(LayoutIds.book_sigin);
      MyApp.activities.add(this.activity);

      CourseDate_Task();
   }

   /**
    * Requests the cover list from the default host. The loading indicator shown here is hidden on
    * both success and error. A failed call leaves the user on this screen with a snackbar, and a
    * failed response shows the server's error message.
    */
   private void CourseDate_Task() {
      AppLog.log("=====CourseDate_Task====");
      showLoading();
      setDefaultApiHost();

      MyApp.urlLoader.setAudioBookCoverListInfo(ApiParams.createBaseParams());
      MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {

         @Override
         public void onSuccess(Response response) {
            hideLoading();
            AudioBookData bookData = (AudioBookData) response.body();
            if (bookData.isSuccess()) {
               // Must be set before AudioBookActivity starts, because its adapter reads MyApp.books
               // when its views are built.
               MyApp.books = bookData.getBooks();
               Bundle bundle = new Bundle();
               bundle.putString("host", bookData.getUrl());
               bundle.putString("path", "Audio");
               AppUtils.startActivityWithBundleAndFinish(activity, AudioBookActivity.class, bundle);
            } else {
               showErrorMessage(bookData.getErrmsg());
            }
         }

         @Override
         public void onError(String message) {
            hideLoading();
            AppUtils.showSnackbar(activity, message);
         }
      });

   }

   /**
    * Runs the zip extraction off the UI thread and keeps the loading indicator up until it ends.
    */
   class BookImageLoadTask extends AsyncTask<Void, Void, Boolean> {
      BookImageLoadTask() {
      }

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         showLoading();
      }

      @Override
      protected Boolean doInBackground(Void... params) {
         return extractBookImages();
      }

      @Override
      protected void onPostExecute(Boolean success) {
         hideLoading();
         // Ignores the success flag, so AudioBookActivity opens even when extraction failed.
         AppUtils.startActivityWithSerializableAndFinish(activity, AudioBookActivity.class, "audiobook", "Audio");
      }
   }

   // Extracts the cover images that are not yet on disk from book_images.zip
   private boolean extractBookImages() {
      // Any exception while listing or extracting makes the whole result false, and the entries
      // extracted before it stay on disk.
      try {
         ArrayList<String> mFileList = AppUtils.listZipEntries(MyApp.dataPath + "book_images.zip");
         for (int i = 0; i < mFileList.size(); i++) {
            AppLog.log("====fileList===" + mFileList.get(i));
            // Skips entries already present under imagePath. For example, if the zip lists a.png
            // and b.png and only a.png is on disk, only b.png is extracted.
            if (!new File(MyApp.imagePath + mFileList.get(i)).exists()) {
               AppUtils.extractZipEntry(MyApp.imagePath, MyApp.dataPath + "book_images.zip", mFileList.get(i));
            }
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }


   /**
    * Unlike the list screen, every code here gets both OK and Cancel, and any earlier "default"
    * dialog is dismissed first.
    */
   private void MessageAlertDialog(String message, int requestCode) {
      dismissMessageDialog();
      AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
      builder.setTitle(this.activity.getResources().getString(StringIds.app_name));
      if (message == null) {
         message = "Error Message";
      }
      builder.setMessage(message);
      builder.setRequestCode(requestCode);
      builder.setCancelable(false);
      builder.setPositiveLabel("OK");
      builder.setNegativeLabel("Cancel");
      builder.show();
   }

   @Override
   public void onMessage(String message, int resultCode) {
      MessageAlertDialog(message, resultCode);
   }

   @Override
   public void onCancelled(int requestCode, Bundle params) {
      AppLog.log("=========onMyDialogCancelled resultCode : " + requestCode);
      finish();
   }

   @Override
   public void onErrorResult(int requestCode, int resultCode, String message) {
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
      finish();
   }

   @Override
   public void onContentsChanged(int resultCode) {
      // Each change notification starts a new extraction task.
      new BookImageLoadTask().execute();
   }

   @Override
   public void onLoadingChanged(boolean isLoading) {
      if (isLoading) {
         showLoading();
      } else {
         hideLoading();
      }
   }

   @Override
   public void onButtonClicked(int requestCode, int resultCode, Bundle params) {
      AppLog.log("=========onMyDialogSucceeded requestCode " + requestCode + ",  resultCode " + resultCode);
      // For 9999, the positive button cancels the download and the negative one goes home. Other
      // codes and results are ignored.
      if (requestCode == 9999) {
         if (resultCode == DialogInterface.BUTTON_POSITIVE) {
            cancelDownload();
         } else if (resultCode == DialogInterface.BUTTON_NEGATIVE) {
            AppUtils.startActivityAndFinish(this.activity, HomeActivity.class);
         }
      }
   }

   public void cancelDownload() {
      if (this.fileDownloader != null) {
         this.fileDownloader.cancel();
      }
   }

   public void dismissMessageDialog() {
      Fragment prev = getSupportFragmentManager().findFragmentByTag("default");
      if (prev != null) {
         ((AlertDialogFragment) prev).dismiss();
      }
   }

   @Override
   public void onBackPressed() {
      // Same double-press exit as the list screen: a second press within 2000 ms goes to
      // HomeActivity.
      if (this.fileDownloader != null) {
         this.fileDownloader.close();
      }
      if (this.exitPending) {
         AppUtils.startActivityAndFinish(this.activity, HomeActivity.class);
         return;
      }
      this.exitPending = true;
      Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            AudioBook_SiginActivity.this.exitPending = false;
         }
      }, 2000);
   }
}
