/*
 * Immutable description of an on-demand video, with the account credentials and viewer details
 * used to play it, built through Kotlin builders. Builder.mainAccount and Builder.viewerParam only
 * build and return their values; the block must assign them. build throws IllegalArgumentException
 * when authentication is unset, while videoId quietly defaults to an empty string.
 */
package net.torlevo.android.player.business.scene.common.model.vo

/**
 * 点播资源
 */
data class PLVVodMediaResource(
    val videoId: String,
    val authentication: PLVVodAuthentication,
    val viewerParam: PLVViewerParam,
    val localVideoSearchPaths: List<String> = emptyList(),
) : PLVMediaResource() {

    class Builder {
        var videoId: String = ""
        /**
         * Null until assigned; build fails on null.
         */
        var authentication: PLVVodAuthentication? = null
        var viewerParam: PLVViewerParam = PLVViewerParam()
        var localVideoSearchPaths: List<String> = emptyList()

        /**
         * Does not set authentication; use authentication = mainAccount { userId = ...; secretKey
         * = ... }.
         */
        fun mainAccount(block: PLVVodMainAccountAuthentication.Builder.() -> Unit): PLVVodMainAccountAuthentication =
            PLVVodMainAccountAuthentication.Builder().apply(block).build()

        /**
         * Returns a value without storing it; assign it to the viewerParam property to take
         * effect.
         */
        fun viewerParam(block: PLVViewerParam.Builder.() -> Unit): PLVViewerParam =
            PLVViewerParam.Builder().apply(block).build()

        fun build(): PLVVodMediaResource = PLVVodMediaResource(
            videoId,
            requireNotNull(authentication) { "authentication is required" },
            viewerParam,
            localVideoSearchPaths
        )
    }
}

/**
 * 点播鉴权
 */
abstract class PLVVodAuthentication {
    /**
     * The id and key that token signing combines with the video id.
     */
    abstract val userIdOrAppId: String
    abstract val secretKey: String
}

/**
 * 主账号鉴权
 */
data class PLVVodMainAccountAuthentication(
    val userId: String,
    override val secretKey: String
) : PLVVodAuthentication() {

    /**
     * A main account signs with its user id.
     */
    override val userIdOrAppId: String get() = userId

    class Builder {
        var userId: String = ""
        var secretKey: String = ""

        /**
         * Missing fields stay empty strings.
         */
        fun build() = PLVVodMainAccountAuthentication(userId, secretKey)
    }
}

/**
 * 观看者信息
 */
data class PLVViewerParam(
    val viewerId: String = "",
    val viewerName: String = "",
    val extraViewerParam: String? = null,
) {
    class Builder {
        var viewerId: String = ""
        var viewerName: String = ""
        var extraViewerParam: String? = null

        fun build() = PLVViewerParam(viewerId, viewerName, extraViewerParam)
    }
}
