package kr.seltelix.cm.modules;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i_2;
import com.google.firebase.storage.e_2;

import java.io.InputStream;

import l1.a_2;

public class MyAppGlideModule extends a_2 {

    /**
     * Called with the registry; appends one entry that pairs e_2.class and InputStream.class with
     * a new c2.a_2.a_3 instance.
     */
    @Override
    public void a(Context context, b_2 glide, i_2 registry) {
        // 파이어베이스 어플리케이션 설정을 위한 부분...
        registry.a(e_2.class, InputStream.class,
                new c2.a_2.a_3());
    }

}
