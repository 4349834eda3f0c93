package com.zenroza.zenroza.utils.test

import com.google.gson.reflect.TypeToken

/**
 * des:深拷贝类型
 */
class DeepCopyTypeToken<T> : TypeToken<T>()
