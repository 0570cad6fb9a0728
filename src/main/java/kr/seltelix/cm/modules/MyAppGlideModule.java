package kr.seltelix.cm.modules;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    /**
     * Called with the registry; appends one entry that pairs StorageReference.class and InputStream.class
     * with a new FirebaseImageLoader.Factory instance.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // 파이어베이스 어플리케이션 설정을 위한 부분...
        registry.append(StorageReference.class, InputStream.class,
                new FirebaseImageLoader.Factory());
    }

}
