/*
 * Presenter for the test-result screen, tied to a lifecycle owner through StatusPresenter and
 * implementing the TestAnalyzeContract presenter for its view.
 */
package com.zenroza.zenroza.presenter.test.common

import androidx.lifecycle.LifecycleOwner
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.contract.test.common.TestAnalyzeContract

/**
 * 测试结果Presenter实现层，处理View的需求
 */
class TestAnalyzePresenter(lifecycleOwner: LifecycleOwner) :
    StatusPresenter<TestAnalyzeContract.View>(lifecycleOwner),
    TestAnalyzeContract.Presenter {

    override fun getData() {

    }
}
