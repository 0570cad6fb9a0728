/*
 * Shows a talk's description and the speaker's name, details and round photo, taken from a
 * serialized TedListItemData passed as the "item" argument. onCreateView reads the argument and
 * binds the views. onViewCreated extracts the speaker image from the content zip to local storage,
 * loads it with Picasso and fills the texts.
 */
package ui.talk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.player.core.AppLog;
import app.player.core.AppUtils;

import java.io.File;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.LoginData;
import kr.seltelix.cm.data.TedListItemData;

import com.squareup.picasso.Picasso;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;

import app.player.core.CircleTransformation;

public class TalkDetailFragment extends Fragment {

    /**
     * Set in onAttach and used as Picasso's context; cleared in onDetach.
     */
    private Activity activity;

    //UI

    private AppCompatTextView talkAbout;
    private ImageView speakerImage;
    private AppCompatTextView speakerName;
    private AppCompatTextView speakerInfo;

    //Data
    private TedListItemData item;

    public TalkDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragmentTalkDetail, container, false);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Without arguments item stays null, and onViewCreated only logs.
            item = (TedListItemData)bundle.getSerializable("item");
        }

        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        talkAbout = view.findViewById(ViewIds.talkAboutText);
        speakerImage = view.findViewById(ViewIds.speakerImage);
        speakerName = view.findViewById(ViewIds.speakerNameText);
        speakerInfo = view.findViewById(ViewIds.speakerInfoText);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(item != null)
        {
            // The image is extracted from the content zip into MyApp.imagePath first, so the
            // file built below exists when it is loaded.
            AppUtils.extractZipEntryToGlobalDir(MyApp.dataPath + MyApp.zipFileName, "images", item.getSpeaker_img());
            File speakerImgPath = new File(MyApp.imagePath + item.getSpeaker_img());

            // The error image is the default profile unless the login data gives the user's gender
            // as "f" (any case), which picks the female profile.
            int placeholder = DrawableRes.profileDefault;
            LoginData loginData = MyApp.loginData;
            if(loginData != null && loginData.getUser_gender() != null)
            {
                if(MyApp.loginData.getUser_gender().equalsIgnoreCase("f"))
                {
                    placeholder = DrawableRes.profileFemale;
                }
            }

            // The gender-based image is used only as the error image, when the file cannot be
            // loaded. The circle transform, fit and centerCrop size the photo to the ImageView,
            // and fit waits until the view has been measured.
            Picasso.with(activity)
                    .load(speakerImgPath)
                    .transform(new CircleTransformation())
                    .fit()
                    .centerCrop()
                    .error(placeholder)
                    .into(speakerImage);

            // Texts come straight from the item fields; a null field leaves its TextView empty.
            talkAbout.setText(item.getTalkabout());
            speakerName.setText(item.getSpeaker());
            speakerInfo.setText(item.getSpeaker_info());

        }
        else
        {
            AppLog.log("====item is null");
        }



    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the context is an Activity. The reference is held until
        // onDetach clears it.
        this.activity  = (Activity)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

}
