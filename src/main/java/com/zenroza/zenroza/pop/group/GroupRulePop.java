/*
 * Shows a rule text as formatted HTML in a popup and closes it when the confirm view is tapped.
 * setContent writes into the inflated binding, so it only works after bindView has run.
 */
package com.zenroza.zenroza.pop.group;

import android.app.Activity;
import android.text.Spanned;
import android.view.LayoutInflater;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.databinding.PopGroupRuleBinding;
import com.zenroza.zenroza.pop.BasePopup;
import com.zenroza.zenroza.utils.HtmlCompat;

/**
 * 群规则
 */
public class GroupRulePop extends BasePopup {
    private PopGroupRuleBinding binding;
    public GroupRulePop(Activity activity) {
        super(activity, 1);
        setAnimationStyle(R.style.popwindow_anim_style);
    }

    @Override
    protected void bindView() {
        binding = PopGroupRuleBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }


    public void setContent(String content) {
        // The string is parsed as HTML, so markup in the rule text renders as styled spans instead
        // of raw tags.
        Spanned spanned = HtmlCompat.fromHtml(content);
        binding.tvContent.setText(spanned);
    }

    @Override
    public void initData() {
        binding.rtvSure.setOnClickListener(v -> {
            dismiss();
        });
    }
}
