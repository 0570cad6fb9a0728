/*
 * Directory browser for choosing a folder of mp3 files to import, starting at "/sdcard".
 * showDirectory is the single refresh path: it updates the path label and rebuilds the list from
 * listImportableFiles, which keeps only visible subdirectories and .mp3 files, sorted by name.
 * Tapping a directory moves into it and the back button climbs one level; both change currentPath
 * before refreshing. The import button passes currentPath to VerificationActivity and closes this
 * screen, but only when the folder directly holds at least one .mp3.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.ImportFileAdapter;
import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.ViewAnimations;
import app.player.ui.HeaderBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.ImportFileListData;

import app.res.DrawableRes;
import kr.seltelix.cm.R;
import app.res.ViewIds;
import app.res.StringIds;

import base.BaseActivity;

public class OpenFilePicker extends BaseActivity implements AlertDialogFragment.ResultListener {

    private Activity activity;
    private HeaderBar headerBar;
    private ImageView backButton;
    private TextView pathText, titleText;
    private TextView importButton;

    private ListView fileList;
    private ImportFileAdapter fileAdapter;

    /**
     * The directory being shown. Every navigation step rewrites it before calling showDirectory,
     * and "/sdcard" is treated as the top level.
     */
    private String currentPath = "/sdcard";
    /**
     * Raw list of ImportFileListData backing the adapter; it is cleared and refilled on every
     * refresh.
     */
    private List fileEntries = new ArrayList();
    private boolean pendingResult = false;

    private void prepareState(){

    }

    /**
     * Orders entries by String.compareTo on their names, so the order is case-sensitive (uppercase
     * before lowercase) and directories are mixed in with files rather than grouped.
     */
    public class NameComparator implements Comparator{
        public int compareByName(ImportFileListData left, ImportFileListData right){
            return left.getName().compareTo(right.getName());
        }

        @Override
        public int compare(Object o1, Object o2){
            return compareByName((ImportFileListData)o1, (ImportFileListData)o2);
        }
    }

    /**
     * A new adapter is built over the refilled list each time, so the positions passed to item
     * clicks always refer to the current directory's entries.
     */
    private void updateFileList(List files){
        fileEntries.clear();
        fileEntries.addAll(files);
        fileAdapter = new ImportFileAdapter(activity, fileEntries, false);
        fileList.setAdapter(fileAdapter);
        fileAdapter.notifyDataSetChanged();
    }

    private void showDirectory(String path){
        pathText.setText(path);
        List files = listImportableFiles(path);
        updateFileList(files);
    }

    private void initFileList(){
        titleText = (TextView)findViewById(ViewIds.titleText);
        fileList = (ListView)findViewById(ViewIds.fileList);
        importButton = (TextView)findViewById(ViewIds.importButton);
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.log("=====import path : " + currentPath);
                ViewAnimations.bounce(importButton,0);
                // Only files directly inside currentPath are checked; subfolders are not searched.
                if(hasMp3InCurrentPath()){
                    AppUtils.startActivityWithSerializableAndFinish(activity, VerificationActivity.class, "custom_path", currentPath);
                }else{
                    showMessage(getResources().getString(StringIds.noMp3Message));
                }
            }
        });

        titleText.setText(MyApp.bookName);
        showDirectory(currentPath);

        fileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = fileAdapter.getItem(position).getName();
                // Joins without doubling the separator: "/sdcard" plus "Music" and "/sdcard/" plus
                // "Music" both give "/sdcard/Music".
                String filename = (currentPath.endsWith(File.separator))?
                        currentPath+name : currentPath+File.separator+name;
                AppLog.log("====filename : " + filename);
                File file = new File(filename);
                if(file.isDirectory()){
                    // Moving into "/storage/emulated" itself is redirected to the external storage
                    // directory path.
                    if(filename.equals("/storage/emulated")){
                        filename = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                    currentPath = filename;
                    showDirectory(filename);
                }else{
                    // The list holds only directories and .mp3 files, so this branch is reached by
                    // tapping an mp3.
                    showMessage(filename + " is not a directory");
                }
            }
        });

    }

    private void initBackButton(){
        backButton = (ImageView)findViewById(ViewIds.backButton);
        pathText = (TextView)findViewById(ViewIds.pathText);
        backButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // At the top level the button does nothing.
                if(isSdcardRoot()){
                    return;
                }

                String path = getBaseContext().getExternalFilesDir(null).getPath();
                AppLog.log("==path : " + path);
                // From the app's own external files directory, the back step jumps straight to
                // "/sdcard" instead of climbing one level.
                if(currentPath.equals(path)){
                    AppLog.log("=====ivDirectoryBack11 : " + currentPath);
                    currentPath = "/sdcard";
                }else{
                    // Otherwise the last path segment is dropped; for example,
                    // "/sdcard/Music/Album" becomes "/sdcard/Music".
                    currentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
                    AppLog.log("=====ivDirectoryBack22 : " + currentPath);
                }
                 showDirectory(currentPath);
            }
        });

        isSdcardRoot();
    }

    private void setupHeaderBar() {
        String[] menu = new String[]{
                activity.getResources().getString(StringIds.guideMenu)
        };

        headerBar = new HeaderBar(activity);
        headerBar.setTextsReordered(DrawableRes.headerIcon,
                -99, menu);
        headerBar.setContainerVisible(true);
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int index) {
                // Index 0 closes the screen; any other index opens the verification guide.
                if(index == 0){
                    finish();
                }else{
                    startActivity(new Intent(activity, VerificationGuideActivity.class));
                }
            }
        });
    }

    /**
     * File.list returns null when the path is not a readable directory, which gives false. Hidden
     * names are skipped, and the suffix match is case-sensitive, so "SONG.MP3" does not count.
     */
    private boolean hasMp3InCurrentPath(){
        File selected_dir = new File(currentPath);
        String[] filelist = selected_dir.list();

        boolean isMp3 = false;
        if(filelist != null){
            for(String name : filelist){
                if(name.startsWith("."))
                    continue;
                if(name.endsWith(".mp3")){
                    isMp3 = true;
                    break;
                }
            }
        }
        AppLog.log("=====isMp3 : " + (isMp3 ? "참" : "거짓"));

        return isMp3;
    }

    /**
     * Each visible name is checked through its own File. Directories are kept whatever their
     * names; other entries are kept only with a lowercase ".mp3" suffix. An unreadable path gives
     * an empty list.
     */
    private List listImportableFiles(String path){
        List result = new ArrayList();

        File selected_dir = new File(path);
        String[] filelist = selected_dir.list();
        if(filelist != null){
            for(String name : filelist){
                if(name.startsWith("."))
                    continue;
                String filename = path+File.separator+name;
                boolean directory = new File(filename).isDirectory();
                if(!directory && !name.endsWith(".mp3"))
                    continue;
                // 0 for a directory, 1 for an mp3 file
                result.add(new ImportFileListData(directory ? 0 : 1, name));
            }
        }

        Collections.sort(result, new NameComparator());

        return result;
    }

    private boolean isSdcardRoot(){
        return currentPath.equals("/sdcard"); // 최상단
    }

    @Override
    public void onCancelled(int requestCode, Bundle args) {

    }

    @Override
    public void onButtonClicked(int requestCode, int resultCode, Bundle args) {
        // Only the positive button of dialog request 9999 is handled; it clears pendingResult.
        if (requestCode == 9999
                && resultCode == DialogInterface.BUTTON_POSITIVE) {
            pendingResult = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_open_file_picker);
        setupHeaderBar();
        prepareState();
        initBackButton();
        // initBackButton must run before initFileList, because showDirectory, called from
        // initFileList, writes to pathText, which initBackButton binds.
        initFileList();

    }
}
