/*
 * Runs the login screen, which offers SMS-code phone login, WeChat and DingTalk authorization, and
 * carrier one-key login, and hands every credential to LoginPresenter. onCreate shows or hides the
 * third-party icons and the one-key button based on the installed apps and whether a SIM is
 * present, and it subscribes to RxBus events that carry the WeChat and DingTalk authorization
 * codes. The isAgree checkbox gates code sending and every login path. When it is unchecked, the
 * chosen method is saved in type and QuickRegisterDialog resumes it later. The presenter callbacks
 * end by opening MainActivity, and users without a stored mobile number go through
 * BindPhoneActivity first.
 */
package com.zenroza.zenroza.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenroza.base.bean.UserInfoBean;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.base.utils.UserManager;
import com.zenroza.commoncore.utils.LogUtils;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.commoncore.utils.SoftInputUtils;
import com.zenroza.zenroza.MainActivity;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.bean.rx.RxDdBean;
import com.zenroza.zenroza.bean.rx.RxLoginSuccess;
import com.zenroza.zenroza.bean.rx.RxWxBean;
import com.zenroza.zenroza.constants.Constants;
import com.zenroza.zenroza.contract.login.LoginContract;
import com.zenroza.zenroza.databinding.ActivityLoginBinding;
import com.zenroza.zenroza.ddshare.DDShareActivity;
import com.zenroza.zenroza.dialog.login.QuickRegisterDialog;
import com.zenroza.zenroza.enums.Agreement;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.listener.MyUMAuthListener;
import com.zenroza.zenroza.onekey.BaseUIConfig;
import com.zenroza.zenroza.onekey.OneKeyType;
import com.zenroza.zenroza.presenter.login.LoginPresenter;
import com.zenroza.zenroza.utils.PhoneAndPwdUtil;
import com.zenroza.zenroza.utils.PhoneUtil;
import com.zenroza.zenroza.utils.TimerUtil;
import com.zenroza.zenroza.view.mine.activity.BindPhoneActivity;
import com.zenroza.zenroza.widget.BaseDialog;
import com.zenroza.zenroza.wxapi.WXEntryActivity;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 登录页面
 */
public class LoginActivity extends BasicsMVPActivity<LoginPresenter, ActivityLoginBinding> implements LoginContract.View {

    /**
     * Created in onCreate and used by sendAuth, loginByDD and oneKeyLogin, so those paths depend
     * on onCreate having run.
     */
    private IDDShareApi iddShareApi;//钉钉登录
    private UMShareAPI shareApi;//微信登录
    /**
     * Built in initView with a 60000 ms countdown on the get-code button. It is started only by
     * sendLoginCodeSuccess and is cancelled in onDestroy.
     */
    private TimerUtil timerUtil;

    /**
     * Reassigned from PhoneNumberAuthHelper.getInstance on every oneKeyLogin call. The token
     * listener reads this field to remove itself and close the auth page.
     */
    private PhoneNumberAuthHelper mAuthHelper;
    /**
     * Created once in initOneKeySdk. The one-key button is visible only after that method has run,
     * so a button tap never reaches oneKeyLogin with this field unset.
     */
    private TokenResultListener mTokenResultListener;

    //保存用户选择的是哪一种登录方式
    //1 手机号登录 2 微信登录 3 钉钉登录
    private int type = 1;
    /**
     * Written by the two clickable spans just before they call seeAgreement, which opens whichever
     * agreement was stored last.
     */
    private String agreeType = "";//用户协议类型
    /**
     * Flipped by both llAgree and ivSelectAgree. Only those two listeners set it, so agreeing
     * through QuickRegisterDialog leaves it false and the dialog appears again on the next
     * attempt.
     */
    private boolean isAgree = false;//是否同意用户协议
    /**
     * Set by oneKeyLogin and can stay null if BaseUIConfig.init returns null.
     * loginByThirdPartySuccess uses it to close the one-key page.
     */
    private BaseUIConfig mUIConfig;
    /**
     * Created lazily once and then reused. Its listener reads type when the dialog's login is
     * pressed, so the method chosen most recently is the one that runs.
     */
    private QuickRegisterDialog quickRegisterPop;

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(context);
    }

    //绑定手机号页面的结果回调
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                 // Only the two bind-phone result codes are handled. Any other result code leaves
                 // this screen open.
                 if(result.getResultCode()==Constants.BIND_PHONE_SUCCESS){//绑定手机号成功
                    setResult(Constants.RESULT_LOGIN_SUCCESS);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("bindPhoneSuccess",true);
                    RxBus.getInstance().post(new RxLoginSuccess());
                    startActivity(intent);
                    finish();
                }else if(result.getResultCode()==Constants.BIND_PHONE_FAILURE){//绑定手机号失败
                    // A failed binding still reports RESULT_LOGIN_SUCCESS and opens MainActivity,
                    // because loginByThirdPartySuccess already saved the user info before
                    // launching the bind page. Only the success branch posts RxLoginSuccess.
                    setResult(Constants.RESULT_LOGIN_SUCCESS);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("bindPhoneSuccess",false);
                    startActivity(intent);
                    finish();
                }
            });

    //钉钉
    private void sendAuth() {
        // Builds the DingTalk sns_login request. If the request needs a newer API than the
        // installed DingTalk supports, the user gets a toast and nothing is sent.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "sns_login";
        req.state = "test";
        if (req.getSupportVersion() > iddShareApi.getDDSupportAPI()) {
            showToast("钉钉版本过低，不支持登录授权");
        } else {
            iddShareApi.sendReq(req);
        }
    }

    /**
     * Uses plain startActivity, so the setResult calls in this class reach no caller when the
     * screen is opened this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public LoginActivity() {
        // Gives the base class the view-binding inflater; binding is filled from it before
        // initView runs.
        super(ActivityLoginBinding::inflate);
    }

    @Override
    public void initView() {
        binding.llytLoginContent.setVisibility(View.VISIBLE);
        timerUtil = new TimerUtil(binding.tvLoginGetVerification, context, 60000L);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("已阅读并同意《用户协议》和《隐私政策》，未注册的手机号验证成功后将自动注册");
        // 设置点击事件和样式
        int startIndex = "已阅读并同意《用户协议》和《隐私政策》，未注册的手机号验证成功后将自动注册".indexOf("《用户协议》");
        // The hard-coded 6 is the length of the bracketed title "《用户协议》". A title of a different
        // length would need a different offset.
        int endIndex = startIndex + 6;
        spannableString.setSpan(new MyUserClickableSpan(this), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "和" sits at index 12, so the privacy span runs from 13 to 19.
        int startIndex2 = "已阅读并同意《用户协议》和《隐私政策》，未注册的手机号验证成功后将自动注册".indexOf("《隐私政策》");
        int endIndex2 = startIndex2 + 6;
        spannableString.setSpan(new MyPrivacyClickableSpan(this), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only with LinkMovementMethod. The transparent highlight
        // hides the tint drawn on the tapped link.
        binding.tvLoginUser.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvLoginUser.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
        binding.tvLoginUser.setText(spannableString);
        initListener();
    }

    private void initListener() {
        //返回
        binding.ivBack.setOnClickListener(view -> LoginActivity.this.finish());
        //获取验证码
        binding.tvLoginGetVerification.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // The order of checks is empty phone, then format, then agreement. Unlike the
                // login paths, a missing agreement here only shows a toast and never opens the
                // dialog.
                if (TextUtils.isEmpty(binding.edtLoginAccount.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (!PhoneAndPwdUtil.isRightPhone(binding.edtLoginAccount.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (!isAgree) {
                    showToast("请先阅读并同意《用户协议》及《隐私政策》");
                    return;
                }
                // On success the presenter calls back sendLoginCodeSuccess, which starts the
                // 60-second countdown.
                presenter.loginSendCode(binding.edtLoginAccount.getText().toString());
            }
        });
        //登录
        binding.tvToLogin.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                toLogin();
            }
        });
        //监听是否同意政策
        binding.llAgree.setOnClickListener(view -> {
            if (isAgree) {
                isAgree = false;
                binding.ivSelectAgree.setImageResource(R.mipmap.icon_course_study_unchecked);
            } else {
                isAgree = true;
                binding.ivSelectAgree.setImageResource(R.mipmap.icon_course_study_checked);
            }
        });

        // Repeats the llAgree toggle so that a tap landing on the icon itself flips the same flag
        // and image.
        binding.ivSelectAgree.setOnClickListener(view -> {
            if (isAgree) {
                isAgree = false;
                binding.ivSelectAgree.setImageResource(R.mipmap.icon_course_study_unchecked);
            } else {
                isAgree = true;
                binding.ivSelectAgree.setImageResource(R.mipmap.icon_course_study_checked);
            }
        });

        //微信登录
        binding.ivWechat.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                if (!isAgree) {
                    // Records WeChat as the pending method so that the dialog's login() resumes
                    // loginByWeChat.
                    type = 2;
                    showLoginTip();
                } else {
                    loginByWeChat();
                }
            }
        });

        //钉钉登录
        binding.ivDingding.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // Set before the agreement check, so the value is already in place whichever
                // branch runs.
                DDShareActivity.authType = 1;
                if (!isAgree) {
                    type = 3;
                    showLoginTip();
                } else {
                    loginByDD();
                }
            }
        });

        //一键登录
        binding.tvOneKey.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // Each tap rebuilds the one-key page through a fresh getInstance and
                // configuration.
                oneKeyLogin();
            }
        });
    }

    //微信登录
    private void loginByWeChat() {
        // WXEntryActivity.authType is set here rather than in the click handler, so both the
        // direct path and the dialog path set it.
        WXEntryActivity.authType = 1;
        SoftInputUtils.hideSoftInput(LoginActivity.this);
        if (!shareApi.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
            showToast("请先安装微信客户端!");
            return;
        }
        UMShareConfig config = new UMShareConfig();
        // With this flag set, getPlatformInfo runs an authorization step as part of fetching the
        // user info.
        config.isNeedAuthOnGetUserInfo(true);
        shareApi.setShareConfig(config);
        // Any existing WeChat authorization is revoked first, so getPlatformInfo starts a new one.
        // Neither listener adds any overrides here.
        if (shareApi.isAuthorize(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
            shareApi.deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN, new MyUMAuthListener() {

            });
        }
        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new MyUMAuthListener() {

        });
    }

    //钉钉登录
    private void loginByDD() {
        // An install check is needed here because the dialog path can reach this method without
        // going through the visibility checks made in onCreate.
        if (!iddShareApi.isDDAppInstalled(context)) {
            showToast("请先安装钉钉客户端");
            return;
        }
        sendAuth();
    }

    //勾选用户协议
    private void showLoginTip() {
        // The listener is attached only when the dialog is created, so it is never registered
        // twice.
        if (quickRegisterPop == null) {
            quickRegisterPop = new QuickRegisterDialog(this);
            quickRegisterPop.setListener(new QuickRegisterDialog.ItemClickListener() {

                @Override
                public void login() {
                    // Dispatches on type: 1 means the SMS login, 2 means WeChat and 3 means
                    // DingTalk. Any other value does nothing.
                    if (type == 1) {
                        doRealLogin();
                    } else if (type == 2) {
                        loginByWeChat();
                    } else if (type == 3) {
                        loginByDD();
                    }
                }

                @Override
                public void getAgreement(String agreement) {
                    AgreementActivity.Companion.start(context, agreement);
                }
            });
        }
        quickRegisterPop.show();
    }

    public void seeAgreement() {
        AgreementActivity.Companion.start(context,agreeType);
    }

    /**
     * Holds the activity weakly, so the span kept by the TextView does not keep the activity
     * strongly reachable. A cleared reference makes taps do nothing.
     */
    public static class MyUserClickableSpan extends ClickableSpan {
        private final WeakReference<LoginActivity> loginActivityWeakReference;

        public MyUserClickableSpan(LoginActivity activity) {
            loginActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(@NonNull View widget) {
            LoginActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                loginActivity.agreeType = Agreement.USER_AGREEMENT.getAgreement();
                loginActivity.seeAgreement();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The blue colour and the removed underline apply only while the activity is
            // reachable. Otherwise the default link style from super stays.
            super.updateDrawState(ds);
            LoginActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                ds.setColor(ContextCompat.getColor(loginActivity, R.color.color_2b98fa));
                ds.setUnderlineText(false); // 设置是否显示下划线
            }
        }
    }

    /**
     * Same as MyUserClickableSpan, except that it stores the privacy agreement type before opening
     * the agreement.
     */
    public static class MyPrivacyClickableSpan extends ClickableSpan {
        private final WeakReference<LoginActivity> loginActivityWeakReference;

        public MyPrivacyClickableSpan(LoginActivity activity) {
            loginActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(@NonNull View widget) {
            LoginActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                loginActivity.agreeType = Agreement.PRIVACY_AGREEMENT.getAgreement();
                loginActivity.seeAgreement();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            LoginActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                ds.setColor(ContextCompat.getColor(loginActivity, R.color.color_2b98fa));
                ds.setUnderlineText(false); // 设置是否显示下划线
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initListener's handlers fire, since sendAuth and loginByDD call this
        // API.
        iddShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DD_APP_ID", false);
        shareApi = UMShareAPI.get(this);
        boolean ddInstalled = iddShareApi.isDDAppInstalled(context);
        boolean wxInstalled = shareApi.isInstall(context, SHARE_MEDIA.WEIXIN);
        // The whole "other ways" area is hidden only when neither app is installed. Otherwise each
        // icon is shown according to its own app.
        if (!ddInstalled && !wxInstalled) {
            binding.llOtherWay.setVisibility(View.GONE);
            binding.llOtherWayIcon.setVisibility(View.GONE);
        } else {
            binding.llOtherWay.setVisibility(View.VISIBLE);
            binding.llOtherWayIcon.setVisibility(View.VISIBLE);
            if (ddInstalled) {
                binding.ivDingding.setVisibility(View.VISIBLE);
            } else {
                binding.ivDingding.setVisibility(View.GONE);
            }
            if (wxInstalled) {
                binding.ivWechat.setVisibility(View.VISIBLE);
            } else {
                binding.ivWechat.setVisibility(View.GONE);
            }
        }
        // Subscribes before one-key login starts, so authorization codes posted later are not
        // missed.
        initObserver();//初始化rxbus订阅
        // The one-key SDK starts, and the login page opens at once, only when a SIM is present;
        // otherwise the button stays hidden.
        if (PhoneUtil.isSimAvailable(context)) {
            //有sim卡
            initOneKeySdk();
            binding.tvOneKey.setVisibility(View.VISIBLE);
        } else {
            //无sim卡
            binding.tvOneKey.setVisibility(View.GONE);
        }
        // Checked only at creation. Returning from the settings screen is handled by onResume
        // instead.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            //判断是否开启了通知权限，如果没有则弹窗提示打开
            showConfirmationDialog();
        }
    }

    //打开通知
    private void showConfirmationDialog() {
        final BaseDialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.open_notification_layout);

        RTextView commitView = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        ImageView cancelView = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);

        dialog.show();

        commitView.setOnClickListener(v -> {
            dialog.dismiss();
            //跳转到应用通知设置界面
            Intent intent = new Intent( "android.settings.APP_NOTIFICATION_SETTINGS" );
            intent.putExtra( "android.provider.extra.APP_PACKAGE" , getPackageName());
            startActivity(intent);

        });

        cancelView.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Runs on every resume, so setJPush is called again on each return while notifications are
        // enabled.
        if (notificationManagerCompat.areNotificationsEnabled()) {
            //如果通知权限打开了
            setJPush();
        }
    }

    //通知权限打开之后，设置极光推送相关
    private void setJPush() {
        //rid（注册id）相关
        JPushInterface.setDebugMode(true);
        // Initialises JPush for this context and then enables its data collection.
        JPushInterface.init(this);
        JCollectionAuth.setAuth(context,true);//允许极光采集信息
    }

    //初始化一键登录
    private void initOneKeySdk() {
        // 创建监听
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                    }
                    // Only this code acts. The token goes into loginByPhone with phone and code
                    // set to null, which marks the request as one-key rather than SMS.
                    if ("600000".equals(tokenRet.getCode())) {
                        presenter.loginByPhone(null, null, tokenRet.getToken());
                        // 请求token成功
                        mAuthHelper.setAuthListener(null);//移除授权监听
                        mAuthHelper.quitLoginPage();//销毁授权页
                    }
                } catch (Exception ee) {
                    LogUtils.e("LoginActivity", ee.getMessage());
                }
            }

            @Override
            public void onTokenFailed(String s) {
                try {
                    // The SDK's message is appended to the toast so the user sees why one-key
                    // login failed.
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    showToast("尝试一键登录失败，" + tokenRet.getMsg());
                } catch (Exception ee) {
                    LogUtils.e("LoginActivity", ee.getMessage());
                }
                // The listener is dropped and the auth page closed even when the failure payload
                // cannot be parsed.
                mAuthHelper.setAuthListener(null);
                mAuthHelper.quitLoginPage();
            }
        };
        oneKeyLogin();
    }

    //一键登录
    private void oneKeyLogin() {
        // 创建单例，传入上下文及监听
        mAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);

        // Returning early skips all the page setup and the token request.
        if (mAuthHelper == null) {
            return;
        }

        //开启SDK日志
        mAuthHelper.getReporter().setLoggerEnable(true);
        // 设置SDK秘钥
        mAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        // 检查当前终端是否支持认证
        mAuthHelper.checkEnvAvailable(2);

        // The same install flags as in onCreate are passed to BaseUIConfig for the auth page
        // layout.
        boolean ddInstalled = iddShareApi.isDDAppInstalled(context);
        boolean wxInstalled = shareApi.isInstall(context, SHARE_MEDIA.WEIXIN);

        mUIConfig = BaseUIConfig.init(OneKeyType.PHONE_LOGIN, this, mAuthHelper, ddInstalled, wxInstalled);
        if (mUIConfig != null) {
            mUIConfig.configAuthPage();
        }

        //由应用自行控制授权页的返回
        mAuthHelper.userControlAuthPageCancel();
        //设置一直隐藏导航栏
        mAuthHelper.keepAllPageHideNavigationBar();
        //扩大授权页协议勾选的点击范围
        mAuthHelper.expandAuthPageCheckedScope(true);
        // Requests the token with a timeout argument of 3000. The result arrives in
        // mTokenResultListener.
        mAuthHelper.getLoginToken(context, 3000);
    }

    /**
     * 初始化订阅rxbus sdk
     */
    private void initObserver() {
        // Events that arrive after destruction are dropped by the lifecycle check, and errors are
        // swallowed by the empty handler.
        Disposable disposable = RxBus.getInstance().doSubscribe(RxDdBean.class,
                rxDdBean -> {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    presenter.loginByDd(rxDdBean.getCode());
                }, throwable -> {
                });

        // Registering under this activity lets onDestroy's unSubscribe(this) dispose both
        // subscriptions together.
        RxBus.getInstance().addSubscription(this, disposable);

        Disposable disposable1 = RxBus.getInstance().doSubscribe(RxWxBean.class,
                rxWxBean -> {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    // Handles WeChat codes the same way, sending them to loginByWx.
                    presenter.loginByWx(rxWxBean.getCode());
                }, throwable -> {
                });

        RxBus.getInstance().addSubscription(this, disposable1);
    }

    /**
     * 登录
     */
    private void toLogin() {
        String phone = binding.edtLoginAccount.getText().toString();
        String code = binding.edtLoginVerification.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!PhoneAndPwdUtil.isRightPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Validation runs before the agreement check, so the dialog only appears once the fields
        // are valid.
        if (!isAgree) {
            type = 1;
            SoftInputUtils.hideSoftInput(LoginActivity.this);
            showLoginTip();
        } else {
            doRealLogin();
        }
    }

    /**
     * Repeats the checks because the dialog can call this later, after the fields may have
     * changed.
     */
    public void doRealLogin() {
        String phone = binding.edtLoginAccount.getText().toString();
        String code = binding.edtLoginVerification.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!PhoneAndPwdUtil.isRightPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // A null token selects the SMS-code path in the presenter.
        presenter.loginByPhone(phone, code, null);
    }

    /**
     * 发送验证码成功
     */
    @Override
    public void sendLoginCodeSuccess() {
        timerUtil.startCountDown();
    }

    @Override
    public void loginSuccess() {
        // The login-success result reaches a caller only when this screen was started for a
        // result. The RxLoginSuccess event is posted before MainActivity opens.
        setResult(Constants.RESULT_LOGIN_SUCCESS);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("login_success",true);
        RxBus.getInstance().post(new RxLoginSuccess());
        startActivity(intent);
        finish();
    }

    @Override
    public void loginByThirdPartySuccess(UserInfoBean userInfoBean) {
        // Closes the one-key auth page if oneKeyLogin built one, so it does not stay over the next
        // screen.
        if (mUIConfig != null) {
            mUIConfig.quitLoginPage();
        }
        // Saved before the branch, so the bind-phone route also has the user stored.
        UserManager.setUserInfo(userInfoBean);
        // An empty mobile number sends the user to BindPhoneActivity. Its result is handled by
        // activityResultLauncher.
        if (TextUtils.isEmpty(userInfoBean.getMobile())){
            //之前没有绑定手机号，后台没有保存手机号，那么就去绑定手机号
            Intent intent = new Intent(LoginActivity.this,BindPhoneActivity.class);
            intent.putExtras(intent);
            activityResultLauncher.launch(intent);
        }else{
            //之前绑定了手机号，直接登录成功
            loginSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the screen is destroyed before initView has created
        // timerUtil.
        if (timerUtil != null) {
            timerUtil.cancelCountDown();
        }
        // Disposes both RxBus subscriptions before super.onDestroy runs.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }

}
