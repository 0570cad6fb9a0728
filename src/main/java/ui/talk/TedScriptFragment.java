/*
 * Shows a talk's script text. The text is read from a file in the content zip, named by the
 * serialized "item" argument. onCreateView reads the argument and binds the text view, and
 * onViewCreated reads the script from the zip's "script" folder and sets it.
 */
package ui.talk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.player.core.AppUtils;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TedListItemData;

import app.res.LayoutIds;
import app.res.ViewIds;

public class TedScriptFragment extends Fragment {

    private Activity activity;

    //UI
    private AppCompatTextView scriptText;

    //Data
    private TedListItemData item;

    public TedScriptFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragmentTedScript, container, false);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Without arguments item stays null, and onViewCreated leaves the text empty.
            item = (TedListItemData)bundle.getSerializable("item");
        }

        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        scriptText = (AppCompatTextView)view.findViewById(ViewIds.scriptText);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(item != null)
        {
            // Reads the script on the main thread from the zip at MyApp.dataPath +
            // MyApp.zipFileName, inside its "script" folder, using the item's script file name.
            String script = AppUtils.readZipTextInFolder(MyApp.dataPath + MyApp.zipFileName, "script", item.getScript_txt());

            scriptText.setText(script);

        }



    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host context is not an Activity.
        this.activity  = (Activity)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

}
