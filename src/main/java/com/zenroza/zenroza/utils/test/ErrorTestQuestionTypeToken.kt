/*
 * Subclassing TypeToken fixes TestQuestionBean as the type argument, so Gson can read it at
 * runtime.
 */
package com.zenroza.zenroza.utils.test

import com.google.gson.reflect.TypeToken
import com.zenroza.zenroza.bean.test.TestQuestionBean

class ErrorTestQuestionTypeToken : TypeToken<TestQuestionBean>()
