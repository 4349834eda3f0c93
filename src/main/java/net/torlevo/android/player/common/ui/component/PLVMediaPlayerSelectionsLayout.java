/*
 * Shows the player's bitrate picker as an overlay, driven by view-model state looked up through
 * this view's dependency scope. Once attached, it observes media info and controller state and
 * caches the supported bitrates, the current bitrate and whether the bitrate float action is the
 * active one. It then passes all of that through onViewStateChanged, which rebuilds the list and
 * toggles visibility under separate remembered keys. Tapping an entry asks the media view model to
 * switch bitrate and hides the controller, while tapping the blank area pops the float action
 * layout.
 */
package net.torlevo.android.player.common.ui.component;

import static net.torlevo.android.player.common.di.PLVMediaPlayerLocalProvider.localDependScope;
import static net.torlevo.android.player.sdk.foundation.graphics.ColorsKt.parseColor;
import static net.torlevo.android.player.sdk.foundation.graphics.DisplaysKt.dp;
import static net.torlevo.android.player.sdk.foundation.lang.PLVRememberState.rememberStateOf;
import static net.torlevo.android.player.sdk.foundation.lang.PreconditionsKt.requireNotNull;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate;
import net.torlevo.android.player.common.R;
import net.torlevo.android.player.common.modules.media.viewmodel.PLVMPMediaViewModel;
import net.torlevo.android.player.common.modules.media.viewmodel.viewstate.PLVMPMediaInfoViewState;
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.PLVMPMediaControllerViewModel;
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate.PLVMPMediaControllerFloatAction;
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate.PLVMPMediaControllerViewState;
import net.torlevo.android.player.sdk.foundation.collections.PLVSequences;
import net.torlevo.android.player.sdk.foundation.di.DependScope;
import net.torlevo.android.player.sdk.foundation.lang.PLVRememberStateCompareResult;

/**
 * Being a FrameLayout lets the inflated layout become its direct child, and implementing
 * OnClickListener lets one handler serve both the root and the blank area.
 */
public class PLVMediaPlayerSelectionsLayout extends FrameLayout implements View.OnClickListener {

    protected Float  currentSpeed  = null;
    /**
     * Starts false and is only ever rewritten from controller state in the second observer.
     */
    protected boolean isVisible    = false;
    /**
     * Stays null until the first media info state arrives; the list is built only when both this
     * and the current bitrate are non-null.
     */
    protected List<PLVMediaBitRate> currentSupportMediaBitRates = null;
    protected PLVMediaBitRate       currentMediaBitRate         = null;
    /**
     * Tapping this blank area closes the overlay via closeLayout.
     */
    private   View                  speedSelectCloseIv;
    /**
     * Holds one TextView per supported bitrate and is emptied and refilled on every rebuild.
     */
    private   LinearLayout          bitRateSelections;

    public PLVMediaPlayerSelectionsLayout(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's views to this frame, so the lookups
        // below must come after it or they return null.
        LayoutInflater.from(getContext())
                      .inflate(R.layout.pmpl_selextions, this);
        speedSelectCloseIv = findViewById(R.id.blank_view);
        bitRateSelections = findViewById(R.id.plv_media_player_selections);
        // Giving the root a click listener makes it clickable, so taps on the overlay are consumed
        // instead of reaching views beneath, and onClick ignores them because it only matches the
        // blank view's id.
        setOnClickListener(this);
        speedSelectCloseIv.setOnClickListener(this);
        initSpeedSelectLayout();
    }

    /**
     * Repeats the single-argument constructor's setup step for step, so any change there must be
     * made in all three constructors.
     */
    public PLVMediaPlayerSelectionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext())
                      .inflate(R.layout.pmpl_selextions, this);
        speedSelectCloseIv = findViewById(R.id.blank_view);
        bitRateSelections = findViewById(R.id.plv_media_player_selections);
        setOnClickListener(this);
        speedSelectCloseIv.setOnClickListener(this);
        initSpeedSelectLayout();
    }

    public PLVMediaPlayerSelectionsLayout(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        // Same setup as the other constructors, with the style attribute passed through to
        // FrameLayout.
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext())
                      .inflate(R.layout.pmpl_selextions, this);
        speedSelectCloseIv = findViewById(R.id.blank_view);
        bitRateSelections = findViewById(R.id.plv_media_player_selections);
        setOnClickListener(this);
        speedSelectCloseIv.setOnClickListener(this);
        initSpeedSelectLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout editor preview has no dependency scope, and requireNotNull below would throw
        // there.
        if (isInEditMode()) {
            return;
        }
        // requireNotNull throws if no dependency scope is reachable from this view. The observers
        // stay registered until the view is detached, so attaching again registers fresh ones.
        requireNotNull(localDependScope.on(this)
                                       .current())
                .get(PLVMPMediaViewModel.class)
                .getMediaInfoViewState()
                .observeUntilViewDetached(this, new Function1<PLVMPMediaInfoViewState, Unit>() {
                    @Override
                    public Unit invoke(PLVMPMediaInfoViewState state) {
                        // Both values are stored before onViewStateChanged runs, so the rebuild
                        // sees a consistent pair from one state.
                        currentSupportMediaBitRates = state.getSupportBitRates();
                        currentMediaBitRate = state.getBitRate();
                        onViewStateChanged();
                        return null;
                    }
                });
        requireNotNull(localDependScope.on(this)
                                       .current())
                .get(PLVMPMediaControllerViewModel.class)
                .getMediaControllerViewState()
                .observeUntilViewDetached(this, new Function1<PLVMPMediaControllerViewState, Unit>() {
                    @Override
                    public Unit invoke(PLVMPMediaControllerViewState state) {
                        // The overlay counts as visible only while BITRATE is the last float
                        // action, and any other value hides it.
                        isVisible = state.getLastFloatActionLayout() ==
                                    PLVMPMediaControllerFloatAction.BITRATE;
                        onViewStateChanged();
                        return null;
                    }
                });
    }

    protected void onViewStateChanged() {
        // The two keys are remembered separately, so a visibility change alone does not rebuild
        // the entries and a bitrate change alone does not touch visibility.
        rememberStateOf(this, "onUpdateMediaBitRates").compareLastAndSet(currentSupportMediaBitRates,
                                                                         currentMediaBitRate)
                                                      .ifNotEquals(new Function1<PLVRememberStateCompareResult, Unit>() {
                                                          @Override
                                                          public Unit invoke(PLVRememberStateCompareResult result) {
                                                              onUpdateMediaBitRates();
                                                              return null;
                                                          }
                                                      });
        rememberStateOf(this, "onChangeVisibility").compareLastAndSet(isVisible)
                                                    .ifNotEquals(new Function1<PLVRememberStateCompareResult, Unit>() {
                                                        @Override
                                                        public Unit invoke(PLVRememberStateCompareResult result) {
                                                            onChangeVisibility();
                                                            return null;
                                                        }
                                                    });
    }


    protected void onUpdateMediaBitRates() {
        // The view models are resolved once per rebuild and captured by every entry's click
        // handler created below.
        DependScope dependScope = requireNotNull(localDependScope.on(this)
                                                                 .current());
        PLVMPMediaViewModel mediaViewModel = dependScope.get(PLVMPMediaViewModel.class);
        PLVMPMediaControllerViewModel mediaControllerViewModel = dependScope.get(
                PLVMPMediaControllerViewModel.class);
        // For example, with three supported bitrates and a current one set, three labels are added
        // in list order, and an empty list leaves the container empty.
        if (currentSupportMediaBitRates != null && currentMediaBitRate != null) {
            bitRateSelections.removeAllViews();
            PLVSequences.wrap(currentSupportMediaBitRates)
                        .map(new Function1<PLVMediaBitRate, TextView>() {
                            @Override
                            public TextView invoke(PLVMediaBitRate mediaBitRate) {
                                TextView textView = new TextView(getContext());
                                textView.setTextSize(16);
                                textView.setText(mediaBitRate.getName());
                                // The current bitrate is matched with equals, so its label is
                                // orange and all others are white.
                                if (mediaBitRate.equals(currentMediaBitRate)) {
                                    textView.setTextColor(parseColor("#FF6600"));
                                } else {
                                    textView.setTextColor(Color.WHITE);
                                }
                                textView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Switching bitrate also hides the controller, so the
                                        // picker goes away right after a choice.
                                        mediaViewModel.changeBitRate(mediaBitRate);
                                        mediaControllerViewModel.changeControllerVisible(false);
                                    }
                                });
                                return textView;
                            }
                        })
                        .forEach(new Function1<TextView, Unit>() {
                            @Override
                            public Unit invoke(TextView textView) {
                                MarginLayoutParams layoutParams = new MarginLayoutParams(
                                        MarginLayoutParams.WRAP_CONTENT,
                                        MarginLayoutParams.WRAP_CONTENT);
                                // every entry except "流畅" gets a left margin
                                if (!textView.getText()
                                             .equals("流畅")) {
                                    // The margin is given in dp and converted to pixels for the
                                    // current display, so spacing scales with screen density.
                                    layoutParams.leftMargin = dp(18).px();
                                }
                                bitRateSelections.addView(textView, layoutParams);
                                return null;
                            }
                        });
        } else {
            // If either the list or the current bitrate is missing, the old entries are cleared
            // rather than left stale.
            bitRateSelections.removeAllViews();
        }
    }

    protected void onChangeVisibility() {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Matching by id means a click on the root itself passes through with no effect.
        if (v.getId() == speedSelectCloseIv.getId()) {
            closeLayout();
        }
    }

    private void onSelectSpeed(float speed) {
        requireNotNull(localDependScope.on(this)
                                       .current())
                .get(PLVMPMediaViewModel.class)
                .setSpeed(speed);
    }

    /**
     * This only asks the controller to pop its float action, and the overlay hides when the next
     * controller state no longer reports BITRATE.
     */
    private void closeLayout() {
        requireNotNull(localDependScope.on(this)
                                       .current())
                .get(PLVMPMediaControllerViewModel.class)
                .popFloatActionLayout();
    }

    protected void initSpeedSelectLayout() {

    }


}
