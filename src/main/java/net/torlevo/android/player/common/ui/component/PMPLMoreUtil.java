/*
 * Shows a floating settings panel over the player with playback-speed choices, bitrate choices and
 * an on/off switch, and keeps it in step with the player's view models. When the panel is
 * attached, it looks up the DependScope for this view and observes the media play, media info and
 * controller view states. Each observer copies its values into fields and calls
 * onViewStateChanged, which decides through keyed PLVRememberState comparisons whether to run
 * onUpdateCurrentSpeed, onUpdateMediaBitRates and onChangeVisibility. Speed and bitrate taps go to
 * PLVMPMediaViewModel. A tap on the blank area or on the panel itself posts GONE_VIEW on the
 * default EventBus and pops the controller's float action layout. The switch and the isOffOn row
 * read static flags of PLV_EventBus, and switch changes are posted on the same EventBus.
 */
package net.torlevo.android.player.common.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroza.base.bean.PLV_EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate;
import net.torlevo.android.player.common.R;
import net.torlevo.android.player.common.di.PLVMediaPlayerLocalProvider;
import net.torlevo.android.player.common.modules.media.viewmodel.PLVMPMediaViewModel;
import net.torlevo.android.player.common.modules.media.viewmodel.viewstate.PLVMPMediaInfoViewState;
import net.torlevo.android.player.common.modules.media.viewmodel.viewstate.PLVMPMediaPlayViewState;
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.PLVMPMediaControllerViewModel;
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate.PLVMPMediaControllerFloatAction;
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate.PLVMPMediaControllerViewState;
import net.torlevo.android.player.sdk.foundation.collections.CollectionsKt;
import net.torlevo.android.player.sdk.foundation.collections.PLVSequences;
import net.torlevo.android.player.sdk.foundation.di.DependScope;
import net.torlevo.android.player.sdk.foundation.graphics.ColorsKt;
import net.torlevo.android.player.sdk.foundation.graphics.DisplaysKt;
import net.torlevo.android.player.sdk.foundation.lang.PLVRememberState;
import net.torlevo.android.player.sdk.foundation.lang.PLVRememberStateCompareResult;
import net.torlevo.android.player.sdk.foundation.lang.PreconditionsKt;
import net.torlevo.android.player.sdk.foundation.ui.ViewGroupsKt;

import org.greenrobot.eventbus.EventBus;

public class PMPLMoreUtil extends RelativeLayout implements View.OnClickListener {

    /************************************ 属性 ************************************/
    private static final String TAG = "PMPLMoreUtil";

    /**
     * Speeds offered, in display order from fastest to slowest; the first entry is also the one
     * laid out without a left margin in initSpeedSelectLayout.
     */
    private static final List<Float> SUPPORT_SPEED_LIST = CollectionsKt.listOf(
            2F, 1.5F, 1F, 0.5F
    );

    /**
     * Null until the first play view state arrives; onUpdateCurrentSpeed does nothing while it is
     * null.
     */
    protected Float currentSpeed = null;

    /**
     * Copy of the media info's supported bitrates in reverse order, refilled in place on every
     * info update rather than replaced.
     */
    protected List<PLVMediaBitRate> currentSupportMediaBitRates = new ArrayList<>();
    /**
     * Bitrate reported as current by the media info state; while it is null, onUpdateMediaBitRates
     * leaves the bitrate row empty.
     */
    protected PLVMediaBitRate currentMediaBitRate = null;

    /**
     * Derived from the controller state's last float action and applied to the whole panel by
     * onChangeVisibility.
     */
    protected boolean isVisible = false;

    /************************************ UI ************************************/

    private View speedSelectCloseIv;
    /**
     * Row that holds the switch; it is shown only while PLV_EventBus.isBuy is true.
     */
    private LinearLayout isOffOn;
    private LinearLayout speedSelectContainer;
    private LinearLayout bitRateSelectContainer;
    private ImageView switchBt;

    /************************************ 方法 ************************************/

    public PMPLMoreUtil(Context context) {
        super(context);
        // Inflates into this view, so the findViewById calls below search the panel's own
        // children.
        LayoutInflater.from(getContext())
                .inflate(R.layout.pmpl_more_layout, this);
        speedSelectCloseIv = findViewById(R.id.blank_view);
        isOffOn = findViewById(R.id.is_off_on);
        isOffOn.setVisibility(PLV_EventBus.isBuy ? VISIBLE : GONE);

        speedSelectContainer = findViewById(R.id.plv_media_player_speed_select_container);
        bitRateSelectContainer = findViewById(R.id.plv_media_player_bit_rate_select_container);

        // Speed items are built once here; only their colours change later, unlike the bitrate
        // items, which are rebuilt.
        initSpeedSelectLayout();

        // The panel and the blank view share onClick, so a tap anywhere outside an item or the
        // switch closes the panel.
        setOnClickListener(this);
        speedSelectCloseIv.setOnClickListener(this);
        this.switchBt = findViewById(R.id.switch_bt);
        // The initial switch state comes from the static PLV_EventBus.select flag, not from any
        // saved state of this view.
        this.switchBt.setSelected(PLV_EventBus.select);
        this.switchBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles first, so the posted EPISODIC event carries the new state: a switch that
                // was off posts true.
                v.setSelected(!v.isSelected());
                EventBus.getDefault().post(new PLV_EventBus<>(PLV_EventBus.PlvType.EPISODIC, v.isSelected()));

            }
        });


    }

    /**
     * Does the same setup as the one-argument constructor; Android uses this form when the panel
     * is inflated from XML.
     */
    public PMPLMoreUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext())
                .inflate(R.layout.pmpl_more_layout, this);
        speedSelectCloseIv = findViewById(R.id.blank_view);
        isOffOn = findViewById(R.id.is_off_on);
        isOffOn.setVisibility(PLV_EventBus.isBuy ? VISIBLE : GONE);

        speedSelectContainer = findViewById(R.id.plv_media_player_speed_select_container);
        bitRateSelectContainer = findViewById(R.id.plv_media_player_bit_rate_select_container);

        initSpeedSelectLayout();

        setOnClickListener(this);
        speedSelectCloseIv.setOnClickListener(this);
        this.switchBt = findViewById(R.id.switch_bt);
        this.switchBt.setSelected(PLV_EventBus.select);
        this.switchBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                EventBus.getDefault().post(new PLV_EventBus<>(PLV_EventBus.PlvType.EPISODIC, v.isSelected()));

            }
        });
    }

    /**
     * Also repeats the setup of the other constructors, with a default style attribute passed to
     * RelativeLayout.
     */
    public PMPLMoreUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext())
                .inflate(R.layout.pmpl_more_layout, this);
        speedSelectCloseIv = findViewById(R.id.blank_view);
        isOffOn = findViewById(R.id.is_off_on);
        isOffOn.setVisibility(PLV_EventBus.isBuy ? VISIBLE : GONE);
        speedSelectContainer = findViewById(R.id.plv_media_player_speed_select_container);
        bitRateSelectContainer = findViewById(R.id.plv_media_player_bit_rate_select_container);

        initSpeedSelectLayout();

        setOnClickListener(this);
        speedSelectCloseIv.setOnClickListener(this);
        this.switchBt = findViewById(R.id.switch_bt);
        this.switchBt.setSelected(PLV_EventBus.select);
        this.switchBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                EventBus.getDefault().post(new PLV_EventBus<>(PLV_EventBus.PlvType.EPISODIC, v.isSelected()));

            }
        });
    }

    /**
     * Re-reads PLV_EventBus.isBuy, so the row can follow a flag that changed after construction.
     */
    public void setSwitchBtState() {
        isOffOn.setVisibility(PLV_EventBus.isBuy ? VISIBLE : GONE);
    }

    /**
     * Each call to add an attach listener also refreshes the switch row's visibility from
     * PLV_EventBus.isBuy.
     */
    @Override
    public void addOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        super.addOnAttachStateChangeListener(listener);
        setSwitchBtState();
    }

    /**
     * Turns each speed into a tagged, clickable TextView and adds it to speedSelectContainer in
     * list order.
     */
    protected void initSpeedSelectLayout() {
        // 创建倍速选择布局
        PLVSequences.wrap(SUPPORT_SPEED_LIST)
                .map(new Function1<Float, TextView>() {
                    @Override
                    public TextView invoke(Float speed) {
                        TextView view = new TextView(getContext());
                        view.setTextSize(16);
                        // Text uses one decimal place with the default locale, so 1F shows as
                        // "1.0x" and 0.5F as "0.5x".
                        view.setText(String.format(Locale.getDefault(), "%.1fx", speed));
                        // The Float tag lets onUpdateCurrentSpeed match a view to currentSpeed
                        // without parsing its text.
                        view.setTag(speed);
                        view.setOnClickListener(it -> {
                            PMPLMoreUtil.this.onSelectSpeed(speed);
                        });

                        return view;
                    }
                })
                .forEach(new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView view) {
                        MarginLayoutParams layoutParams = new MarginLayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                        );

                        // Finds the first item by comparing its text with the formatted first
                        // speed: "2.0x" gets no margin, and "1.5x", "1.0x" and "0.5x" each get an
                        // 18dp left margin.
                        if (!view.getText().equals(String.format(Locale.getDefault(), "%.1fx", SUPPORT_SPEED_LIST.get(0)))) {
                            layoutParams.leftMargin = DisplaysKt.dp(18).px();
                        }
                        speedSelectContainer.addView(view, layoutParams);
                        return null;
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor there is no DependScope to resolve, so the observers are not set up
        // there.
        if (isInEditMode()) return;

        // 监听播放相关界面状态
        // 位于 View 实例上的状态，在 View Detached 时自动取消 Observe
        PreconditionsKt.requireNotNull(PLVMediaPlayerLocalProvider.localDependScope.on(this).current())
                .get(PLVMPMediaViewModel.class)
                .getMediaPlayViewState()
                .observeUntilViewDetached(this, new Function1<PLVMPMediaPlayViewState, Unit>() {
                    @Override
                    public Unit invoke(PLVMPMediaPlayViewState state) {
                        // Only the speed is taken from the play state; the other fields are
                        // refreshed by their own observers.
                        currentSpeed = state.getSpeed();

                        onViewStateChanged();
                        return null;
                    }
                });

        PreconditionsKt.requireNotNull(PLVMediaPlayerLocalProvider.localDependScope.on(this).current())
                .get(PLVMPMediaViewModel.class)
                .getMediaInfoViewState()
                .observeUntilViewDetached(this, new Function1<PLVMPMediaInfoViewState, Unit>() {
                    @Override
                    public Unit invoke(PLVMPMediaInfoViewState state) {
                        // 清晰度列表按倒序保存
                        if (currentSupportMediaBitRates != null && !currentSupportMediaBitRates.isEmpty()) {
                            currentSupportMediaBitRates.clear();
                        }
                        for (int i = state.getSupportBitRates().size() - 1; i >= 0; i--) {
                            currentSupportMediaBitRates.add(state.getSupportBitRates().get(i));
                        }
                        Log.e(TAG, "invoke: 清晰度设置 ");
                        currentMediaBitRate = state.getBitRate();

                        onViewStateChanged();
                        return null;
                    }
                });

        PreconditionsKt.requireNotNull(PLVMediaPlayerLocalProvider.localDependScope.on(this).current())
                .get(PLVMPMediaControllerViewModel.class)
                .getMediaControllerViewState()
                .observeUntilViewDetached(this, new Function1<PLVMPMediaControllerViewState, Unit>() {
                    // The panel is visible when the last float action is BITRATE, or when it is
                    // SPEED and the media stop overlay is hidden; for example, SPEED with the stop
                    // overlay shown gives false and the panel goes GONE.
                    @Override
                    public Unit invoke(PLVMPMediaControllerViewState state) {
                        // 可见性
                        isVisible = state.getLastFloatActionLayout() == PLVMPMediaControllerFloatAction.BITRATE
                                || (state.getLastFloatActionLayout() == PLVMPMediaControllerFloatAction.SPEED && !state.isMediaStopOverlayVisible());

                        onViewStateChanged();
                        return null;
                    }
                });


    }


    /**
     * All three observers call this, and each block is keyed by its own string on this view, so a
     * speed change does not rebuild the bitrate row and a bitrate change does not retouch the
     * speed colours.
     */
    protected void onViewStateChanged() {
        PLVRememberState.rememberStateOf(this, "onUpdateCurrentSpeed")
                .compareLastAndSet(currentSpeed)
                .ifNotEquals(new Function1<PLVRememberStateCompareResult, Unit>() {
                    @Override
                    public Unit invoke(PLVRememberStateCompareResult result) {
                        onUpdateCurrentSpeed();

                        return null;
                    }
                });

        // The supported list and the current bitrate are compared together, so a change in either
        // one leads to onUpdateMediaBitRates.
        PLVRememberState.rememberStateOf(this, "onUpdateMediaBitRates")
                .compareLastAndSet(currentSupportMediaBitRates, currentMediaBitRate)
                .ifNotEquals(new Function1<PLVRememberStateCompareResult, Unit>() {
                    @Override
                    public Unit invoke(PLVRememberStateCompareResult result) {
                        onUpdateMediaBitRates();

                        return null;
                    }
                });


        PLVRememberState.rememberStateOf(this, "onChangeVisibility")
                .compareLastAndSet(isVisible)
                .ifNotEquals(new Function1<PLVRememberStateCompareResult, Unit>() {
                    @Override
                    public Unit invoke(PLVRememberStateCompareResult result) {
                        onChangeVisibility();

                        return null;
                    }
                });
    }

    /**
     * Colours the speed items: the one whose tag equals currentSpeed turns orange and the rest
     * turn white.
     */
    protected void onUpdateCurrentSpeed() {
        if (currentSpeed == null) return;


        for (View view : ViewGroupsKt.children(speedSelectContainer)) {
            // The loop ends at the first child that is not a TextView, so any children after it
            // keep their previous colour.
            if (!(view instanceof TextView)) {
                return;
            }
            // The tag is compared by float value, so a speed of 1.5F marks only the "1.5x" item.
            if (view.getTag() instanceof Float && ((Float) view.getTag()).floatValue() == currentSpeed.floatValue()) {
                ((TextView) view).setTextColor(ColorsKt.parseColor("#FF6600"));
            } else {
                ((TextView) view).setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Rebuilds the bitrate row from scratch: the current bitrate is shown in orange and each item
     * switches to its bitrate when tapped.
     */
    protected void onUpdateMediaBitRates() {

        // The view models are resolved before the null check, so this needs a DependScope on the
        // view even when the row ends up empty.
        DependScope dependScope = PreconditionsKt.requireNotNull(PLVMediaPlayerLocalProvider.localDependScope.on(this).current());
        PLVMPMediaViewModel mediaViewModel = dependScope.get(PLVMPMediaViewModel.class);
        PLVMPMediaControllerViewModel mediaControllerViewModel = dependScope.get(PLVMPMediaControllerViewModel.class);

        // With no list or no current bitrate, the old items are removed and nothing is drawn.
        if (currentSupportMediaBitRates == null || currentMediaBitRate == null) {
            bitRateSelectContainer.removeAllViews();
            return;
        }

        bitRateSelectContainer.removeAllViews();
        PLVSequences.wrap(currentSupportMediaBitRates)
                .map(new Function1<PLVMediaBitRate, TextView>() {
                    @Override
                    public TextView invoke(PLVMediaBitRate bitRate) {
                        TextView view = new TextView(getContext());
                        view.setTextSize(16);
                        view.setText(bitRate.getName());
                        // Highlighting uses PLVMediaBitRate.equals against currentMediaBitRate,
                        // not the item's position in the list.
                        view.setTextColor(bitRate.equals(currentMediaBitRate) ? ColorsKt.parseColor("#FF6600") : Color.WHITE);
                        view.setOnClickListener(it -> {
                            mediaViewModel.changeBitRate(bitRate);

                            // 隐藏 控制器
                            mediaControllerViewModel.changeControllerVisible(false);
                        });

                        return view;
                    }
                })
                .forEach(new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView view) {
                        MarginLayoutParams layoutParams = new MarginLayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                        );

                        // Items whose name matches the first stored bitrate's name get no left
                        // margin; all the others get 18dp.
                        if (!(view).getText().equals(currentSupportMediaBitRates.get(0).getName())) {
                            layoutParams.leftMargin = DisplaysKt.dp(18).px();
                        }
                        bitRateSelectContainer.addView(view, layoutParams);
                        return null;
                    }
                });
    }

    /**
     * Applies to the panel itself, so GONE also hides the speed row, the bitrate row and the
     * switch.
     */
    protected void onChangeVisibility() {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The panel's own id and the blank view's id both lead to closeLayout; if neither matches,
        // the click is ignored.
        if (v.getId() == speedSelectCloseIv.getId()) {
            closeLayout();
        } else if (v.getId() == getId()) {
            closeLayout();

        }
    }

    /**
     * Only tells the view model the new speed; the orange highlight changes when the play state
     * brings the speed back through the observer.
     */
    private void onSelectSpeed(float speed) {
        PreconditionsKt.requireNotNull(PLVMediaPlayerLocalProvider.localDependScope.on(this).current())
                .get(PLVMPMediaViewModel.class)
                .setSpeed(speed);
    }

    /**
     * Posts GONE_VIEW on the default EventBus, then pops the controller's float action layout,
     * which can change the controller state that isVisible is derived from.
     */
    private void closeLayout() {
        EventBus.getDefault().post(PLV_EventBus.PlvType.GONE_VIEW);
        PreconditionsKt.requireNotNull(PLVMediaPlayerLocalProvider.localDependScope.on(this).current())
                .get(PLVMPMediaControllerViewModel.class)
                .popFloatActionLayout();
    }


}
