package com.zenroza.zenroza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.DialogX;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;
import com.zenroza.base.config.BasicsConfig;
import com.zenroza.base.utils.SPUtils;
import com.zenroza.base.utils.UserManager;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.zenroza.bean.rx.RxLogout;
import com.zenroza.zenroza.constants.Constants;
import com.zenroza.zenroza.utils.cos.CosUtil;
import com.zenroza.zenroza.view.login.LoginActivity;

/**
 * The application. Third-party SDKs that collect data start only after the user has agreed to the
 * privacy terms ("is_agree"): at launch when agreed before, else from SplashActivity through
 * initSdk().
 */
public class App extends Application {
    private static final String CHANNEL = "official";
    public static App mInstance;

    static {
        // The lists' pull-down refresh and pull-up paging need a header and a footer to run.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // reads back the user saved at the last login
        UserManager.init(this);
        DialogX.init(this);
        CosUtil.INSTANCE.init(this);
        // preInit only records the key; it collects nothing before consent.
        UMConfigure.preInit(this, Constants.UM_APP_KEY, CHANNEL);
        if (Boolean.TRUE.equals(SPUtils.getInstance().get(this, "is_agree", false))) {
            initSdk();
        }
        // An expired login (API code 400/404, posted by RxBasicsObserver) logs out. The bus outlives
        // an App only in tests; one subscriber stays.
        RxBus.getInstance().unSubscribe(App.class);
        RxBus.getInstance().addSubscription(App.class, RxBus.getInstance().doSubscribe(BasicsConfig.TokenOverdueBean.class, App::tokenOverdue, e -> {
        }));
    }

    /**
     * Clears the user and opens the login screen; later posts of the same expiry find no user.
     */
    private static void tokenOverdue(BasicsConfig.TokenOverdueBean bean) {
        if (!UserManager.isLogin()) return;
        UserManager.clearUser();
        RxBus.getInstance().post(new RxLogout());
        if (bean.msg != null && !bean.msg.isEmpty()) ToastUtils.show(bean.msg);
        launch(mInstance, LoginActivity.class);
    }

    /**
     * Starts the SDKs; call only after the user agreed.
     */
    public static void initSdk() {
        UMConfigure.submitPolicyGrantResult(mInstance, true);
        UMConfigure.init(mInstance, Constants.UM_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void launch(Context context, Class<?> cls) {
        launch(context, cls, null);
    }

    /**
     * Opens the screen cls with the bundle's values as intent extras.
     */
    public static void launch(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
