package com.zenroza.zenroza.view.scan

/**
 * Kinds of scanned content; detectQrCodeType returns TEXT when no other kind matches.
 */
enum class QrCodeType {
    URL,            // 网页链接
    PHONE,          // 电话号码
    EMAIL,          // 电子邮件
    GEO,            // 地理位置
    WIFI,           // Wi-Fi配置
    CONTACT,        // 联系人信息
    MARKET_LINK,    // 应用市场下载链接
    SOCIAL_MEDIA,   // 社交媒体链接
    TEXT            // 普通文本（无法识别的类型）
}
