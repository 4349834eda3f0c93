/*
 * Lets the user compose a new post, or edit an existing one, from a title, a remark, up to nine
 * images, up to nine uploaded document files and a category. Edit mode is chosen when the
 * launching intent carries a JSON post under "data". In that mode the screen is filled from the
 * parsed post, and the category is then fixed. Each picked document is added as a row, uploaded to
 * cloud storage and then registered through the presenter. Only after the presenter returns an id
 * does the row count as uploaded. Publishing checks the category, the title and that every file is
 * uploaded, then calls either addData or updateFile; the matching success callback notifies
 * listeners over RxBus and closes the screen.
 */
package com.zenroza.zenroza.view.square

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.commoncore.utils.AndroidFileUtils
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.commoncore.utils.SoftInputUtils
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.GridImageAdapter
import com.zenroza.zenroza.adapter.docs.DocsFileListAdapter
import com.zenroza.zenroza.bean.dynamic.FileInfoItem
import com.zenroza.zenroza.bean.rx.RxPublishSuccess
import com.zenroza.zenroza.bean.square.DynamicInfo
import com.zenroza.zenroza.bean.test.TestSubCate
import com.zenroza.zenroza.constants.Constants
import com.zenroza.zenroza.constants.FileTypeConstants
import com.zenroza.zenroza.contract.dynamic.PublishDynamicContract
import com.zenroza.zenroza.databinding.ActivityPublishBinding
import com.zenroza.zenroza.dialog.common.SurePublishDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.FileRenamePop
import com.zenroza.zenroza.pop.common.CommonTipPop
import com.zenroza.zenroza.pop.dynamic.UploadFilePop
import com.zenroza.zenroza.presenter.dynamic.PublishDynamicPresenter
import com.zenroza.zenroza.utils.FileUtils
import com.zenroza.zenroza.utils.ImageToFileUtils
import com.zenroza.zenroza.utils.ItemTouchHelperCallback
import com.zenroza.zenroza.utils.PictureSelectUtil
import com.zenroza.zenroza.utils.ThirdAppUtil
import com.zenroza.zenroza.utils.cos.CosUploadUtil
import com.zenroza.zenroza.view.test.activity.SelectDirectionActivity
import com.aliyun.svideo.common.utils.ThreadUtils
import java.io.File
import java.util.ArrayList

/**
 * Acts as the View side of the publish contract, receiving the presenter's results, and as the
 * image grid's listener for the add-picture cell.
 */
class PublishActivity : BasicsMVPActivity<PublishDynamicPresenter, ActivityPublishBinding>(
    ActivityPublishBinding::inflate
), PublishDynamicContract.View, GridImageAdapter.OnAddPicClickListener {
    private var docsFileListAdapter: DocsFileListAdapter? = null
    /**
     * Non-null only in edit mode; isUpdate, the drag-reorder setup and the category lock all
     * branch on it.
     */
    private var dynamicInfo: DynamicInfo? = null
    private var fileInfoItem: FileInfoItem? = null
    private var fileRenamePop: FileRenamePop? = null
    private var mImageAdapter: GridImageAdapter? = null
    private var surePublishDialog: SurePublishDialog? = null
    private var uploadFilePop: UploadFilePop? = null
    /**
     * Snapshots taken by the text watchers; only the remark pair is compared, to tell typing or
     * pasting from deletion.
     */
    private var beforeTitle: String? = ""
    private var afterTitle: String? = ""
    private var beforeRemark: String? = ""
    private var afterRemark: String? = ""
    private val TITLE_MAX_LENGTH = 30
    private val REMARK_MAX_LENGTH = 2000
    /**
     * -1 means no category chosen yet, and publishDynamic refuses to continue while it holds.
     */
    private var cateId = -1
    private var cateName = ""
    /**
     * The images most recently picked or loaded; the preview reads paths from here rather than
     * from the adapter.
     */
    private var addImageList: List<LocalMedia> = emptyList()

    /**
     * Opens the system document picker with the allowed MIME types; a null uri means the user
     * cancelled, so nothing is added.
     */
    private val selectFileLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        if (uri != null) {
            uploadFile(uri)
        }
    }

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Constants.CHOOSE_CATE) {
                val cateId = result.data?.getIntExtra("cateId", 0)
                val cateName = result.data?.getStringExtra("cateName")
                if (cateId != null && cateName != null) {
                    binding.tvChooseCate.text = cateName
                    this.cateId = cateId
                }
            }
        }

    override fun initView() {
        // Without extras, as when started through start(), the screen opens in create mode with no
        // category.
        cateId = intent.getIntExtra("cateId", -1)
        cateName = intent.getStringExtra("cateName") ?: ""
        dynamicInfoString = intent.getStringExtra("data") ?: ""
        // An empty "data" extra leaves dynamicInfo null, which is the create-mode signal.
        if (dynamicInfoString.isNotEmpty()) dynamicInfo =
            Gson().fromJson(dynamicInfoString, DynamicInfo::class.java)
        docsFileListAdapter = DocsFileListAdapter()
        binding.rvFileList.layoutManager = LinearLayoutManager(context)
        binding.rvFileList.adapter = docsFileListAdapter
        setAddFileInfo()
        // Created after dynamicInfo is parsed so that isUpdate reports the right mode to the
        // adapter.
        mImageAdapter = GridImageAdapter(this, this, isUpdate()).apply {
            setOnItemClickListener { _, position ->
                val images =
                    addImageList.map { fileInfo -> if (fileInfo.isCut) fileInfo.cutPath else fileInfo.path }
                        .toMutableList()
                ImagePreview.getInstance()
                    .setContext(context)
                    .setIndex(position)
                    .setImageList(images)
                    .setShowDownButton(false)
                    .start()
            }
        }

        // Caps the grid at nine images, matching the limit passed to the photo picker in
        // onAddPicClick.
        mImageAdapter?.setSelectMax(9)
        if (dynamicInfo == null) {
            //如果是发布(非修改)动态
            //创建 ItemTouchHelper.CallBack 对象
            val callback = ItemTouchHelperCallback(mImageAdapter)
            //创建 ItemTouchHelper 对象
            val itemTouchHelper = ItemTouchHelper(callback)
            //将 ItemTouchHelper 与 RecyclerView 绑定
            itemTouchHelper.attachToRecyclerView(binding.rvAddImage)
        }
        // Shows the images three per row.
        binding.rvAddImage.layoutManager = GridLayoutManager(this, 3)
        binding.rvAddImage.setHasFixedSize(false)
        binding.rvAddImage.adapter = mImageAdapter
        initListener()
        initEditTextListener()
    }

    private var dynamicInfoString = ""

    private var imgs: MutableList<LocalMedia> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dynamicInfo is assigned only in initView, so this edit-mode setup takes effect only if
        // initView has already run when super.onCreate returns.
        dynamicInfo?.let { dynamicInfo ->
            binding.titleTv.text = "修改动态"
            cateId = dynamicInfo.cateId
            binding.edtTitle.setText(dynamicInfo.title)
            binding.edtRemark.setText(dynamicInfo.remark)
            // The post carries only the category id, so the name is fetched and filled in by
            // getTestCateListSuccess.
            presenter?.getTestCateList(cateId);
            dynamicInfo.image?.let { images ->
                for (imgPath in images) {
                    val media = LocalMedia()
                    media.path = imgPath
                    media.isCut = false
                    imgs.add(media)
                }
            }
            // Kept in step with the adapter so that tapping an image previews the same list that
            // is shown.
            addImageList = imgs
            mImageAdapter?.setList(imgs)
            dynamicInfo.fileInfo?.let { fileInfos ->
                for (fileInfoItem in fileInfos) {
                    // Files already attached to the post count as uploaded, so they pass the
                    // publish check and open the file menu when tapped.
                    fileInfoItem.success = true
                    docsFileListAdapter?.addData(fileInfoItem)
                }
            }
            setAddFileInfo()
        }
    }

    /**
     * Does a linear search for the current cateId; the first match sets the label and greys it,
     * and with no match the label is left as it is.
     */
    override fun getTestCateListSuccess(cateList: MutableList<TestSubCate>) {
        for (i in 0 until cateList.size) {
            if (cateId == cateList[i].id) {
                cateName = cateList[i].name;
                binding.tvChooseCate.text = cateName;
                binding.tvChooseCate.setTextColor(resources.getColor(R.color.color_999999, theme));
                break;
            }
        }
    }

    override fun updateFileSuccess(dynamicInfo: DynamicInfo) {
        // The feed reads success as "downloaded", so the posted files start not downloaded.
        dynamicInfo.fileInfo?.forEach { it.success = false }
        RxBus.getInstance().post(dynamicInfo);
        finish();
    }

    override fun initPresenter(): PublishDynamicPresenter {
        return PublishDynamicPresenter(this)
    }

    /**
     * 限制标题、备注的输入字数
     */
    private fun initEditTextListener() {
        //标题输入的监听
        binding.edtTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeTitle = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                afterTitle = s.toString()
                // Truncating with setText fires this watcher again, but at exactly 30 characters
                // the check fails, so it does not loop.
                val length = afterTitle!!.length

                //输入的字符总数超过最大值了
                if (length > TITLE_MAX_LENGTH) {
                    binding.edtTitle.setText(afterTitle!!.substring(0, TITLE_MAX_LENGTH))
                    binding.edtTitle.setSelection(TITLE_MAX_LENGTH)
                    showToast("输入字数超过了" + TITLE_MAX_LENGTH + "个")
                }
            }
        })
        //备注输入的监听
        binding.edtRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeRemark = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                afterRemark = s.toString()
                val limit: Int = REMARK_MAX_LENGTH
                val input = binding.edtRemark.text.toString().length

                // pos is the shown count and the cut point; for a paste that gives 2010
                // characters, pos is 2000.
                val pos = limit.coerceAtMost(input)
                //如果beforeRemark.length < afterRemark.length说明信息内容是正在输入的
                if (beforeRemark!!.length < afterRemark!!.length && input > limit) {
                    binding.edtRemark.setText(afterRemark!!.substring(0, pos))
                    binding.edtRemark.setSelection(pos)
                    showToast("输入字数超过了" + REMARK_MAX_LENGTH + "个")
                }
                binding.tvRemarkNum.text = String.format(
                    getString(R.string.str_remark_limit),
                    pos, limit
                )
            }
        })

        //给备注加一个触摸事件
        binding.edtRemark.setOnTouchListener { v: View, event: MotionEvent? ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    /**
     * 隐藏软键盘
     */
    private fun setDispatchWindow() {
        // Does nothing when no view has focus or the service is not an InputMethodManager.
        val localView = currentFocus
        if (localView != null) {
            val obj = getSystemService(INPUT_METHOD_SERVICE)
            val imm = if (obj is InputMethodManager) obj else null
            imm?.hideSoftInputFromWindow(localView.windowToken, 0)
        }
    }

    private fun initListener() {
        docsFileListAdapter?.setOnItemClickListener { _, _, position ->
            if (docsFileListAdapter != null && docsFileListAdapter!!.data.size > position && position >= 0) {
                fileInfoItem = docsFileListAdapter!!.data[position]
                onFileItemClick()
                setDispatchWindow()
            }
        }

        binding.rtvPublish.clickWithTrigger {
            publishDynamic()
        }
        binding.tvChooseFile.clickWithTrigger {
            docsFileListAdapter?.let { adapter ->
                if (adapter.data.size >= 9) {
                    showToast("最多上传9个文件")
                } else selectFile()
            }
        }
        binding.tvChooseCate.clickWithTrigger {
            // The category can be chosen only for a new post.
            if (dynamicInfo == null) {
                val intent = Intent(this, SelectDirectionActivity::class.java)
                intent.putExtra("chooseCate", true);
                activityResultLauncher.launch(intent);
            } else {
                showToast("分类不可修改")
            }
        }
        binding.ivBack.clickWithTrigger { showQuitTip() }
    }

    private fun onFileItemClick() {
        val item = fileInfoItem
        // Rows still uploading have success false, so taps on them are ignored.
        if (item != null && item.success) {
            uploadFilePop = UploadFilePop(context)
            uploadFilePop?.setFileName(item.name)
            uploadFilePop?.setListener(object : UploadFilePop.UploadFileClickListener {
                override fun onPreviewClick() {
                    ThirdAppUtil.openFiles(context, item.localPath)
                }

                override fun onRenameClick() {
                    // Each action closes the menu first and runs only after it is dismissed.
                    uploadFilePop?.dismissWith { showFileRenamePop() }
                }

                override fun onDeleteClick() {
                    uploadFilePop?.dismissWith { presenter?.delFile(item) }
                }
            })
            // isDestroyOnDismiss makes every tap build a fresh popup for the tapped item.
            XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(uploadFilePop)
                .show()
        }
    }

    /**
     * 发布动态
     */
    private fun publishDynamic() {
        if (this.cateId == -1) {
            showToast("请选择分类");
            return;
        }
        var title = if (binding.edtTitle.text == null) "" else binding.edtTitle.text.toString()
        val remark = binding.edtRemark.text?.toString() ?: ""
        val fileIds = StringBuilder()
        val items = docsFileListAdapter?.data ?: listOf()
        // An empty title is allowed when files are attached; it is built from the first file name,
        // e.g. "a.pdf" alone, or "a.pdf等3个文件" for three files.
        if (TextUtils.isEmpty(title)) {
            if (items.isEmpty()) {
                showToast("请输入标题")
                return
            } else {
                title =
                    if (items.size == 1) items[0].name else items[0].name + "等" + items.size + "个文件"
            }
        }
        for (i in items.indices) {
            val item = items[i]!!
            // A single row still uploading, or with a failed registration, blocks the whole
            // publish.
            if (!item.success) {
                showToast("请等待所有文件上传完成")
                return
            }
            fileIds.append(",").append(item.id)
        }
        var docIds = ""
        // Each id is prefixed with a comma, so the first character is dropped; ids 4 and 7 give
        // ",4,7" and then "4,7". No files leave docIds empty.
        if (fileIds.isNotEmpty()) {
            docIds = fileIds.substring(1)
        }
        // The images are taken from the adapter, so any drag reordering in create mode carries
        // through to the upload order.
        val imgs: List<LocalMedia> = mImageAdapter!!.data

        val files = ArrayList<String?>()
        for (i in imgs.indices) {
            files.add(
                AndroidFileUtils.getFilePathFromLocalMedia(
                    context, imgs[i]!!
                )
            )
        }
        val imgFiles: List<File> = ImageToFileUtils.toFileLists(files)

        if (dynamicInfo != null) {
            //如果是修改动态
                val fileInfo = dynamicInfo!!.fileInfo
                // In edit mode, fileInfo is rebuilt from the current list with progress 0 before
                // the dynamic is passed to updateFile; success is cleared in updateFileSuccess.
                fileInfo?.clear()
                // The rows in the list are the same objects that are added here, so resetting
                // progress also changes the rows on screen.
                for (item in items) {
                    item.progress = 0
                    if (dynamicInfo!!.fileInfo == null) dynamicInfo!!.fileInfo = ArrayList()
                    dynamicInfo!!.fileInfo?.add(item)
                }
            // Edit mode sends the post id, the joined file ids, title and remark, plus the rebuilt
            // post, which updateFileSuccess later broadcasts.
            presenter!!.updateFile(dynamicInfo!!.id, docIds, title, remark, dynamicInfo!!)
        } else {
            //如果是发布动态
            presenter!!.addData(title, remark, cateId, docIds, imgFiles)
        }
    }

    private fun selectFile() {
        // 调用ActivityResultContracts.OpenDocument()选择文件
        selectFileLauncher.launch(FileTypeConstants.allFileTypes)
    }

    /**
     * 设置添加文件名称
     */
    private fun setAddFileInfo() {
        // Switches between "add file" and "add more files" and hides the file list when it is
        // empty; call it after every add or remove.
        docsFileListAdapter?.let { adapter ->
            if (adapter.data.isEmpty()) {
                binding.tvAddFile.text = "添加文件"
                binding.llDocsFile.visibility = View.GONE
            } else {
                binding.tvAddFile.text = "继续添加文件"
                binding.llDocsFile.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示编辑名称弹框
     */
    private fun showFileRenamePop() {
        // The popup is built once; its listener reads fileInfoItem at confirm time, so it renames
        // whichever row was tapped last.
        if (fileRenamePop == null) {
            fileRenamePop = FileRenamePop(this)
            // The stored name gets the row's type put back as the extension; input "report" with
            // type "pdf" sends "report.pdf".
            fileRenamePop?.setListener { inputText: String? ->
                fileInfoItem?.let { item ->
                    presenter?.renameFile(
                        item,
                        "${inputText}.${item.type}"
                    )
                }
            }
        }
        fileInfoItem?.let {
            val fileName = FileUtils.getFileName(it.name)
            fileRenamePop?.setFileName(fileName)
            fileRenamePop?.showAtCenter()
        }
    }

    private fun uploadFile(fileUrl: Uri) {
        // If the uri cannot be resolved to a path, only a toast is shown and no row is added.
        val filePath = FileUtils.getPath(context, fileUrl)
        val fileRealNameFromUri = FileUtils.getFileRealNameFromUri(context, fileUrl)
        if (filePath != null) {
            val file = File(filePath)
            //创建文件对象
            val item = FileInfoItem().apply {
                this.name = fileRealNameFromUri
                this.size = file.length()
                this.type = FileUtils.getFileType(fileRealNameFromUri)
                this.localPath = filePath
            }
            // The row appears at once with success false, so publishing waits until
            // uploadFileSuccess marks it.
            docsFileListAdapter?.addData(item)

            //更新添加文件的显示
            setAddFileInfo()

            CosUploadUtil.uploadDoc(file, object : CosUploadUtil.OnUploadDocsListener {
                override fun onUploadSuccess(fileUrl: String?) {
                    //文件上传成功
                    // Upload callbacks touch the adapter only on the UI thread. A position of -1
                    // means the row was removed in the meantime, and the update is skipped.
                    ThreadUtils.runOnUiThread {
                        val position = docsFileListAdapter?.getItemPosition(item)
                        if (position != null && position != -1) {
                            docsFileListAdapter?.setData(position, item)
                        }
                        // The row is marked uploaded only once the server id is assigned, in
                        // uploadFileSuccess.
                        fileUrl?.let { presenter?.uploadFile(item, fileRealNameFromUri, it, item.size) }
                    }
                }

                override fun onUploadFail(error: String?) {
                    //文件上传失败
                    ThreadUtils.runOnUiThread {
                        // A failed upload removes its row, so the user must pick the file again.
                        val position = docsFileListAdapter?.getItemPosition(item)
                        if (position != null && position != -1) {
                            docsFileListAdapter?.removeAt(position)
                        }
                    }
                }

                override fun onProgress(
                    complete: Long,
                    target: Long
                ) {
                    //计算百分比
                    val percent =
                        (complete * 100 / target).toInt()
                    // Progress is held at 100 once it passes 95; complete 96 of target 100 shows
                    // 100, while 95 still shows 95.
                    item.progress = if (percent <= 95) percent else 100
                    ThreadUtils.runOnUiThread {
                        val position = docsFileListAdapter?.getItemPosition(item)
                        if (position != null && position != -1) {
                            docsFileListAdapter?.setData(
                                position,
                                item
                            )
                        }
                    }
                }
            })
        } else {
            showToast("文件获取失败...")
        }
    }

    /**
     * 上传文件成功
     */
    override fun uploadFileSuccess(fileInfoItem: FileInfoItem, fileId: String) {
        // The server id arrives as a string and is parsed here; a non-numeric id throws before the
        // row is marked uploaded.
        fileInfoItem.id = fileId.toInt()
        fileInfoItem.success = true
        // The row is refreshed only if it is still in the list; the item itself is updated either
        // way.
        val position = docsFileListAdapter?.getItemPosition(fileInfoItem)
        if (position != null && position != -1) {
            docsFileListAdapter?.setData(position, fileInfoItem)
        }
    }

    /**
     * 重命名文件成功，关闭编辑框
     */
    override fun renameFileSuccess(fileInfoItem: FileInfoItem, newName: String) {
        // The new name is applied only while the row is still listed, but the rename popup is
        // closed in both cases.
        val position = docsFileListAdapter?.getItemPosition(fileInfoItem)
        if (position != null && position != -1) {
            fileInfoItem.name = newName
            docsFileListAdapter?.setData(position, fileInfoItem)
        }
        fileRenamePop?.let { pop ->
            if (pop.isShowing) {
                pop.dismiss()
            }
        }
    }

    /**
     * 删除文件成功
     */
    override fun delFileSuccess(fileInfoItem: FileInfoItem?) {
        // A null item is ignored; otherwise the row is removed and the add-file label is
        // refreshed.
        if (fileInfoItem == null) return;
        docsFileListAdapter?.remove(fileInfoItem);
        setAddFileInfo();
    }

    /**
     * 发布动态成功
     */
    override fun addDataSuccess() {
        SoftInputUtils.hideSoftInput(this)
        // The dialog is made once and reused; confirming it broadcasts RxPublishSuccess and then
        // closes the screen.
        if (this.surePublishDialog == null) {
            this.surePublishDialog = SurePublishDialog(this, false);
        }
        this.surePublishDialog?.setCustomTitle("动态已发布成功！");
        this.surePublishDialog?.setListener(object : SurePublishDialog.OnClickListener {
            override fun onSure() {
                surePublishDialog?.dismiss()
                RxBus.getInstance().post(RxPublishSuccess())
                this@PublishActivity.finish()
            }
        })
        this.surePublishDialog?.show()
    }

    override fun onAddPicClick() {
        mImageAdapter?.let {
            // The picker gets the current images and a cap of nine; the result replaces the whole
            // list rather than being appended.
            PictureSelectUtil.selectPhoto(
                context, it.data, 9, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        addImageList = result
                        mImageAdapter?.setList(addImageList)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * 显示退出提示
     */
    private fun showQuitTip() {
        // Confirming closes the screen without saving any input; cancelling only closes the
        // prompt.
        CommonTipPop.Builder(context as Activity?)
            .setPopTitle("确定退出")
            .setPopContent("退出后,您填写的信息将不会保存")
            .setOnCancelClickListener(object : CommonTipPop.OnCancelClickListener<CommonTipPop> {
                override fun onCancel(v: View, pop: CommonTipPop) {
                    pop.dismiss();
                }
            })
            .setOnOkClickListener(object : CommonTipPop.OnOkClickListener<CommonTipPop> {
                override fun onOk(v: View, pop: CommonTipPop) {
                    pop.dismiss()
                    finish()
                }
            })
            .build()
            .show()
    }

    /**
     * Passed to the image adapter in initView, so it matters that dynamicInfo is parsed before
     * this is called.
     */
    private fun isUpdate(): Boolean {
        return dynamicInfo != null;
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PublishActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Back goes through the same quit prompt as the back icon instead of closing right away.
     */
    override fun onBackPressed() {
        showQuitTip()
    }
}
