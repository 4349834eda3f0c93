/*
 * Remembers the last values passed per owner and key, so callers can act only when inputs change.
 * Stores live in a WeakHashMap keyed by owner, so an owner's entries go away once the owner is
 * collected. Handles for the same owner and key share one slot.
 */
package net.torlevo.android.player.sdk.foundation.lang

import java.util.WeakHashMap

/**
 * 按 (owner, key) 记住上一次的值，首次比较总视为变化
 */
class PLVRememberState private constructor(
    private val store: MutableMap<String, List<Any?>>,
    private val key: String
) {

    fun compareLastAndSet(vararg values: Any?): PLVRememberStateCompareResult {
        // 集合按快照保存，原地修改的集合也能比较出变化
        val current = values.map { if (it is Collection<*>) it.toList() else it }
        synchronized(store) {
            // On the first call the key is absent, so changed is true and last is null; repeating
            // the same values next returns false.
            val changed = !store.containsKey(key) || store[key] != current
            val last = store.put(key, current)
            return PLVRememberStateCompareResult(last, current, changed)
        }
    }

    companion object {
        private val states = WeakHashMap<Any, MutableMap<String, List<Any?>>>()

        @JvmStatic
        fun rememberStateOf(owner: Any, key: String): PLVRememberState = synchronized(states) {
            PLVRememberState(states.getOrPut(owner) { HashMap() }, key)
        }
    }
}

class PLVRememberStateCompareResult(
    val last: List<Any?>?,
    val current: List<Any?>,
    val changed: Boolean
) {
    /**
     * The action runs only when changed is true.
     */
    fun ifNotEquals(action: (PLVRememberStateCompareResult) -> Unit) {
        if (changed) action(this)
    }
}
