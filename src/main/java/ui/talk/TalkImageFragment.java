/*
 * Shows one image chosen by the "url" and "item" arguments and reports the start and end of
 * loading to an ImageLoadListener. onCreateView binds the ImageView and builds the file name, and
 * onViewCreated starts the load. loadImage posts its work to the ImageView and reads the measured
 * height when that work runs. A name containing "empty_cover" shows the bundled empty-cover
 * drawable; any other name is fetched from the base URL plus the name.
 */
package ui.talk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.player.core.AppLog;

import kr.seltelix.cm.common.MyApp;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;

public class TalkImageFragment extends Fragment {

    private Activity activity;
    private ImageLoadListener listener;

    private ImageView imageView;

    // base url the image name is appended to
    private String imageUrl;

    // image file name
    private String imageName;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs imageView and imageName from onCreateView.
        startLoad();

    }

    private static com.google.firebase.storage.FirebaseStorage storage =  com.google.firebase.storage.FirebaseStorage.getInstance();


    private static com.google.firebase.storage.StorageReference storageRef = storage.getReferenceFromUrl("gs://storage-bucket.example");

    private void loadImage()
    {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // a page detached before this runs has no activity to load with
                if (activity == null) return;

                String path = "file://" + MyApp.imagePath + imageName;

                // A zero height means the view has not been measured yet, so half the screen
                // height is used instead: 960 on a 1920-pixel-tall screen.
                int height = imageView.getMeasuredHeight();
                if(height == 0)
                    height = MyApp.screenHeight/2;

                AppLog.log("=====path : " + path + ", height : " + height);

                // Both Callback methods below report false, so whichever one fires ends the loading
                // state.
                listener.onLoading(true);

                if(imageName.contains("empty_cover")){

                    // resize(0, height) scales the image to the target height and derives the
                    // width from the aspect ratio. RGB_565 uses two bytes per pixel and has no
                    // alpha.
                    Picasso.with(activity)
                            .load(DrawableRes.emptyCover)
                            .config(Bitmap.Config.RGB_565)
                            .resize(0, height)
                            .error(DrawableRes.emptyCover)
                            .into(imageView, new Callback() {
                                @Override
                                public void onError() {
                                    listener.onLoading(false);
                                }

                                @Override
                                public void onSuccess() {
                                    listener.onLoading(false);
                                }
                            });

                }
                else {

                    // Other names are fetched from imageUrl + imageName, and a failed fetch shows
                    // the empty-cover drawable instead.
                    Picasso.with(activity)
                            .load(imageUrl + imageName)
                            .config(Bitmap.Config.RGB_565)
                            .resize(0, height)
                            .error(DrawableRes.emptyCover)
                            .into(imageView, new Callback() {
                                @Override
                                public void onError() {
                                    listener.onLoading(false);
                                }

                                @Override
                                public void onSuccess() {
                                    listener.onLoading(false);
                                }
                            });
                }

            }
        });

    }

    private void bindViews(View view) {
        imageView = view.findViewById(ViewIds.talkImage);
    }

    private void startLoad(){
        AppLog.log("===Url===" + imageName);
        loadImage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity  = (Activity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentTalkImage, container, false);
        bindViews(view);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Both values are read with getSerializable and cast to String, so they must have been
            // stored as strings.
            imageUrl = (String)bundle.getSerializable("url");
            imageName = (String)bundle.getSerializable("item");

            // Appends ".jpg" to non-empty names that lack "empty_cover": "talk01" becomes
            // "talk01.jpg", while "empty_cover" and "" stay as they are.
            if(imageName.length() > 0 && !imageName.contains("empty_cover"))
            {
                imageName = imageName+".jpg";
            }

        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Must be set before onViewCreated, because the posted load calls it as soon as it runs.
     */
    public void setListener(ImageLoadListener listener)
    {
        this.listener = listener;
    }

    public interface ImageLoadListener
    {
        void onLoading(boolean isStart);
    }
}
