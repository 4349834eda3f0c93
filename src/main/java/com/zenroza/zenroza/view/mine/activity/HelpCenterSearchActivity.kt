/*
 * Runs a help-center search screen in which the text field drives one shared query string,
 * `content`, and every fetch calls `presenter.getHelpCenter(content)`. A fetch happens on
 * creation, on pull-to-refresh (which the keyboard search key also triggers) and when the clear
 * icon is tapped. Results return through `getHelpCenterSuccess`, which stops the refresh spinner,
 * picks the empty or content state and fills the list. `initView` must have assigned `adapter`
 * before any result arrives, or reading the `lateinit` field throws.
 */
package com.zenroza.zenroza.view.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.adapter.mine.HelpCenterAdapter
import com.zenroza.zenroza.bean.mine.HelpBean
import com.zenroza.zenroza.contract.mine.HelpContentContract
import com.zenroza.zenroza.databinding.ActivityHelpCenterSearchBinding
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.mine.HelpCenterPresenter
import ezy.ui.layout.LoadingLayout

class HelpCenterSearchActivity :
    StatusActivity<HelpCenterPresenter, ActivityHelpCenterSearchBinding>(ActivityHelpCenterSearchBinding::inflate),
    HelpContentContract.View {
    private lateinit var adapter: HelpCenterAdapter

    /**
     * Current query shared by every fetch; it starts empty, and that empty string is what
     * `onCreate` sends.
     */
    private var content = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.getHelpCenter(content)
    }

    override fun initView() {
        adapter = HelpCenterAdapter(null)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isFocusable = false
        binding.recyclerView.isNestedScrollingEnabled = false
        // Load-more is disabled, so the empty `onLoadMore` below is never needed and results come
        // only from refreshes.
        binding.refreshLayout.setEnableLoadMore(false)
        initListener()
    }

    private fun initListener() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The query tracks every edit untrimmed: typing " faq " and then pulling to
                // refresh sends " faq ", while the search key sends "faq".
                content = s.toString()
                // Only spaces are stripped, so "   " hides the clear icon and " a " shows it.
                if (s.toString().replace(" ".toRegex(), "").isNotEmpty()) {
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.ivClear.visibility = View.GONE
                }
            }
        })

        //输入监听
        binding.edtSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var s = binding.edtSearch.text.toString().trim()
                KeyboardUtils.hideSoftInput(binding.edtSearch as View)
                this.content = s
                // Refreshing rather than calling the presenter directly goes through `onRefresh`,
                // so the spinner shows until `getHelpCenterSuccess` finishes it.
                binding.refreshLayout.autoRefresh()
                return@setOnEditorActionListener true
            }
            // Returning false leaves all other editor actions to their default handling.
            return@setOnEditorActionListener false
        }

        binding.ivClear.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                // Clearing the text also fires `afterTextChanged`, which resets `content` and
                // hides this icon.
                binding.edtSearch.setText("")
                content = ""
                // This fetch skips the refresh animation.
                presenter.getHelpCenter(content)
            }
        })

        binding.tvCancel.setOnClickListener {
            super.finishAfterTransition()
        }
        binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.getHelpCenter(content)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
    }

    override fun initPresenter(): HelpCenterPresenter {
        return HelpCenterPresenter(context as LifecycleOwner)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.llLoading
    }

    override fun getHelpCenterSuccess(helpCenterBeans: MutableList<HelpBean>?) {
        binding.refreshLayout.finishRefresh()
        if (helpCenterBeans.isNullOrEmpty()) {
            showViewEmpty()
        } else {
            showViewContent()
        }
        // A null or empty result is still passed on, so rows from the previous search are cleared.
        adapter.setList(helpCenterBeans)

    }

}
