/*
 * Lists the books held in MyApp.books as a three-column cover grid and takes a picked book through
 * download and on to AudioPlayActivity. Picking a cover sets MyApp.gsFileName, which keys the zip
 * path, the saved open directory and both API requests, so it must be set before any of them run.
 * The file request builds a DownloadDialog, and onButtonClicked shows it when a 9999 dialog is
 * confirmed. After that, onContentsChanged either checks the local zip through PlayBook for "out"
 * books or goes straight to the learning-service request. Dialog request codes 9999, 10000 and
 * 49999 link MessageAlertDialog to onButtonClicked.
 */
package kr.seltelix.cm.activity;

import app.listener.ContentsListener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiParams;
import app.adapter.BookCoverAdapter;
import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.DefaultPreferences;
import app.player.core.DownloadDialog;
import app.player.ui.HeaderBar;
import app.res.DrawableRes;
import app.res.StringIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.gson.Gson;

import java.io.File;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.AudioBookData;
import kr.seltelix.cm.data.AudioBookFileData;
import kr.seltelix.cm.data.LearningServiceInfoLogData;

import retrofit2.Response;

import base.BaseActivity;

/**
 * Shows the cover grid for MyApp.books. Picking a book fetches its download URL and starts the zip
 * download. onContentsChanged then routes to playback.
 */
public class AudioBookActivity extends BaseActivity implements ContentsListener, AlertDialogFragment.ResultListener {
   private Activity activity;

   private HeaderBar headerBar;
   private RecyclerView coverList;
   private DownloadDialog fileDownloader;
   private BookCoverAdapter bookAdapter;
   private boolean exitPending = false;
   private String host;
   /**
    * Used only for the header text: a value containing "UL" picks the open variant of the title
    * string. It keeps "Audio" when the extras carry no "path".
    */
   private String path = "Audio";
   /**
    * Set per selection from the book's type. It decides in onContentsChanged whether the local zip
    * and open directory are checked before the learning service is called.
    */
   private boolean gbExtraBook = false;
   private int index = -99;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.activity = this;
      AppUtils.setupFullscreenDisplay(this);

      setContentView(LayoutIds.book_cover);
      MyApp.activities.add(this.activity);

      // Assumes the starting intent carries extras. The loading activity passes "host" (the
      // cover-image base URL from the list response) and "path".
      Bundle bundle = getIntent().getExtras();
      String pathExtra = bundle.getString("path");
      this.host = bundle.getString("host");
      if (pathExtra != null) {
         this.path = pathExtra;
      }
      initView();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }


   /**
    * Asks the default API host for the download URL of the book in MyApp.gsFileName. On success,
    * startDownload targets dataPath + code + ".zip". Either failure path shows the error text
    * instead.
    */
   private void NetWorkAudioBookFileTask() {
      setDefaultApiHost();
      MyApp.urlLoader.setAudioBookFile(ApiParams.createCodeParams(MyApp.gsFileName));
      MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
         @Override
         public void onSuccess(Response response) {
            hideLoading();
            AppLog.log("====response.body()====" + response.message());
            AudioBookFileData fileData = (AudioBookFileData) response.body();
            if (fileData.isSuccess()) {
               AppLog.log("====getAudioBookFileResult====" + new Gson().toJson(fileData));
               startDownload(fileData.getCtsurl());
            } else {
               showErrorMessage(fileData.getErrmsg());
            }
         }

         @Override
         public void onError(String message) {
            showErrorMessage(message);
         }
      });
   }

   /**
    * Only builds the dialog for the target file. The download is shown later, when the user
    * confirms a 9999 dialog.
    */
   private void startDownload(String bookurl) {
      this.fileDownloader = new DownloadDialog(this.activity, bookurl, MyApp.dataPath + MyApp.gsFileName + ".zip", 0);
   }

   /**
    * Logs the study session for the current book with the "audiobook" product code on the study
    * host. It then sends the returned study list to AudioPlayActivity as a JSON string under
    * "audioArrayList", passing true for the finish flag.
    */
   private void NetWorkLearnigServiceTask() {
      setApiHost("https://study.audiobook.example:8085");
      MyApp.urlLoader.setLearningServiceLog(ApiParams.createCodePcodeParams(MyApp.gsFileName, "audiobook"));
      MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
         @Override
         public void onSuccess(Response response) {
            hideLoading();
            AppLog.log("====response.body()====" + response.message());
            LearningServiceInfoLogData logData = (LearningServiceInfoLogData) response.body();
            if (logData.isSuccess()) {
               Gson serializer = new Gson();
               AppLog.log("====learingData===="+serializer.toJson(logData));

               // The list travels as JSON text, so the player has to parse it back into the same
               // shape.
               String audioList = serializer.toJson(logData.getStudyList());
               AppLog.log("====json====");
               AppLog.log(audioList);
               AppLog.log("====json====");
               AppUtils.startActivityWithSerializableOptionalFinish(activity, AudioPlayActivity.class,"audioArrayList", audioList, true);
            } else {
               showErrorMessage(logData.getErrmsg());
            }
         }

         @Override
         public void onError(String message) {
            hideLoading();
            showErrorMessage(message);
         }
      });
   }

   /**
    * Decides the next step from local state. A missing zip starts the file request. An existing
    * zip needs a saved open directory that also exists on disk, otherwise the 49999 dialog offers
    * the file picker. Only when both exist does the learning-service request run.
    */
   private void PlayBook() {
      String filePath = MyApp.dataPath + MyApp.gsFileName + ".zip";
      AppLog.log("====filePath  : " + filePath);
      if (new File(filePath).exists()) {
         // The preference key is the book code itself, so each book keeps its own saved directory.
         String openDir = DefaultPreferences.getDefaultString(this.activity, MyApp.gsFileName);
         if (TextUtils.isEmpty(openDir) || !new File(openDir).exists()) {
            MessageAlertDialog(this.activity.getResources().getString(StringIds.search_exrypt_file), 49999);
         } else {
            NetWorkLearnigServiceTask();
         }
      } else {
         AppLog.log("====MyApp.gsFileName====" + MyApp.gsFileName);
         NetWorkAudioBookFileTask();
      }
   }

   private void initView() {
      headerBar = new HeaderBar(this.activity);
      headerBar.setTextsWithBold(DrawableRes.highcube_logo_ipad, -99, true, this.path.contains("UL") ? this.activity.getResources().getString(StringIds.str_type_last_String_open) : this.activity.getResources().getString(StringIds.str_type_last_String));
      headerBar.setListener(new HeaderBar.HeaderListener() {
         @Override
         public void onPressed(int action) {
            switch (action) {
               // Action 0 from the header returns to HomeActivity; the switch ignores every other
               // action.
               case 0:
                  AppUtils.startActivityAndFinish(activity, HomeActivity.class);
                  break;
            }
         }
      });

      coverList = (RecyclerView) findViewById(ViewIds.list_coverimages);
      coverList.setHasFixedSize(true);

      GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 3);
      coverList.setLayoutManager(layoutManager);

      // The adapter shows only enabled books but reports indexes into MyApp.books.
      this.bookAdapter = new BookCoverAdapter(this.activity, this.host, MyApp.books);
      coverList.setAdapter(this.bookAdapter);
      this.bookAdapter.setListener(new BookCoverAdapter.OnBookActionListener() {
         @Override
         public void onBookSelected(int index, String key) {
            AppLog.log("=====" + index + "===" + key);
            if (key.equals("error")) {
               Toast.makeText(activity,"권한이 없습니다.", Toast.LENGTH_LONG).show();
            } else {
               AudioBookActivity.this.index = index;
               MyApp.gsFileName = key;
               // Index is into MyApp.books, not into the visible rows, so it can be used directly
               // here.
               MyApp.bookName = ((AudioBookData.BookCoverData) MyApp.books.get(index)).getBook_name();
               if (((AudioBookData.BookCoverData) MyApp.books.get(index)).getBook_type().equalsIgnoreCase("out")) {
                  gbExtraBook = true;
                  AppLog.log("====MyApp.gsFileName====" + MyApp.gsFileName);
               } else {
                  gbExtraBook = false;
                  AppLog.log("====MyApp.gsFileName====" + MyApp.gsFileName);
               }
               NetWorkAudioBookFileTask();
            }
         }

         @Override
         public void onInfoClicked(int index) {
            MyApp.gsFileName = ((AudioBookData.BookCoverData) MyApp.books.get(index)).getBook_code();
            String message = activity.getResources().getString(StringIds.delete_confirm_sub, ((AudioBookData.BookCoverData) MyApp.books.get(index)).getBook_name());
            MessageAlertDialog(message, 10000);
         }

      });
   }

   /**
    * Replaces any open "default"-tagged dialog so only one is showing. The dialog can't be
    * dismissed by tapping outside. Codes 49999, 9999 and 10000 get OK and Cancel, while any other
    * code, such as one passed through onMessage, gets OK only.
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
      if (requestCode == 49999) {
         builder.setNegativeLabel("Cancel");
         builder.setPositiveLabel("OK");
      } else {
         builder.setPositiveLabel("OK");
         if (requestCode == 9999 || requestCode == 10000) {
            builder.setNegativeLabel("Cancel");
         }
      }
      builder.show();
   }

   public void dismissMessageDialog() {
      Fragment prev = getSupportFragmentManager().findFragmentByTag("default");
      if (prev != null) {
         ((AlertDialogFragment) prev).dismiss();
      }
   }

   @Override
   public void onCancelled(int requestCode, Bundle bundle) {
   }

   @Override
   public void onMessage(String message, int resultCode) {
      MessageAlertDialog(message, resultCode);
   }

   @Override
   public void onContentsChanged(int fileId) {
      // Refreshes the covers first so they reflect the new download state before the routing
      // below.
      if (this.bookAdapter != null) {
         this.bookAdapter.notifyDataSetChanged();
      }
      if (this.gbExtraBook) {
         PlayBook();
      } else {
         NetWorkLearnigServiceTask();
      }
   }

   @Override
   public void onLoadingChanged(boolean isLoading) {
      if (isLoading) {
         showLoading();
      } else {
         hideLoading();
      }
   }

   /**
    * Any error result ends the activity after the toast.
    */
   @Override
   public void onErrorResult(int requestCode, int resultCode, String message) {
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
      finish();
   }

   // 9999: download the book, 10000: delete the downloaded book, 49999: open the file picker
   @Override
   public void onButtonClicked(int requestCode, int resultCode, Bundle params) {
      // Each code acts only on the positive button. Other results do nothing.
      if (requestCode == 9999) {
         if (resultCode == DialogInterface.BUTTON_POSITIVE) {
            this.fileDownloader.show();
         }
      } else if (requestCode == 10000) {
         if (resultCode == DialogInterface.BUTTON_POSITIVE) {
            // Deletes only when the zip exists. The saved open directory is then cleared too, so a
            // later PlayBook sends the book back to the file request.
            File mfile = new File(MyApp.dataPath + MyApp.gsFileName + ".zip");
            if (mfile.exists()) {
               mfile.delete();
               DefaultPreferences.putDefaultString(this.activity, MyApp.gsFileName, null);
               if (this.bookAdapter != null) {
                  this.bookAdapter.notifyDataSetChanged();
               }
            }
         }
      } else if (requestCode == 49999) {
         if (resultCode == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(this.activity, OpenFilePicker.class));
         }
      }
   }

   /**
    * Null-checked because the dialog only exists after a successful file request.
    */
   public void cancelDownload() {
      if (this.fileDownloader != null) {
         this.fileDownloader.cancel();
      }
   }

   @Override
   public void onBackPressed() {
      // Each back press closes any download dialog first.
      if (this.fileDownloader != null) {
         this.fileDownloader.close();
      }
      // Two presses within 2000 ms go to HomeActivity. The first press only arms exitPending, and
      // the delayed runnable disarms it after 2 s.
      if (this.exitPending) {
         AppUtils.startActivityAndFinish(this.activity, HomeActivity.class);
         return;
      }
      this.exitPending = true;
      Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            AudioBookActivity.this.exitPending = false;
         }
      }, 2000);
   }

}
