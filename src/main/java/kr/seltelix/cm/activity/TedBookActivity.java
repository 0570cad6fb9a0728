/*
 * Loads the book list from the server into a three-column grid and reacts to taps on it. Tapping a
 * book stores it in selectedBook and bookCode and sets MyApp.zipFileName. A book with status
 * "error" triggers a file request that builds a DownloadDialog; any other status opens
 * TedBookListActivity with that book. The download button asks for delete confirmation under
 * request code 10000. Dialog answers and ContentsListener callbacks return to this activity, which
 * reads the stored selection to act on them.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TedBookAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import base.BaseActivity;
import app.listener.ContentsListener;
import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.DownloadDialog;
import app.player.ui.HeaderBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.seltelix.cm.R;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TedBookData;
import kr.seltelix.cm.data.TedBookListData;
import kr.seltelix.cm.data.TedFileData;

import retrofit2.Response;

/**
 * Implementing both listener interfaces lets dialog results and content callbacks come back here,
 * where the fields set by the last tap are still available.
 */
public class TedBookActivity extends BaseActivity implements ContentsListener, AlertDialogFragment.ResultListener {

    /**
     * Holds this activity so the anonymous listeners below can pass it as the context.
     */
    private Activity activity;

    private HeaderBar toolbar;
    private RecyclerView recyclerView;
    private TedBookAdapter adapter;

    /**
     * Adapter positions index straight into this list, and handleTedBook only replaces it together
     * with a new adapter, so positions and items stay in step.
     */
    private List bookList = new ArrayList();

    private String bookCode, bookName;

    /**
     * Last tapped book; onContentsChanged also passes it to TedBookListActivity.
     */
    private TedBookListData selectedBook;

    /**
     * Stays null until a file request succeeds, and is replaced on each later success.
     */
    private DownloadDialog fileDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        AppUtils.setupFullscreenDisplay(this);
        setContentView(R.layout.activity_recyclerview);
        MyApp.activities.add(activity);

        // Views come first because showBookList, reached from the request's success callback, sets
        // the adapter on recyclerView.
        setupViews();
        loadTedBookList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back replaces this screen with HomeActivity instead of only closing it.
        AppUtils.startActivityAndFinish(activity, HomeActivity.class);
    }

    private void loadTedBookList() {
        showLoading();
        prepareLoading();
        // The request parameters are set before the listener is attached, and both callbacks hide
        // the loading indicator so it never stays on after a reply.
        MyApp.urlLoader.setTedList(ApiParams.createAgentParams());
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
                handleTedBook(response);
            }

            @Override
            public void onError(String error) {
                hideLoading();
                AppUtils.showSnackbar(activity, error);
            }
        });
    }

    private void handleTedBook(Response response) {
        TedBookData mTedBook = (TedBookData) response.body();
        AppLog.log("=== mTedBook : " + mTedBook.toString());
        // Only errcode "100" counts as success; any other code shows the server's errmsg and
        // leaves the grid as it was.
        if (mTedBook.getErrcode().equals("100")) {
            bookList = mTedBook.getBooklist();
            showBookList();
        } else {
            AppUtils.showSnackbar(activity, "ERROR MESSAGE : " + mTedBook.getErrmsg());
        }
    }

    private void setupToolbar() {
        String[] titles = {getResources().getString(R.string.txt_tedplayer)};
        toolbar = new HeaderBar(activity);
        // -99: no right-hand icon
        toolbar.setTexts(R.drawable.icon_back, -99, titles);
        toolbar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int id) {
                onBackPressed();
            }
        });
    }

    private void setupViews() {
        setupToolbar();

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(manager);
    }

    private void showBookList() {
        if (bookList != null) {
            adapter = new TedBookAdapter(activity, bookList);
            recyclerView.setAdapter(adapter);

            adapter.setListener(new TedBookAdapter.OnBookClickListener() {
                @Override
                public void onBookSelected(int position, String status) {
                    AppLog.log("=====" + position + "===" + status);
                    // The selection is kept in fields because the dialogs answer later, through
                    // onContentsChanged and onButtonClicked, which read bookCode and selectedBook.
                    selectedBook = (TedBookListData) bookList.get(position);
                    bookCode = selectedBook.getBook_code();
                    bookName = selectedBook.getBook_name();
                    // TedBookListActivity builds its zip path from this shared name, so it must be
                    // set before that screen opens; for example, book code B1 gives "B1.zip".
                    MyApp.zipFileName = bookCode + ".zip";

                    AppLog.log("====mBookCode : " + bookCode + " mBookName : " + bookName);

                    // A status of exactly "error" requests the book's file; every other status
                    // goes straight to the lesson list.
                    if (status.equals("error")) {
                        requestTedFile();
                    } else {
                        AppUtils.startActivityWithSerializableBundle(activity, TedBookListActivity.class, "booklist", selectedBook, true);
                    }
                }

                @Override
                public void onDownloadClick(int position) {
                    // This path does not touch MyApp.zipFileName; the delete step rebuilds the
                    // path from bookCode itself.
                    selectedBook = (TedBookListData) bookList.get(position);
                    bookCode = selectedBook.getBook_code();
                    bookName = selectedBook.getBook_name();

                    String msg = activity.getResources().getString(R.string.totalpopup_remove2, bookName);
                    // 10000: request code of the delete confirmation
                    showErrorDialog(msg, 10000);
                }
            });
        }
    }

    private void requestTedFile() {
        showLoading();
        // Sends the bookCode stored by the tap that started this request.
        MyApp.urlLoader.setTedFile(ApiParams.createCodeOnlyParams(bookCode));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
                handleTedFile(response);
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showMessage(error);
            }
        });
    }

    private void handleTedFile(Response response) {
        TedFileData mTedFile = (TedFileData) response.body();
        AppLog.log("=== mTedFile : " + mTedFile.toString());
        if (mTedFile.getErrcode().equals("100")) {

            String downloadUrl = mTedFile.getCtsurl();

            // The dialog is only built here, aimed at dataPath plus the zip name, such as dataPath
            // + "B1.zip"; onButtonClicked shows it when request 9999 is confirmed.
            fileDownloader = new DownloadDialog(activity, downloadUrl, MyApp.dataPath + MyApp.zipFileName, 0);

        } else {
            showMessage("ERROR MESSAGE : " + mTedFile.getErrmsg());
        }
    }

    private void showErrorDialog(String msg, int reqcode) {
        // Any dialog tagged "default" is dismissed first, so a new message does not stack on an
        // old one.
        dismissDefaultFragment();
        // A null message falls back to a fixed text instead of an empty dialog.
        if (msg == null) msg = "Error Message";
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        builder.setTitle(activity.getResources().getString(R.string.txt_notice));
        builder.setMessage(msg);
        builder.setRequestCode(reqcode);
        // Not cancelable, so the user has to press OK or Cancel, which reports the request code to
        // this activity.
        builder.setCancelable(false);
        builder.setPositiveLabel("OK");
        builder.setNegativeLabel("Cancel");
        builder.show();
    }

    @Override
    public void onCancelled(int requestCode, Bundle arguments) {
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
    public void onContentsChanged(int requestCode) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Reopens the lesson list for the book stored by the last tap, after refreshing the grid.
        AppUtils.startActivityWithSerializableBundle(activity, TedBookListActivity.class, "booklist", selectedBook, true);
    }

    @Override
    public void onMessage(String error, int requestCode) {
        // Messages from the content listener become OK/Cancel dialogs under the same request code,
        // so code 9999 reaches the download branch of onButtonClicked.
        showErrorDialog(error, requestCode);
    }

    @Override
    public void onErrorResult(int type, int code, String msg) {
        AppUtils.showSnackbar(activity, "ERROR MESSAGE : " + msg);
        // Closes this screen after reporting the error.
        finish();
    }

    public void dismissDefaultFragment() {
        final Fragment prev = getSupportFragmentManager().findFragmentByTag("default");
        if (prev != null) {
            ((AlertDialogFragment) prev).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onButtonClicked(int requestCode, int which, Bundle arguments) {
        if (9999 == requestCode) { // download confirmation
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (fileDownloader != null) {
                    fileDownloader.show();
                }
            }
        } else if (10000 == requestCode) { // delete confirmation
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The path matches the one the download targets, dataPath + bookCode + ".zip", so
                // the same file is removed.
                File removeFile = new File(MyApp.dataPath + bookCode + ".zip");
                // If no file exists, nothing is deleted and the grid is not refreshed.
                if (removeFile.exists()) {
                    removeFile.delete();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
