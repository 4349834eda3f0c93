/*
 * Shows the panel for the end of a trial and the sign button inside it. Taps on the sign button
 * are forwarded to an OnSignClickListener given through setListener. showHint writes a duration
 * into the text view in hour, minute and second units. At construction the button's bottom margin
 * is set from the current orientation, 70dp for landscape and 40dp for portrait. A
 * ComponentCallbacks2 registered on the application context reapplies that margin on each
 * configuration change, and onDetachedFromWindow unregisters it.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroza.libcourseplayer.R;

/**
 * @description: 试学结束界面
 */
public class TryLearnHintLayout extends RelativeLayout {

    private static final String TAG = "TryLearnHintLayout";
    TextView tv;
    LinearLayout signBt;
    /**
     * Constructor context, used for resources and dp conversion and to reach the application
     * context where the callbacks are registered.
     */
    Context mContext;

    public void setListener(OnSignClickListener listener) {
        this.listener = listener;
    }

    OnSignClickListener listener;
    /**
     * Kept so that the same callback instance registered in the constructor can be passed to
     * unregisterComponentCallbacks on detach.
     */
    private ComponentCallbacks2 orientationCallbacks;

    public TryLearnHintLayout(Context context) {
        this(context,null);
    }

    public TryLearnHintLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TryLearnHintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        init();
        // The margin setup needs signBt, so it runs only after init has looked the view up.
        if(this.mContext!=null){
            Log.e(TAG, "TryLearnHintLayout: 不为空" );
            checkScreenOrientation();
            registerOrientationListener();
        }else{
            Log.e(TAG, "TryLearnHintLayout: 为空" );
        }
    }


    private void init(){
        // Passing this as root attaches the inflated children to this layout, so the returned view
        // is this layout itself.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.try_learn_hint_layout,this);
        tv=view.findViewById(R.id.textView);
        signBt=view.findViewById(R.id.sign_bt);
        view.findViewById(R.id.sign_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Taps before setListener is called, or after it is given null, are ignored.
                    if(listener!=null){
                        listener.clickListener();
                    }
            }
        });
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 70dp at density
        // 2.75 gives 192.5 + 0.5, which truncates to 193.
        return (int) (dp * density + 0.5f);
    }

    private void checkScreenOrientation() {
        Configuration configuration = mContext.getResources().getConfiguration();

        // The button's params are cast to LinearLayout.LayoutParams, so its parent in the layout
        // must be a LinearLayout. An undefined orientation leaves the margin unchanged.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) signBt.getLayoutParams();
            lp.bottomMargin=dp2px(mContext,70);
            signBt.setLayoutParams(lp);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) signBt.getLayoutParams();
            lp.bottomMargin=dp2px(mContext,40);
            signBt.setLayoutParams(lp);
        }
    }
    private void registerOrientationListener() {
        // 在Application中注册全局监听
        mContext.getApplicationContext().registerComponentCallbacks(orientationCallbacks = new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Configuration newOrientation=mContext.getResources().getConfiguration();
                if (newOrientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏
                    LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams)signBt.getLayoutParams();
                    lp.bottomMargin=dp2px(mContext,70);
                    signBt.setLayoutParams(lp);
                } else if (newOrientation.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // 竖屏
                    LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams)signBt.getLayoutParams();
                    lp.bottomMargin=dp2px(mContext,40);
                    signBt.setLayoutParams(lp);
                }
                // Requests a redraw after the margin change.
                invalidate();
            }

            @Override
            public void onLowMemory() {

            }

            @Override
            public void onTrimMemory(int level) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // The application context holds the callback, and the callback references this view and
        // its button, so it must be removed when the view is detached.
        super.onDetachedFromWindow();
        // The player removes its tips views only when it is cleared, so the listener goes with them.
        mContext.getApplicationContext().unregisterComponentCallbacks(orientationCallbacks);
    }

    //显示试学提醒时长
    public void showHint(long time){
         // Guards against tv being absent from the inflated layout.
         if(tv!=null){
             String result=setTime(time);
             tv.setText("试学"+result);
         }
    }

    private String setTime(long time) {
        // Under a minute only the seconds are written, for example 45 gives "45秒", and a negative
        // value also takes this branch.
        if (time < 60) {
            return time + "秒";
        }
        if (time < 3600) {
            long min = time / 60;
            long ss = time % 60;
            StringBuffer sb = new StringBuffer();
            if (min != 0) {
                // A whole number of minutes uses "分钟" and a remainder uses "分", so 120 gives "2分钟"
                // and 125 gives "2分5秒".
                sb.append((ss == 0 ? min + "分钟" : min + "分"));
            }
            if (ss != 0) {
                sb.append(ss + "秒");
            }
            return sb.toString();
        }

        // Zero parts are skipped, so 3725 gives h=1, min=2 and ss=5, written as "1小时2分5秒", while
        // 3600 gives only "1小时".
        long h = time / 3600;
        long min = (time % 3600) / 60;
        long ss = (time % 3600) % 60;
        StringBuffer sb = new StringBuffer();
        if (h != 0) {
            sb.append(h + "小时");
        }
        if (min != 0) {
            sb.append(min + "分");
        }
        if (ss != 0) {
            sb.append(ss + "秒");
        }
        return sb.toString();
    }
    /**
     * Called on the UI thread each time the sign button is tapped.
     */
    public interface OnSignClickListener{
        void clickListener();
    }

}
