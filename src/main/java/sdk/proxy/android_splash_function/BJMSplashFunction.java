/*
 * Plays a built-in splash as a timed sequence of images over the current activity. showSplash runs
 * init, which gathers drawable names from the caller plus any bjm_splash resources, resolves them
 * to ids and builds the view. show then attaches the view to the window's decor view and posts
 * runnable, which shows one image per tick, mSecond apart, and calls the listener's splashComplete
 * after the last one; dissmissSplash removes the view and stops the ticks. All state lives in one
 * shared instance, so a new show replaces the previous run's view, list and handler.
 */
package sdk.proxy.android_splash_function;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

import sdk.protocol.base.RTGlobal;

/**
 * 内置闪屏页
 */
public class BJMSplashFunction {

    private List<Integer> listImageId = new ArrayList<>();
    private int          imageIndex   = 0;

    private ViewGroup                rootViewGroup    = null;
    private SplashView               splashView       = null;
    private ViewGroup.LayoutParams   layoutParams     = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private float                    mSecond          = 0;
    private Handler                  handler          = null;
    private Listener                 mListener;

    private boolean isComplete        = false;
    private boolean isGameCall        = false;

    private static volatile BJMSplashFunction instance = null;

    /**
     * Double-checked locking on the volatile field gives concurrent first callers one shared
     * instance.
     */
    public static BJMSplashFunction getInstance() {
        if (instance == null) {
            synchronized (BJMSplashFunction.class) {
                if (instance == null) {
                    instance = new BJMSplashFunction();
                }
            }
        }
        return instance;
    }

    /**
     * 显示闪屏页
     */
    public void showSplash(float second, List<String> value, Listener listener) {
        // Exceptions from setup or display are printed and swallowed, so the listener may never
        // hear back.
        try {
            mListener = listener;
            if(init(RTGlobal.getInstance().getContext(),value,second)) {
                LogUtil.i("splash function show splash");
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type is ignored; every call closes the splash the same way.
     */
    public void dissmissSplash(String type) {
        dissmissSplash();
    }

    /**
     * 初始化
     */
    private boolean init(Context context, List<String> value, float second) {
        boolean flag = true;
        // When a drawable named bjm_splash exists, that name is appended to the caller's list,
        // followed by bjm_splash_0, bjm_splash_1 and so on up to the first missing index; e.g.
        // with bjm_splash, bjm_splash_0 and bjm_splash_1 present, three names are added.
        int bjmSplashImage = ReflectUtil.getDrawableId(context,"bjm_splash");
        if(bjmSplashImage > 0) {
            if (value == null){
                value = new ArrayList<>();
            }
            value.add("bjm_splash");
            int index = 0;
            while(ReflectUtil.getDrawableId(context,"bjm_splash_" + index) > 0) {
                value.add("bjm_splash_" + index);
                index = index + 1;
            }
        }
        // With no names at all, the listener gets splashComplete at once and show is skipped.
        if (value == null || value.size() == 0) {
           flag = false;
            mListener.splashComplete();
        } else {
            // Handler() binds to the calling thread's Looper, so showSplash must run on a thread
            // that has one.
            handler = new Handler();
            // A later show starts again from the first image.
            listImageId.clear();
            imageIndex = 0;
            mSecond = second;
            splashView = new SplashView(context);
            rootViewGroup = RTGlobal.getInstance().getActivity().findViewById(android.R.id.content);
            for (int i = 0; i < value.size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setBackgroundColor(Color.TRANSPARENT);
                String imgName = value.get(i);
                // Names that do not resolve are dropped, so listImageId can be empty; runnable
                // then completes on its first tick.
                int imageId = ReflectUtil.getDrawableId(context,imgName);
                if (imageId > 0) {
                    listImageId.add(imageId);
                }
            }
        }
        return flag;
    }

    /**
     * 显示闪屏页
     */
    private void show(){
        try {
            // splashStart fires before the view is added with match-parent params, so the splash
            // covers the whole window; the post below shows the first image at once.
            if (mListener != null) {
                mListener.splashStart();
            }
            ((ViewGroup) RTGlobal.getInstance().getActivity().getWindow().getDecorView()).addView(splashView, layoutParams);
            handler.post(runnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭闪屏页
     */
    private void dismiss() {
        dissmissSplash();
    }

    /**
     * 关闭闪屏页
     */
    private void dismiss(String type) {
        // Closes only once both a type "1" call and completion have been seen, in either order,
        // and then resets both flags.
        if ("1".equals(type)){
            isGameCall = true;
        }
        if (isGameCall && isComplete){
            isComplete = false;
            isGameCall  = false;
            dissmissSplash();
        }
    }

    /**
     * Safe to call repeatedly. The view is removed and the image timer stopped only once, but the
     * listener's dismiss() fires on every call.
     */
    private void dissmissSplash(){
        try {
            if (splashView != null){
                LogUtil.i("splash function dissmiss splash");
                ((ViewGroup) RTGlobal.getInstance().getActivity().getWindow().getDecorView()).removeView(splashView);
                handler.removeCallbacks(runnable);
                splashView = null;
            }
            if (mListener != null) {
                mListener.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 定时器
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace with two images and mSecond 1.5: the first post shows image 0, 1500 ms later
            // image 1, and 1500 ms after that imageIndex 2 exceeds the last index 1, so
            // splashComplete fires and posting stops; the last image stays up until
            // dissmissSplash.
            if (handler != null) {
                if (imageIndex > listImageId.size() - 1) {
                    if (mListener != null) {
                        isComplete = true;
                        LogUtil.i("show splash complete");
                        mListener.splashComplete();
                        handler.removeCallbacks(this);
                    }
                } else {
                    LogUtil.i("show next splash image");
                    if (splashView != null) {
                        splashView.setSplashDrawable(listImageId.get(imageIndex));
                        imageIndex = imageIndex + 1;
                    }
                    handler.postDelayed(this, (int) (mSecond * 1000));
                }
            }
        }
    };

    /**
     * 回调Listener
     */
    public interface Listener {
        void splashStart();
        void splashComplete();
        void dismiss();
    }

}
