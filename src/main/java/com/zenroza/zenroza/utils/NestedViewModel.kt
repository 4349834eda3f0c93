/*
 * A ViewModel that relays scroll requests between nested lists through LiveData. Writers call the
 * two scroll methods, and observers of the read-only LiveData fields perform the scroll.
 */
package com.zenroza.zenroza.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NestedViewModel:ViewModel(){
    private val _parentScrollEvent = MutableLiveData<Int>()
    val parentScrollEvent: LiveData<Int> = _parentScrollEvent
    private val _childScrollEvent = MutableLiveData<Pair<Int, Int>>()
    val childScrollEvent: LiveData<Pair<Int, Int>> = _childScrollEvent

    fun scrollParentTo(position: Int) {
        // setValue must run on the main thread. Observers see only the latest position, and
        // setting the same position again still notifies them.
        _parentScrollEvent.value = position
    }
    fun scrollChildTo(parentPos: Int, childPos: Int) {
        // The pair holds the parent position first, then the child position within that parent.
        _childScrollEvent.value = Pair(parentPos, childPos)
    }
}
