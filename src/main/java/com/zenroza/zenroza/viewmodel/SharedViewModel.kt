/*
 * Holds LiveData that screens sharing one ViewModel owner use to pass values; fragmentData and
 * updateUi are writable from outside, while resultData is read-only over a private mutable field.
 */
package com.zenroza.zenroza.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {
    // 定义一个可变的 LiveData 对象，用于存储需要传递给 Fragment 的数据
    val fragmentData = MutableLiveData<Any>()
    val updateUi = MutableLiveData<Any>()

    private val _resultData = MutableLiveData<Any>()
    val resultData: LiveData<Any> get() = _resultData

    fun updateData(data: Any) {
        fragmentData.value = data
    }

    fun updateUi() {
        // Setting the value notifies active observers, so this payload serves only as a signal.
        updateUi.value = ""
    }

    fun setResultData(data: Any) {
        _resultData.value = data
    }
}
