/*
 * Shows one test question by id. The start helper puts questionId and commentId into the intent,
 * and initView reads them back. onCreate asks the presenter for the question, and the success
 * callback picks a fragment to host it. Group questions go to SequenceMultiTestFragment and others
 * to SequenceSingleTestFragment, both with mode 4 and the commentId.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.TestQuestionDetailContract
import com.zenroza.zenroza.databinding.ActivityTestQuestionDetailBinding
import com.zenroza.zenroza.presenter.test.TestQuestionDetailPresenter
import com.zenroza.zenroza.view.test.fragment.SequenceMultiTestFragment
import com.zenroza.zenroza.view.test.fragment.SequenceSingleTestFragment

// 试题详情界面
class TestQuestionDetailActivity : BasicsMVPActivity<TestQuestionDetailPresenter, ActivityTestQuestionDetailBinding>(ActivityTestQuestionDetailBinding::inflate), TestQuestionDetailContract.View {
    private var questionId = 0
    private var commentId = 0

    companion object {
        @JvmStatic
        fun start(context: Context, questionId: Int, commentId: Int) {
            val intent = Intent(context, TestQuestionDetailActivity::class.java)
            intent.putExtra("questionId", questionId)
            intent.putExtra("commentId", commentId)
            context.startActivity(intent)
        }
    }

    override fun initPresenter(): TestQuestionDetailPresenter {
        return TestQuestionDetailPresenter(this)
    }

    override fun initView() {
        initTitle("题目详情")
        questionId = intent.getIntExtra("questionId", 0)
        commentId = intent.getIntExtra("commentId", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // questionId is set only in initView, and a missing extra gives 0, so the request can go
        // out with id 0.
        presenter.getQuestionDetail(questionId)
    }

    override fun getQuestionDetailSuccess(testQuestionBean: TestQuestionBean) {
        // A group question is shown only when its type is 0. For example, isGroup 1 with type 2
        // closes the screen, while isGroup 0 skips this check whatever its type.
        if (testQuestionBean.isGroup == 1 && testQuestionBean.type != 0) {
            showToast("暂不支持查看组合小题详情")
            finish()
            return
        }
        val fragment = if (testQuestionBean.isGroup == 1) {
            SequenceMultiTestFragment.newInstance(testQuestionBean, 4, commentId, questionId)
        } else {
            SequenceSingleTestFragment.newInstance(testQuestionBean, 4, commentId)
        }
        // This uses replace, not add, so each success callback swaps the fragment in
        // flContainer.
        supportFragmentManager.beginTransaction().replace(binding.flContainer.id, fragment).commit()
    }
}
