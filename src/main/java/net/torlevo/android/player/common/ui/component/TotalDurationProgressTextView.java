/*
 * Shows the media's total duration as formatted text and shows or hides itself with the player
 * controller. When attached, it observes the play view state for the duration and the controller
 * view state for visibility, using the DependScope found for this view. Both observers update
 * fields and call onViewStateChanged, which runs onChangeDuration and onChangeVisibility through
 * separately keyed PLVRememberState checks. The duration text is filled in only for positive
 * durations.
 */
package net.torlevo.android.player.common.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.torlevo.android.player.common.R;
import net.torlevo.android.player.common.di.PLVMediaPlayerLocalProvider;
import net.torlevo.android.player.common.modules.media.viewmodel.PLVMPMediaViewModel;
import net.torlevo.android.player.common.modules.media.viewmodel.viewstate.PLVMPMediaPlayViewState;
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.PLVMPMediaControllerViewModel;
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate.PLVMPMediaControllerViewState;
import net.torlevo.android.player.common.utils.data.PLVTimeUtils;
import net.torlevo.android.player.sdk.foundation.graphics.DisplaysKt;
import net.torlevo.android.player.sdk.foundation.lang.PLVRememberState;
import net.torlevo.android.player.sdk.foundation.lang.PLVRememberStateCompareResult;
import net.torlevo.android.player.sdk.foundation.lang.PreconditionsKt;

public class TotalDurationProgressTextView extends FrameLayout {

    /************************************ 属性 ************************************/

    protected long currentDuration = 0L;

    /**
     * Starts false, the same value a first controller state with a hidden controller would give.
     */
    protected boolean isVisible = false;

    /************************************ UI ************************************/

    private TextView durationTv;

    /************************************ 方法 ************************************/

    public TotalDurationProgressTextView(Context context) {
        super(context);
        LayoutInflater.from(getContext())
                .inflate(R.layout.plv_media_player_ui_component_media_progress_text_layout, this);
        durationTv = findViewById(R.id.plv_media_player_ui_component_media_progress_text_duration);
        // The duration text view is forced visible here, so the whole view's visibility is
        // controlled only through onChangeVisibility.
        durationTv.setVisibility(View.VISIBLE);
    }

    public TotalDurationProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext())
                .inflate(R.layout.plv_media_player_ui_component_media_progress_text_layout, this);
        durationTv = findViewById(R.id.plv_media_player_ui_component_media_progress_text_duration);
        durationTv.setVisibility(View.VISIBLE);
    }

    public TotalDurationProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext())
                .inflate(R.layout.plv_media_player_ui_component_media_progress_text_layout, this);
        durationTv = findViewById(R.id.plv_media_player_ui_component_media_progress_text_duration);
        durationTv.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor, where no DependScope exists to observe.
        if (isInEditMode()) return;

        // 监听播放相关界面状态
        // 位于 View 实例上的状态，在 View Detached 时自动取消 Observe
        PreconditionsKt.requireNotNull(PLVMediaPlayerLocalProvider.localDependScope.on(this).current())
                .get(PLVMPMediaViewModel.class)
                .getMediaPlayViewState()
                .observeUntilViewDetached(this, new Function1<PLVMPMediaPlayViewState, Unit>() {
                    @Override
                    public Unit invoke(PLVMPMediaPlayViewState state) {
                        currentDuration = state.getDuration();

                        onViewStateChanged();
                        return null;
                    }
                });

        PreconditionsKt.requireNotNull(PLVMediaPlayerLocalProvider.localDependScope.on(this).current())
                .get(PLVMPMediaControllerViewModel.class)
                .getMediaControllerViewState()
                .observeUntilViewDetached(this, new Function1<PLVMPMediaControllerViewState, Unit>() {
                    // Visible only when the controller is shown, the stop overlay is hidden, the
                    // controller is unlocked, and no float action layout is open in landscape; for
                    // example, an open float layout in portrait still lets the duration show.
                    @Override
                    public Unit invoke(PLVMPMediaControllerViewState state) {
                        // 可见性
                        isVisible = state.getControllerVisible()
                                && !state.isMediaStopOverlayVisible()
                                && !state.getControllerLocking()
                                && !(state.isFloatActionLayoutVisible() && DisplaysKt.isLandscape());
                        onViewStateChanged();
                        return null;
                    }
                });

    }

    /**
     * Each check has its own key, so a duration update does not touch visibility and a controller
     * update does not reformat the text.
     */
    protected void onViewStateChanged() {
        PLVRememberState.rememberStateOf(this, "onChangeDuration")
                .compareLastAndSet(currentDuration)
                .ifNotEquals(new Function1<PLVRememberStateCompareResult, Unit>() {
                    @Override
                    public Unit invoke(PLVRememberStateCompareResult it) {
                        onChangeDuration();
                        return null;
                    }
                });

        PLVRememberState.rememberStateOf(this, "onChangeVisibility")
                .compareLastAndSet(isVisible)
                .ifNotEquals(new Function1<PLVRememberStateCompareResult, Unit>() {
                    @Override
                    public Unit invoke(PLVRememberStateCompareResult it) {
                        onChangeVisibility();
                        return null;
                    }
                });

    }

    protected void onChangeDuration() {

        // Zero or negative durations, such as before the media is loaded, leave the previous text
        // in place instead of showing a zero time.
        if (currentDuration <= 0) return;

        // The duration is passed unchanged to PLVTimeUtils.formatTime, which builds the displayed
        // string.
        durationTv.setText(PLVTimeUtils.formatTime(currentDuration));
    }

    protected void onChangeVisibility() {
        // Uses GONE rather than INVISIBLE, so a hidden view takes up no layout space.
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


}
