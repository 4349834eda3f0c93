/*
 * Lists the current user's locally saved files for one category. The list is read through the
 * database DAO on a background thread, handed to the adapter on the UI thread, and the loading
 * layout is switched to its empty or content state. Tapping or long-pressing a row fills one
 * shared popup with that row's file and a fresh listener. Delete removes the file on disk and then
 * its database row; open hands the path to another app, or drops the row when the file is gone.
 * Each successful row removal calls refresh, which reloads the list filtered by the host search
 * activity's key.
 */
package com.zenroza.zenroza.view.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.svideo.common.utils.ThreadUtils
import com.lxj.xpopup.XPopup
import com.zenroza.base.ui.fragment.BasicsFragment
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.adapter.docs.LocalDocFileAdapter
import com.zenroza.zenroza.data.DataFile
import com.zenroza.zenroza.database.DatabaseManager
import com.zenroza.zenroza.databinding.FragmentDocFileManageBinding
import com.zenroza.zenroza.pop.dynamic.LocalFilePop
import com.zenroza.zenroza.utils.ThirdAppUtil
import com.zenroza.zenroza.view.mine.activity.DocFileSearchActivity
import java.io.File

/**
 * 文件 Fragment
 */
class DocFileManageFragment : BasicsFragment<FragmentDocFileManageBinding>(FragmentDocFileManageBinding::inflate) {
    /**
     * Category taken from the fragment arguments; it stays 0 when no arguments are set, and both
     * list queries filter by it.
     */
    private var cateId: Int = 0
    private val adapter: LocalDocFileAdapter by lazy {
        LocalDocFileAdapter()
    }

    /**
     * Search key read from the host only when it is a DocFileSearchActivity; anywhere else it is
     * empty.
     */
    val name: String
        get() {
            return if (getActivity() is DocFileSearchActivity) {
                (getActivity() as DocFileSearchActivity).getSearchKey()
            } else {
                ""
            }
        }

    companion object {
        /**
         * Stores cateId under the "cateId" key that init reads back; fragment arguments survive
         * when the system recreates the fragment, unlike a constructor parameter.
         */
        @JvmStatic
        fun newInstance(cateId: Int): DocFileManageFragment {
            val fragment = DocFileManageFragment()
            val bundle = Bundle()
            bundle.putInt("cateId", cateId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun init() {
        // Must run before the initial query at the end of init, which filters by cateId.
        arguments?.let {
            cateId = it.getInt("cateId")
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
        // One DAO reference is captured by every listener below and used from background threads.
        val dataFileDao = DatabaseManager.getInstance(context).dataFileDao
        adapter.setOnItemClickListener { _, _, position ->
            val file = adapter.data[position] as DataFile
            // The popup instance is reused; each click overwrites its file name and listener, so
            // the callbacks act on the most recently chosen row.
            if (myFilePop == null) {
                myFilePop = LocalFilePop(context)
            }
            myFilePop?.apply {
                setFileName(file.name)
                //设置监听
                setListener(object : LocalFilePop.MyFileClickEventListener {
                    override fun onDeleteClick() {
                        val localFile = File(file.localPath)
                        if (localFile.exists()) {
                            // The database row is deleted only if the disk delete succeeds; if
                            // delete returns false nothing else happens and the popup stays open.
                            if (localFile.delete()) {
                                ThreadUtils.runOnSubThread {
                                    // Runs off the UI thread; refresh starts its own background
                                    // load, and dismiss is posted to the UI thread because views
                                    // may only be touched there.
                                    val result = dataFileDao.delete(file)
                                    // The result is the number of removed rows; 0 means no row
                                    // matched, so neither refresh nor dismiss happens.
                                    if (result > 0) {
                                        refresh()
                                        ThreadUtils.runOnUiThread { myFilePop?.dismiss() }
                                    }
                                }
                            }
                        } else {
                            // The file is already gone from disk: only the stale row is removed,
                            // and the user is told to download it again.
                            ThreadUtils.runOnSubThread {
                                val result = dataFileDao.delete(file)
                                if (result > 0) {
                                    refresh()
                                    ThreadUtils.runOnUiThread { myFilePop?.dismiss() }
                                    ThreadUtils.runOnUiThread { showToast("该文件已被移动或删除!请重新下载") }
                                }
                            }
                        }
                    }

                    override fun onMoreClick() {
                        val localFile = File(file.localPath)
                        // When the file exists it is opened externally and the popup is left open.
                        if (localFile.exists()) {
                            ThreadUtils.runOnUiThread {
                                ThirdAppUtil.openFiles(this@DocFileManageFragment.context, file.localPath)
                            }
                        } else {
                            // A missing file is handled like a delete: the stale row is removed,
                            // the list refreshed and a toast shown.
                            ThreadUtils.runOnSubThread {
                                val result = dataFileDao.delete(file)
                                if (result > 0) {
                                    refresh()
                                    ThreadUtils.runOnUiThread { myFilePop?.dismiss() }
                                    ThreadUtils.runOnUiThread { showToast("该文件已被移动或删除!请重新下载") }
                                }
                            }
                        }
                    }
                })
            }
            // A new builder wraps the same popup instance on every click.
            XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(myFilePop).show()
        }
        // Repeats the click handling for a long press.
        adapter.setOnItemLongClickListener { _, _, position ->
            val file = adapter.data[position] as DataFile
            if (null == myFilePop) {
                myFilePop = LocalFilePop(context)
            }
            myFilePop?.apply {
                setFileName(file.name)
                //设置监听
                setListener(object : LocalFilePop.MyFileClickEventListener {
                    override fun onDeleteClick() {
                        val localFile = File(file.localPath)
                        if (localFile.exists()) {
                            if (localFile.delete()) {
                                ThreadUtils.runOnSubThread {
                                    val result = dataFileDao.delete(file)
                                    if (result > 0) {
                                        refresh()
                                        ThreadUtils.runOnUiThread { myFilePop?.dismiss() }
                                    }
                                }
                            }
                        } else {
                            ThreadUtils.runOnSubThread {
                                val result = dataFileDao.delete(file)
                                if (result > 0) {
                                    refresh()
                                    ThreadUtils.runOnUiThread { myFilePop?.dismiss() }
                                    ThreadUtils.runOnUiThread { showToast("该文件已被移动或删除!请重新下载") }
                                }
                            }
                        }
                    }

                    override fun onMoreClick() {
                        val localFile = File(file.localPath)
                        if (localFile.exists()) {
                            ThreadUtils.runOnUiThread {
                                ThirdAppUtil.openFiles(this@DocFileManageFragment.context, file.localPath)
                            }
                        } else {
                            ThreadUtils.runOnSubThread {
                                val result = dataFileDao.delete(file)
                                if (result > 0) {
                                    refresh()
                                    ThreadUtils.runOnUiThread { myFilePop?.dismiss() }
                                    ThreadUtils.runOnUiThread { showToast("该文件已被移动或删除!请重新下载") }
                                }
                            }
                        }
                    }
                })
            }
            XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(myFilePop).show()
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire.
            true
        }
        ThreadUtils.runOnSubThread {
            // The initial load uses the category query without the search key; later reloads go
            // through refresh, which applies it.
            val list = dataFileDao.findAllByUserIdAndCateId(UserManager.getUserId(), cateId)
            ThreadUtils.runOnUiThread {
                adapter.setList(list)
                // isNullOrEmpty treats a null result like an empty list, and both show the empty
                // state.
                if (list.isNullOrEmpty()) {
                    binding.loadingLayout.showEmpty()
                } else {
                    binding.loadingLayout.showContent()
                }
            }
        }
    }

    /**
     * Called from the popup callbacks on background threads; it posts the query to another
     * background thread and the view updates to the UI thread.
     */
    fun refresh() {
        val dataFileDao = DatabaseManager.getInstance(context).dataFileDao
        ThreadUtils.runOnSubThread {
            // The key is surrounded by % wildcards, so a key "abc" is passed as "%abc%".
            val list = dataFileDao.findAllByUserIdAndCateIdAndName(UserManager.getUserId(), cateId, "%$name%")
            ThreadUtils.runOnUiThread {
                adapter.setList(list)
                if (list.isNullOrEmpty()) {
                    binding.loadingLayout.showEmpty()
                } else {
                    binding.loadingLayout.showContent()
                }
            }
        }
    }

    /**
     * Shared popup, null until the first tap or long press creates it, then reused for every later
     * row.
     */
    var myFilePop: LocalFilePop? = null
}
