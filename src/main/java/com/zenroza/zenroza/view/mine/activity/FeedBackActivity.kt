/*
 * Collects written feedback of up to 2000 characters and up to three pictures, then sends both
 * through SendReportPresenter. The picture picker, the grid adapter and the submit button all
 * share mSelectedImage: a pick replaces that list and shows it in the grid, and a submit turns
 * each entry into a file path and then into a File. A text watcher cuts input that grows past the
 * limit and updates the character counter on every change. Once the presenter reports success, a
 * toast is shown and the screen closes.
 */
package com.zenroza.zenroza.view.mine.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.commoncore.utils.AndroidFileUtils
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.GridImageAdapter
import com.zenroza.zenroza.adapter.common.GridImageAdapter.OnAddPicClickListener
import com.zenroza.zenroza.contract.mine.SendReportContract
import com.zenroza.zenroza.databinding.ActivityFeedBackBinding
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.mine.SendReportPresenter
import com.zenroza.zenroza.utils.ImageToFileUtils
import com.zenroza.zenroza.utils.PictureSelectUtil
import java.io.File

class FeedBackActivity :BasicsMVPActivity<SendReportPresenter, ActivityFeedBackBinding>(ActivityFeedBackBinding::inflate),
    SendReportContract.View, OnAddPicClickListener{
    /**
     * Replaced wholesale by each picker result and read again on submit.
     */
    private var mSelectedImage: ArrayList<LocalMedia>? = null
    private var mImageAdapter: GridImageAdapter? = null
    /**
     * beforeFeedBack and afterFeedBack hold the text before and after each edit, so the watcher
     * can tell growth apart from deletion.
     */
    private var beforeFeedBack:String=""
    private var afterFeedBack:String=""
    private val REMARK_MAX_LENGTH:Int=2000

    override fun initPresenter(): SendReportPresenter {
        return SendReportPresenter(context as LifecycleOwner)
    }

    override fun initView() {
        initTitle(getString(R.string.feed_back))
        mSelectedImage = ArrayList()
        mImageAdapter = GridImageAdapter(this, this)
        // The grid lets at most three pictures be added, the same limit passed to the picker.
        mImageAdapter!!.setSelectMax(3)
        binding.recyclerview.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerview.setHasFixedSize(true)
        binding.recyclerview.adapter = mImageAdapter

        binding.btnSure.setOnClickListener(object :FastClickListener(){
            override fun onClick() {
                // Only whitespace counts as empty, but the text sent below is not trimmed.
                if(binding.edtFeedBack.text.toString().trim().isEmpty()){
                    showToast("请输入反馈内容")
                    return
                }
                // Stays an empty list when no picture is selected, so the report is still sent
                // without attachments.
                var files: List<File> = ArrayList<File>()
                if(mSelectedImage!=null && !mSelectedImage!!.isEmpty()){
                    val paths: MutableList<String> = ArrayList()
                    for(i in mSelectedImage!!.indices){
                        val localMedia = mSelectedImage!![i]
                        val path = AndroidFileUtils.getFilePathFromLocalMedia(
                            this@FeedBackActivity,
                            localMedia
                        )
                        paths.add(path)
                    }
                    files = ImageToFileUtils.toFileLists(paths)
                }
                presenter.sendReport(binding.edtFeedBack.text.toString(),files)
            }

        })

        initEditTextListener()
    }

    private fun initEditTextListener() {
        binding.edtFeedBack.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeFeedBack = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                afterFeedBack = s.toString()
                val maxLength = REMARK_MAX_LENGTH
                val content = binding.edtFeedBack.text.toString()
                val tvLength = minOf(maxLength, content.length)
                // Only cuts text when the edit made it longer. For example, pasting up to 2050
                // characters sets 2000 characters of text and puts the cursor at the end. That
                // setText runs this watcher again, but since the text now shrinks the branch is
                // skipped and the loop stops.
                if (beforeFeedBack.length < afterFeedBack.length && content.length > maxLength) {
                    binding.edtFeedBack.setText(afterFeedBack.substring(0, tvLength))
                    binding.edtFeedBack.setSelection(tvLength)
                    showToast("输入字数超过了${REMARK_MAX_LENGTH}个");
                }
                // tvLength is never more than 2000, so the counter caps at the limit.
                binding.tvRemarkNum.text =
                    String.format(getString(R.string.str_remark_limit), tvLength, maxLength)
            }
        })

        // 让父布局不拦截输入框的触摸事件
        binding.edtFeedBack.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the touch for the EditText itself to handle.
            false
        }
    }

    override fun onAddPicClick() {
        // The current selection is passed in, so the picker opens with those pictures already
        // chosen and a cap of three.
        PictureSelectUtil.selectPhoto(this,mSelectedImage,3,object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                mSelectedImage = result
                mImageAdapter?.setList(mSelectedImage)
            }

            // A cancelled pick keeps the previous selection.
            override fun onCancel() {

            }

        })
    }

    override fun sendReportSuccess() {
        showToast("反馈成功")
        // Closes the screen once the report has gone through.
        finishAfterTransition()
    }
}
