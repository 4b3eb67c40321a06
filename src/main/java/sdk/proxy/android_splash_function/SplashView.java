/*
 * Image view for a splash. setSplashDrawable takes a resource id, such as one from
 * ReflectUtil.getDrawableId. FIT_CENTER keeps the image's aspect ratio, with black around it.
 */
package sdk.proxy.android_splash_function;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * 闪屏图: fills the window on an opaque background
 */
public class SplashView extends ImageView {

    public SplashView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setSplashDrawable(int id) {
        setImageResource(id);
    }
}
