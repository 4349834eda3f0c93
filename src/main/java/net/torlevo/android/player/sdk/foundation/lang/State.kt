/*
 * An observable holder and its writable subclass. Observers get the current value when they
 * subscribe, if there is one, and then every non-null value assigned later. A null value is stored
 * but not delivered. MutableSource lets an owner clear observers from all its state fields at once
 * by reflection.
 */
package net.torlevo.android.player.sdk.foundation.lang

import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 可观察的状态：观察者只收到非空值，订阅时立即收到当前值
 */
open class State<T>(initial: T? = null) {

    @Volatile
    protected var current: T? = initial

    /**
     * Copy-on-write, so an observer may unsubscribe while a dispatch is running.
     */
    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    open val value: T? get() = current

    /**
     * @return 取消观察的函数
     */
    fun observe(observer: (T) -> Unit): () -> Unit {
        observers += observer
        // A new observer receives the current non-null value at once.
        current?.let(observer)
        // The returned function removes this observer; calling it again does nothing more.
        return { observers -= observer }
    }

    /**
     * 观察直到 [view] 从窗口移除
     */
    fun observeUntilViewDetached(view: View, observer: (T) -> Unit) {
        // The subscription starts right away, even before the view is attached.
        val dispose = observe(observer)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // The first detach both ends the observation and removes this listener, so it
                // fires only once.
                dispose()
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    protected fun dispatch(value: T?) {
        // Observers are called on the thread that assigned the value.
        if (value != null) observers.forEach { it(value) }
    }

    protected fun clearObservers() = observers.clear()
}

/**
 * 可修改的状态，赋值时通知观察者
 */
class MutableState<T>(initial: T? = null) : State<T>(initial), MutableSource {

    override var value: T?
        get() = current
        set(value) {
            // The value is stored before observers are notified, so an observer reading value sees
            // the new one. Equal values are still dispatched.
            current = value
            dispatch(value)
        }

    /**
     * Only the observers are cleared; the last value stays readable.
     */
    override fun dispose() = clearObservers()
}

interface MutableSource {

    fun dispose()

    companion object {
        /**
         * 清除 [owner] 所有 MutableSource 字段上的观察者
         */
        @JvmStatic
        fun disposeAllSource(owner: Any) {
            var clazz: Class<*>? = owner.javaClass
            // Fields of every superclass are visited too, stopping before Any, so inherited state
            // fields are also disposed.
            while (clazz != null && clazz != Any::class.java) {
                clazz.declaredFields
                    .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                    .forEach { field ->
                        field.isAccessible = true
                        (field.get(owner) as? MutableSource)?.dispose()
                    }
                clazz = clazz.superclass
            }
        }
    }
}
