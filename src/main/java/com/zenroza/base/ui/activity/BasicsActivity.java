/*
 * Base activity that inflates its layout through a ViewBinding factory passed to the constructor,
 * applies the immersive status bar, registers itself with ActivityManager and then calls initView.
 * It also offers helpers for a shared title bar, plays fixed slide animations on every
 * startActivity and finish, routes showToast to ToastUtils and pins the font scale to 1.
 */
package com.zenroza.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.zenroza.base.R;
import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.base.manage.ActivityManager;
import com.zenroza.commoncore.utils.ActivityManagerUtils;

import kotlin.jvm.functions.Function1;

/**
 * 基础 Activity
 */
public abstract class BasicsActivity<VB extends ViewBinding> extends AppCompatActivity implements BasicsMVPContract.View {
    public FragmentActivity context;

    /**
     * Inflates the binding from the activity's LayoutInflater; it is invoked once, in onCreate.
     */
    private final Function1<LayoutInflater, VB> block;
    public VB binding;

    public BasicsActivity(Function1<LayoutInflater, VB> block) {
        this.block = block;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //添加绑定
        binding = block.invoke(getLayoutInflater());

        setContentView(binding.getRoot());
        // Subclasses may override initActionBar to change the status bar; it runs before initView.
        initActionBar();

        //添加到Activity集合
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1){
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 标题 title
     */
    protected void initTitle(String title){
        // These title helpers expect the layout to contain views with ids center_title, rl_back,
        // iv_right and right_title; if a view is absent, findViewById returns null and the call
        // throws.
        TextView titleTv = findViewById(R.id.center_title);
        titleTv.setText(title);

        RelativeLayout backBtn = findViewById(R.id.rl_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back removes the activity from ActivityManagerUtils before finishing; onDestroy
                // separately removes it from ActivityManager.
                ActivityManagerUtils.remove(BasicsActivity.this);
                finish();
            }
        });
    }

    /**
     * 隐藏返回箭头
     */
    protected void hideBackButton(){
        RelativeLayout backBtn = findViewById(R.id.rl_back);
        backBtn.setVisibility(View.GONE);
    }

    /**
     * 设置右上角图片
     */
    protected void initRightImage(int source){
        ImageView rightImage = findViewById(R.id.iv_right);
        rightImage.setImageResource(source);
    }

    /**
     * 设置右上角标题
     */
    protected void initRightTitle(String title){
        TextView rightTitle = findViewById(R.id.right_title);
        rightTitle.setText(title);
    }


    /**
     * 初始化沉浸式状态栏
     */
    protected void initActionBar(){
        // Status bar gets the color_bar color with dark icons, fitsSystemWindows keeps content
        // clear of it, and the navigation bar is left unchanged.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_bar)
                .fitsSystemWindows(true)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition only applies when called right after startActivity or finish,
        // which is why it runs after super here and in finish.
        playStartAnimation();
    }

    @Override
    public void finish() {
        super.finish();
        playFinishAnimation();
    }

    /**
     * 播放打开Activity的动画
     */
    protected void playStartAnimation() {
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    /**
     * 播放关闭Activity的动画
     */
    protected void playFinishAnimation() {
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // binding is dropped before super.onDestroy so the view tree is not reachable from this
        // activity afterwards.
        binding = null;
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 显示 Toast
     *
     * @param message String
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * 显示 Toast
     *
     * @param message ID
     */
    @Override
    public void showToast(int message) {
        ToastUtils.show(message);
    }

    /**
     * 设置字体大小不会随系统变化
     *
     * @param context 上下文
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // With a null base context the font-scale override is skipped rather than throwing.
        if (context == null) {
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        // Fixing fontScale at 1.0 makes sp text sizes ignore the system font setting;
        // updateConfiguration writes the change into the context's Resources.
        configuration.fontScale = 1.0f; // 设置默认字体大小，不根据系统字体大小更改
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
