/*
 * Lists question categories for one type, read from the arguments. Each onResume or retry asks the
 * presenter for the category list. getCateListSuccess builds one ConcatAdapter in which each
 * category with a sub-list gets a one-row header with its first-level name, followed by an adapter
 * of its sub-categories. Tapping a sub-category opens the question list with the type and that
 * sub-category id.
 */
package com.zenroza.zenroza.view.test.fragment

import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.GoodWrongCate
import com.zenroza.zenroza.contract.test.GoodWrongContract
import com.zenroza.zenroza.databinding.FragmentGoodWrongBinding
import com.zenroza.zenroza.presenter.test.GoodWrongCateAdapter
import com.zenroza.zenroza.presenter.test.GoodWrongPresenter
import com.zenroza.zenroza.view.test.activity.TestListActivity
import ezy.ui.layout.LoadingLayout

/**
 * A page of the wrong book (type 2) or the good book (type 1): each first-level category with its
 * sub-categories and their question counts. A sub-category opens its question list.
 */
class GoodWrongFragment : StatusFragment<GoodWrongPresenter, FragmentGoodWrongBinding>(FragmentGoodWrongBinding::inflate),
    GoodWrongContract.View {
    private var type = 2

    companion object {
        @JvmStatic
        fun newInstance(type: Int): GoodWrongFragment {
            val fragment = GoodWrongFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    override fun init() {
        // A missing argument falls back to 2.
        type = arguments?.getInt("type", 2) ?: 2
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
    }

    /** Reloaded on each return, as practising or removing changes the counts. */
    override fun onResume() {
        super.onResume()
        presenter.getCateList(type)
    }

    override fun retry() {
        presenter.getCateList(type)
    }

    override fun initPresenter(): GoodWrongPresenter = GoodWrongPresenter(this)

    override fun getMultiplesStatusView(): LoadingLayout = binding.loadingLayout

    override fun getCateListSuccess(cateList: List<GoodWrongCate>) {
        val adapters = mutableListOf<RecyclerView.Adapter<*>>()
        for (cate in cateList) {
            // A category with a null sub-list gets neither a header nor rows.
            val subs = cate.list ?: continue
            // Header: a single-item adapter holding the first-level name.
            adapters.add(object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_cate, mutableListOf(cate.fCateName)) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_cate, item)
                }
            })
            adapters.add(GoodWrongCateAdapter().apply {
                setList(subs)
                setOnItemClickListener { _, _, position -> TestListActivity.start(context, type, data[position].sCateId) }
            })
        }
        // A new ConcatAdapter replaces the whole list on every reload.
        binding.recyclerview.adapter = ConcatAdapter(adapters)
        // Empty when no category had a sub-list, including when cateList itself is empty.
        if (adapters.isEmpty()) showViewEmpty()
    }
}
