/*
 * Bit-rate value objects.
 */
package net.torlevo.android.player.business.scene.common.model.vo

/**
 * 码率：index 从 0 开始，对应视频信息中各码率地址的下标
 */
data class PLVMediaBitRate(
    val index: Int,
    val name: String,
) {
    companion object {
        private val NAMES = listOf("流畅", "高清", "超清")

        /**
         * Index -1 marks automatic choice and matches no list position.
         */
        @JvmField
        val BITRATE_AUTO = PLVMediaBitRate(-1, "自动")

        @JvmStatic
        fun ofIndex(index: Int): PLVMediaBitRate = PLVMediaBitRate(index, NAMES.getOrElse(index) { "码率${index + 1}" })
    }
}
