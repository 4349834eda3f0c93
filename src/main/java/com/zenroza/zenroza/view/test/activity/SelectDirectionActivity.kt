/*
 * Shows a list of TestSubCate entries and hands the user's pick back to the caller as the result
 * extras "cateId" and "cateName". Intent extras choose the mode. With "chooseCate" set, it loads
 * the plain category list and answers with Constants.CHOOSE_CATE. Otherwise it loads test
 * categories, optionally under a parent cateId, and answers with
 * Constants.CHOOSE_DIRECTION_RESULT. A top-level level-3 pick opens a nested copy of this screen,
 * whose result is relayed back unchanged.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.adapter.test.ChooseDirectionAdapter
import com.zenroza.zenroza.bean.test.TestSubCate
import com.zenroza.zenroza.constants.Constants
import com.zenroza.zenroza.contract.test.SelectDirectionContract
import com.zenroza.zenroza.databinding.ActivitySelectDirectionBinding
import com.zenroza.zenroza.presenter.test.SelectDirectionPresenter

class SelectDirectionActivity : BasicsMVPActivity<SelectDirectionPresenter, ActivitySelectDirectionBinding>(ActivitySelectDirectionBinding::inflate), SelectDirectionContract.View {
    private val adapter = ChooseDirectionAdapter()
    private var chooseCate = false
    private var cateId = 0
    /**
     * Read from the "state" extra; 0, which is also the value when the extra is missing, hides the
     * back button and makes back presses do nothing, so the user must pick an entry.
     */
    var state = 0
    /**
     * Only a CHOOSE_DIRECTION_RESULT from the nested screen is forwarded and ends this screen; any
     * other result code leaves this screen open.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Constants.CHOOSE_DIRECTION_RESULT) {
            val intent = Intent()
            intent.putExtra("cateId", result.data?.getIntExtra("cateId", 0))
            intent.putExtra("cateName", result.data?.getStringExtra("cateName"))
            setResult(Constants.CHOOSE_DIRECTION_RESULT, intent)
            finish()
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SelectDirectionActivity::class.java)
            intent.putExtra("chooseCate", true)
            context.startActivity(intent)
        }


        /**
         * A cateId of 0 behaves like opening with no parent, because onCreate maps 0 to a null
         * parent.
         */
        @JvmStatic
        fun start(context: Context, cateId: Int) {
            val intent = Intent()
            intent.putExtra("cateId", cateId)
            intent.setClass(context, SelectDirectionActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values come from the intent in initView; with their defaults (false and 0), the
        // full test category list is requested with a null parent.
        if (!chooseCate) {
            presenter.getTestCateList(if (cateId == 0) null else cateId)
        } else {
            presenter.getCateList()
        }
    }

    override fun onBackPressed() {
        // Neither start method nor the nested launch puts a "state" extra, so screens opened those
        // ways ignore back presses.
        if (state != 0) {
            super.onBackPressed()
        }
    }

    override fun initView() {
        state = intent.getIntExtra("state", 0)
        chooseCate = intent.getBooleanExtra("chooseCate", false)
        cateId = intent.getIntExtra("cateId", 0)
        if (state == 0) {
            hideBackButton()
        }
        if (chooseCate) {
            initTitle("选择分类")
        } else {
            initTitle("选择刷题方向")
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val cate = adapter.data[position] as TestSubCate
            if (!chooseCate) {
                // For example, at top level (cateId 0) a level-2 item is returned directly and a
                // level-3 item opens a child list for its id. Inside a child list (cateId nonzero)
                // any item is returned. At top level, items of other levels do nothing.
                if (cate.level == 2 || cateId != 0) {
                    val intent = Intent()
                    intent.putExtra("cateId", cate.id)
                    intent.putExtra("cateName", cate.name)
                    setResult(Constants.CHOOSE_DIRECTION_RESULT, intent)
                    finish()
                } else if (cate.level == 3) {
                    val intent = Intent(context, SelectDirectionActivity::class.java)
                    intent.putExtra("cateId", cate.id)
                    activityResultLauncher.launch(intent)
                }
            } else {
                val intent = Intent()
                intent.putExtra("cateId", cate.id)
                intent.putExtra("cateName", cate.name)
                setResult(Constants.CHOOSE_CATE, intent)
                finish()
            }

        }
    }

    override fun initPresenter(): SelectDirectionPresenter? {
        return SelectDirectionPresenter(this)
    }

    /**
     * Replaces the adapter contents, so the click handler's position indexes into this list.
     */
    override fun getTestCateListSuccess(cateList: List<TestSubCate>) {
        adapter.setList(cateList)
    }
}
