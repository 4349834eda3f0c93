package net.torlevo.android.player.sdk.addon.download.vod.model.database.converter

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.sdk.addon.download.common.model.database.converter.RoomJsonConverter

/**
 * 码率和json的转换器
 *
 */
internal class PLVMediaBitRateConverter : RoomJsonConverter<PLVMediaBitRate>(PLVMediaBitRate::class.java)
