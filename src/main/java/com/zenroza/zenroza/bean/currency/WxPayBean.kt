package com.zenroza.zenroza.bean.currency

/**
 * WeChat app-pay parameters as the server signs them; copied field by field into a PayReq.
 */
data class WxPayBean(
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    val noncestr: String?,
    val timestamp: String?,
    val sign: String?
)
