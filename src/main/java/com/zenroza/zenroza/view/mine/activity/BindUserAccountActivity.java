/*
 * Lets the user link a WeChat or DingTalk login to the current account, and shows which of phone,
 * WeChat and DingTalk are already bound. Bind status is requested from the presenter in onCreate
 * and drawn by getBindInfoSuccess. Tapping a row starts the third-party authorization, and the
 * resulting auth code arrives as an RxBus event, which initObserver forwards to
 * presenter.bindAccount. After a successful bind, bindInfoSuccess requests the status again so the
 * rows refresh. RxBus subscriptions are keyed on this activity and released in onDestroy.
 */
package com.zenroza.zenroza.view.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.zenroza.bean.rx.RxBindDdBean;
import com.zenroza.zenroza.bean.rx.RxBindWxBean;
import com.zenroza.zenroza.contract.currency.BindUserAccountContract;
import com.zenroza.zenroza.databinding.ActivityBindUserAccountBinding;
import com.zenroza.zenroza.ddshare.DDShareActivity;
import com.zenroza.zenroza.entity.BindInfoBean;
import com.zenroza.zenroza.listener.MyUMAuthListener;
import com.zenroza.zenroza.presenter.mine.BindUserAccountPresenter;
import com.zenroza.zenroza.wxapi.WXEntryActivity;

import io.reactivex.disposables.Disposable;

/**
 * 绑定账号页面
 */
public class BindUserAccountActivity extends BasicsMVPActivity<BindUserAccountPresenter, ActivityBindUserAccountBinding>
        implements BindUserAccountContract.View {
    /**
     * Umeng share client, configured in initView to require authorization when fetching user info;
     * it is used for the WeChat install check and login.
     */
    private UMShareAPI shareApi;
    /**
     * DingTalk SDK client created in onCreate; the DingTalk click handler and sendAuth both use
     * it.
     */
    private IDDShareApi iddShareApi;

    public BindUserAccountActivity() {
        super(ActivityBindUserAccountBinding::inflate);
    }

    @Override
    public void initView() {
        initTitle("绑定账号");
        shareApi = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        shareApi.setShareConfig(config);
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取当前账号绑定信息
        presenter.getUserBindInfo();
        // The DingTalk click handler and sendAuth call this client, so it has to be created before
        // the user can tap the DingTalk row.
        iddShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DD_APP_ID", false);
        initObserver();
    }

    /**
     * 订阅微信、钉钉绑定事件
     */
    private void initObserver() {
        // Events are dropped once the lifecycle is DESTROYED, and events with an empty code are
        // ignored. Account type 1 is sent for WeChat and 2 for DingTalk.
        Disposable bindWxDisposable = RxBus.getInstance().doSubscribe(RxBindWxBean.class,
                bean -> {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    if (!TextUtils.isEmpty(bean.getCode())) {
                        presenter.bindAccount(1, bean.getCode());
                    }
                }, e -> {

                }
        );
        Disposable bindDdDisposable = RxBus.getInstance().doSubscribe(RxBindDdBean.class,
                bean -> {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    if (!TextUtils.isEmpty(bean.getCode())) {
                        presenter.bindAccount(2, bean.getCode());
                    }
                }, e -> {

                }
        );
        // Both disposables are stored under this activity, so the single unSubscribe(this) in
        // onDestroy disposes them together.
        RxBus.getInstance().addSubscription(this, bindWxDisposable);
        RxBus.getInstance().addSubscription(this, bindDdDisposable);
    }

    @Override
    protected BindUserAccountPresenter initPresenter() {
        return new BindUserAccountPresenter(this);
    }

    /**
     * Builds a DingTalk login request and sends it only when the installed DingTalk reports an API
     * level at least equal to the request's supported version. Otherwise a toast is shown and
     * nothing is sent.
     */
    private void sendAuth() {
        SendAuth.Req sendAuthReq = new SendAuth.Req();
        sendAuthReq.scope = "sns_login";
        sendAuthReq.state = "test";

        // 检查钉钉版本是否支持登录授权，版本过低时提示用户
        if (sendAuthReq.getSupportVersion() > iddShareApi.getDDSupportAPI()) {
            Toast.makeText(this, "钉钉版本过低，不支持登录授权", Toast.LENGTH_SHORT).show();
        } else {
            iddShareApi.sendReq(sendAuthReq);
        }
    }

    public void initListener() {
        binding.tvWechat.setOnClickListener(view -> {
            // The static auth-type flag is set before the install check, so it changes even when
            // WeChat is missing and the handler returns early.
            WXEntryActivity.authType = 2;
            if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                showToast("请先安装微信再进行账号绑定操作");
                return;
            }
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new MyUMAuthListener() {
            });
        });
        // Same order for DingTalk: flag first, then the install check, then sendAuth.
        binding.tvDingding.setOnClickListener(view -> {
            DDShareActivity.authType = 2;
            if (!this.iddShareApi.isDDAppInstalled(context)) {
                showToast("请先安装钉钉客户端");
                return;
            }
            this.sendAuth();
        });
        binding.tvPhone.setOnClickListener(view -> {
            // 进行修改手机号操作
            ChangePhoneActivity.start(context, 1);
        });
    }

    @Override
    public void getBindInfoSuccess(BindInfoBean bindInfoBean) {
        // Each row treats a value of 1 as bound: the row is selected, labelled bound and made
        // non-clickable so it can't be bound again. Any other value leaves the row clickable.
        binding.tvPhone.setSelected(bindInfoBean.getMobile() == 1);
        binding.tvPhone.setText(bindInfoBean.getMobile() == 1 ? "已绑定" : "未绑定");
        binding.tvPhone.setClickable(bindInfoBean.getMobile() != 1);
        binding.tvWechat.setSelected(bindInfoBean.getWxOpenid() == 1);
        binding.tvWechat.setText(bindInfoBean.getWxOpenid() == 1 ? "已绑定" : "未绑定");
        binding.tvWechat.setClickable(bindInfoBean.getWxOpenid() != 1);
        binding.tvDingding.setSelected(bindInfoBean.getDdOpenid() == 1);
        binding.tvDingding.setText(bindInfoBean.getDdOpenid() == 1 ? "已绑定" : "未绑定");
        binding.tvDingding.setClickable(bindInfoBean.getDdOpenid() != 1);
    }

    @Override
    public void bindInfoSuccess() {
        // 获取当前账号绑定信息
        presenter.getUserBindInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription registered under this activity in initObserver.
        RxBus.getInstance().unSubscribe(this);
    }
}
