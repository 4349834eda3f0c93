/*
 * Lets the user pick one of five playback speeds and highlights the current one. The constructor
 * stores the starting SpeedValue and colors its row; each speed row, when tapped, reports the new
 * value to the listener, stores it in speedValue and repaints all rows through initSpeedView.
 * Cancel only dismisses, while picking a speed leaves the popup open.
 */
package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.zenroza.libcourseplayer.enums.SpeedValue;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.databinding.PopVideoSpeedBinding;

public class VideoSpeedPop extends BasePopup {

    private PopVideoSpeedBinding binding;

    private VideoSpeedUpClickListener listener;
    /**
     * Decides which row is highlighted; set by the constructor and by the speed click handlers.
     */
    private SpeedValue speedValue;

    public VideoSpeedPop(Activity activity, SpeedValue speedValue) {
        super(activity, 1);
        setAnimationStyle(R.style.popwindow_anim_style);
        this.speedValue = speedValue;
        // binding is assigned by bindView during the super call and has no field initializer, so
        // it is already usable here.
        initMyView();
    }

    private void initMyView() {
        initSpeedView();
        binding.tvCancel.setOnClickListener(v -> dismiss());

        binding.tvHalf.setOnClickListener(v -> {
            // With no listener set, a tap changes neither the stored speed nor the highlight.
            if (listener != null) {
                listener.onSpeedClick(SpeedValue.Half);
                speedValue = SpeedValue.Half;
                initSpeedView();
            }
        });

        binding.tvThirdForth.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSpeedClick(SpeedValue.ThirdForth);
                speedValue = SpeedValue.ThirdForth;
                initSpeedView();
            }
        });

        binding.tvNormal.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSpeedClick(SpeedValue.Normal);
                speedValue = SpeedValue.Normal;
                initSpeedView();
            }
        });

        binding.tvSpeedOneHalf.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSpeedClick(SpeedValue.OneHalf);
                speedValue = SpeedValue.OneHalf;
                initSpeedView();
            }
        });

        binding.tvSpeedTwice.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSpeedClick(SpeedValue.Twice);
                speedValue = SpeedValue.Twice;
                initSpeedView();
            }
        });
    }

    @Override
    protected void bindView() {
        binding = PopVideoSpeedBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }


    private void initSpeedView( ) {
        // Each branch resets all five rows before coloring one, so only one row is highlighted; a
        // null or unlisted speedValue matches no branch and leaves the row colors as they were.
        if (speedValue ==  SpeedValue.Half){
            defaultAll();
            binding.tvHalf.setTextColor( ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }else if (speedValue ==  SpeedValue.ThirdForth){
            defaultAll();
            binding.tvThirdForth.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }else if (speedValue ==  SpeedValue.Normal){
            defaultAll();
            binding.tvNormal.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }else if (speedValue ==  SpeedValue.OneHalf){
            defaultAll();
            binding.tvSpeedOneHalf.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }else if (speedValue ==  SpeedValue.Twice){
            defaultAll();
            binding.tvSpeedTwice.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }
    }

    /**
     * Paints every row in color_333, clearing any previous highlight.
     */
    private void defaultAll(){
        binding.tvHalf.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333));
        binding.tvThirdForth.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333));
        binding.tvNormal.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333));
        binding.tvSpeedOneHalf.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333));
        binding.tvSpeedTwice.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333));
    }

    /**
     * Has to be set before the user taps a speed, since the handlers ignore taps while it is null.
     */
    public void setListener(VideoSpeedUpClickListener listener){
        this.listener = listener;
    }

    public interface VideoSpeedUpClickListener{
        void onSpeedClick(SpeedValue speedValue);
    }

}
