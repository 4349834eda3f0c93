/*
 * Holds the one Retrofit-built Api, created lazily and thread-safely on first access.
 */
package com.zenroza.zenroza.net

import com.zenroza.base.dao.factory.RetrofitFactory
import com.zenroza.zenroza.api.Api

/**
 * 接口服务，Api 由 RetrofitFactory 创建（首次使用时）
 */
object NetService {
    val api: Api by lazy { RetrofitFactory.getInstance().create(Api::class.java) }
}
