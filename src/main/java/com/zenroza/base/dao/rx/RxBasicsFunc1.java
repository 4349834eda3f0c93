/*
 * Suited to flatMap after a Retrofit call: passes a BasicsResponse on when its code is 200, 210 or
 * 230, and otherwise emits an ApiException carrying the response code and message, which
 * RxBasicsObserver.onError then handles.
 */
package com.zenroza.base.dao.rx;

import com.zenroza.base.dao.exception.ApiException;
import com.zenroza.base.dao.po.BasicsResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Rx function 基础 api 方法返回数据处理及状态码判断
 *
 * @param <T>
 */
public class RxBasicsFunc1<T extends BasicsResponse<?>> implements Function<T, Observable<T>> {

    @Override
    public Observable<T> apply(T response) throws Exception {
        // 非成功状态码转为 ApiException
        if (response.getCode() != 200 &&
                response.getCode() != 210 &&
                response.getCode() != 230) {
            return Observable.error(new ApiException(response.getCode(), response.getMsg()));
        }
        return Observable.just(response);
    }
}
