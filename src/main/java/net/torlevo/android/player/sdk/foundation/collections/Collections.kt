/*
 * Collection helpers: a vararg list builder, and a lazy sequence wrapper for Java callers.
 */
package net.torlevo.android.player.sdk.foundation.collections

/**
 * The result is a new list built from the vararg array.
 */
fun <T> listOf(vararg elements: T): List<T> = elements.toList()

/**
 * 供 Java 使用的惰性序列
 */
class PLVSequences<T> private constructor(private val sequence: Sequence<T>) {

    // Nothing runs here; transforms run only when forEach walks the sequence.
    fun <R> map(transform: (T) -> R): PLVSequences<R> = PLVSequences(sequence.map(transform))

    // Each call walks the wrapped iterable again and runs every queued map for each element.
    fun forEach(action: (T) -> Unit) = sequence.forEach(action)

    companion object {
        @JvmStatic
        fun <T> wrap(iterable: Iterable<T>): PLVSequences<T> = PLVSequences(iterable.asSequence())
    }
}
