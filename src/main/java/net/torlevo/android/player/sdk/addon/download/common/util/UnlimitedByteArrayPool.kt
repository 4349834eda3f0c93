/*
 * Hands out byte buffers, reusing released ones first and allocating a fresh 16KB array only when
 * none are queued. Both methods lock the object, so the one deque is shared across threads.
 */
package net.torlevo.android.player.sdk.addon.download.common.util

import androidx.core.util.Pools
import java.util.ArrayDeque

/** @property sBuffers 数量超过 4 个时，其余的会被自动释放 */
internal object UnlimitedByteArrayPool : Pools.Pool<ByteArray> {
    private val sBuffers: ArrayDeque<ByteArray> = ArrayDeque()

    /** @property byteArray 大小固定为 16KB */
    @Synchronized
    override fun acquire(): ByteArray {
        return if (sBuffers.isNotEmpty()) {
            sBuffers.poll()
        } else {
            ByteArray(16 * 1024)
        }
    }

    @Synchronized
    override fun release(byteArray: ByteArray): Boolean {
        val res = sBuffers.offer(byteArray)

        // Trims from the head, so the oldest queued buffers are dropped and the newest, including
        // the one just offered, are kept.
        while (sBuffers.size > 4) sBuffers.poll()

        return res
    }
}
