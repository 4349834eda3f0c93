/*
 * Collects a free-text report about an item identified by the type and sourceId passed to start,
 * and submits it through ReportPresenter. initView reads both extras, attaches a TextWatcher that
 * caps the input at 100 characters and refreshes a length counter, then wires the submit and
 * keyboard-hiding clicks. Submitting needs non-blank text, and sendReportSuccess shows a toast and
 * closes the screen.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.hjq.toast.ToastUtils
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.commoncore.utils.SoftInputUtils
import com.zenroza.zenroza.R
import com.zenroza.zenroza.contract.common.ReportContract
import com.zenroza.zenroza.databinding.ActivityReportBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.common.ReportPresenter

class ReportActivity : BasicsMVPActivity<ReportPresenter, ActivityReportBinding>(ActivityReportBinding::inflate), ReportContract.View {

    private var sourceId = 0
    private var type = 1

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, sourceId: Int) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("sourceId", sourceId)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        initTitle("举报")
        intent.extras?.let {
            // When extras exist but a key is missing, getInt yields 0 and overwrites the field's
            // initial value. With no extras at all, type stays 1 and sourceId stays 0.
            type = it.getInt("type")
            sourceId = it.getInt("sourceId")
        }
        binding.edtInputReport.addTextChangedListener(textChangeListener)
        initListener()
    }

    override fun initPresenter(): ReportPresenter {
        return ReportPresenter(context)
    }

    //变化前内容
    private var beforeTitle = ""
    //变化后内容
    private var afterTitle = ""

    /**
     * 文本输入监听
     */
    private val textChangeListener: TextWatcher = object : TextWatcher {
        // Keeps the text as it was before each edit so afterTextChanged can compare the two
        // lengths.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeTitle = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            afterTitle = editable.toString()
            // Only growing edits are checked, so deletions and same-length replacements skip the
            // cap and just refresh the counter.
            if (beforeTitle.length < afterTitle.length) {
                // If the text was already over 100 before this edit, the edit is undone by
                // restoring the previous text, and the caret is moved to the end.
                if (beforeTitle.length > 100) {
                    binding.edtInputReport.setText(beforeTitle)
                    binding.edtInputReport.setSelection(binding.edtInputReport.text.toString().length)
                } else if (afterTitle.length > 100) {
                    binding.edtInputReport.setText(binding.edtInputReport.text.toString().substring(0, 100))
                    binding.edtInputReport.setSelection(binding.edtInputReport.text.toString().length)
                    ToastUtils.show("输入字数超过了100个")
                }
            }
            // Refreshes the counter on every change, including the nested call caused by setText,
            // using the current length and the fixed limit 100.
            binding.edtInputNum.text = String.format(getString(R.string.str_remark_limit),  binding.edtInputReport.text.toString().length, 100)
        }
    }

    override fun sendReportSuccess() {
        showToast("举报成功")
        finish()
    }

    fun initListener(){
        // Whitespace-only input is rejected, but the text is sent untrimmed along with sourceId
        // and type.
        binding.tvSubmit.clickWithTrigger(1500) {
            val reportContent = binding.edtInputReport.text.toString()
            if (reportContent.trim().isEmpty()) {
                showToast("请输入举报原因")
                return@clickWithTrigger
            }
            presenter.addReport(sourceId, reportContent, type)
        }
        // Tapping the bottom area hides the soft keyboard.
        binding.rlytBottom.clickWithTrigger(1500) { SoftInputUtils.hideSoftInput(context) }
    }
}
