/*
 * An immutable millisecond length, compared and hashed by its millisecond value.
 */
package net.torlevo.android.player.sdk.foundation.lang

/**
 * 时间长度，以毫秒保存
 */
class Duration private constructor(private val millis: Long) : Comparable<Duration> {

    fun toMillis(): Long = millis

    override fun compareTo(other: Duration): Int = millis.compareTo(other.millis)

    override fun equals(other: Any?): Boolean = other is Duration && other.millis == millis

    override fun hashCode(): Int = millis.hashCode()

    override fun toString(): String = "${millis}ms"

    companion object {
        @JvmStatic
        fun millis(millis: Long): Duration = Duration(millis)

        @JvmStatic
        fun seconds(seconds: Long): Duration = Duration(seconds * 1000)
    }
}
