/*
 * Builds the ban notice: 0 means a permanent restriction, and any other value goes through
 * getLocalDate and is shown as the lift date in yy年MM月dd日 form.
 */
package com.zenroza.zenroza.utils

import org.threeten.bp.format.DateTimeFormatter

object TipUtils {
    /**
     * 获取 提示 封禁信息
     * @param agingSeconds 封禁时效 没有封禁时效即为 0
     */
    @JvmStatic
    fun getBannedInfo(agingSeconds:Long):String = if (agingSeconds == 0L) {
        "您的账户目前处于封禁状态，该功能永久受限，如疑问可通过“意见反馈”联系我们。"
    } else {
        "您的账户目前处于封禁状态，该功能受限，账户将于${(LocalTimeUtil.getLocalDate(agingSeconds)).format(
            DateTimeFormatter.ofPattern("yy年MM月dd日"))}解除封禁。"
    }
}
