/*
 * Unchecked exception carrying a business error; when no message is given, the error's description
 * is used instead.
 */
package net.torlevo.android.player.business.scene.common.player.error

class PLVMediaPlayerBusinessException(
    val error: PLVMediaPlayerBusinessError,
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message ?: error.description, cause) {

    constructor(business: PLVMediaPlayerBusinessError, msg: String) : this(business, msg, null)

    /**
     * A cause without a message leaves the message null, so the description applies.
     */
    constructor(business: PLVMediaPlayerBusinessError, throwable: Throwable) : this(business, throwable.message, throwable)
}
