/*
 * Shows a chapter's title and blurred thumbnail as a popup near the bottom of the screen, reports
 * taps on it, and hides it after five seconds. The Builder collects the host activity, an anchor
 * view, the chapter data and a tap listener. The constructor copies these and fills the views at
 * once, so data must be set before build or reading data.title throws. show places the popup,
 * scales its content in and starts the timer; dismissWithAnimation scales it out and then calls
 * dismiss, which also clears context.
 */
package com.zenroza.zenroza.dialog.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.utils.ScreenUtils;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.bean.course.ChapterData;
import com.zenroza.zenroza.databinding.ChapterHintLayoutBinding;
import com.zenroza.zenroza.pop.BasePopup;
import com.zenroza.zenroza.utils.GlideUtils;

public class ChapterHintWindow extends BasePopup{
    private ChapterHintLayoutBinding binding;
    private OkClickListener<ChapterHintWindow> okListener;
    private View view;
    private ChapterData data;
    public Context context;
    /**
     * initView reads binding and mActivity, so both must already be set by the time the base
     * constructor returns.
     */
    public ChapterHintWindow(Builder builder) {
        super(builder.context, 5);
        context=builder.context;
        this.okListener = builder.okListener;
        this.view = builder.view;
        this.data = builder.data;
        initView();
    }

    private void initView() {
        binding.titleTv.setText(data.title);
        GlideUtils.loadImageResourceBlur(mActivity,data.thumbImage,binding.imgHead);
        // A tap on the content area passes this window and the tapped view to the listener; the
        // window stays open unless the listener closes it.
        binding.lyoutView.setOnClickListener(view -> {
            if (okListener!=null){
                okListener.onOk(this,view);
            }
        });
        binding.closeBt.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected void bindView() {
        binding = ChapterHintLayoutBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    /**
     * Reads context, which dismiss sets to null, so it has to be called before the window is
     * dismissed.
     */
    public void show() {
        int x=0;
        // y is measured down from the top: screen height minus 80 dp. For example, with
        // ScreenUtils.getHeight at 2400 and density 3, y is 2400 - 240 = 2160. x of 0 with
        // CENTER_HORIZONTAL keeps the popup centred.
        int y=ScreenUtils.getHeight(context)-dpToPx(80);
        showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL,x,y,1.0F);
        showWithAnimation();
        setOnDismissListener(()->{
            dismissWithAnimation();
        });
        //添加定时消失
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                dismissWithAnimation();
            }
        }.start();
    }

    /**
     * Multiplies dp by the app-wide display density and rounds to the nearest pixel, e.g. 80 dp at
     * density 2.75 gives 220.
     */
    public static int dpToPx(int dp) {
        Resources resources = App.mInstance.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float scale = metrics.density;
        return Math.round(dp * scale);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        context=null;
    }
    private void showWithAnimation() {
        // Scale is set to 0 before the animators start so the content never shows at full size for
        // a frame. Both axes then grow to 1 over 1000 ms, as two separate animators started
        // together.
        binding.lyoutView.setScaleX(0);
        binding.lyoutView.setScaleY(0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.lyoutView, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.lyoutView, "scaleY", 0f, 1f);
        ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        };
        scaleXAnimator.addUpdateListener(animatorUpdateListener);
        scaleYAnimator.addUpdateListener(animatorUpdateListener);
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        };
        scaleXAnimator.addListener(animatorListenerAdapter);
        scaleYAnimator.addListener(animatorListenerAdapter);
        scaleXAnimator.setDuration(1000);
        scaleYAnimator.setDuration(1000);
        scaleXAnimator.start();
        scaleYAnimator.start();
    }
    private void dismissWithAnimation() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.lyoutView, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.lyoutView, "scaleY", 1f, 0f);
        scaleXAnimator.setDuration(1000);
        scaleYAnimator.setDuration(1000);
        // The popup is dismissed only when the shrink ends, so the 1000 ms scale-out stays
        // visible.
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        };
        scaleXAnimator.addListener(animatorListenerAdapter);
        scaleYAnimator.addListener(animatorListenerAdapter);
        scaleXAnimator.start();
        scaleYAnimator.start();
    }
    public interface OkClickListener<T>{
        void onOk(T dialog, View views);

    }
    /**
     * The activity is required; view is the anchor passed to showAtLocation, and data supplies the
     * title and thumbnail.
     */
    public static class Builder{

        private final Activity context;
        private View view;
        private OkClickListener<ChapterHintWindow> okListener;
        private ChapterData data;
        public Builder(@NonNull Activity context) {
            this.context = context;
        }
        public Builder setView(View view){
            this.view = view;
            return this;
        }


        public Builder setData(ChapterData data) {
            this.data = data;
            return this;
        }

        public ChapterHintWindow build(){
            return new ChapterHintWindow(this);
        }

        public Builder setOkListener(OkClickListener<ChapterHintWindow> listener) {
            this.okListener = listener;
            return this;
        }
    }
    int screenWidth;
}
