/*
 * Base presenter that holds its view through a soft reference and exposes it as a dynamic proxy in
 * the public view field. attachView builds the proxy over every interface implemented by the
 * view's class and its superclasses; after detachView clears the reference, calls through view no
 * longer reach the destroyed view.
 */
package com.zenroza.base.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.zenroza.base.contract.BasicsMVPContract;

import java.lang.ref.SoftReference;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class BasicsMVPPresenter<T extends BasicsMVPContract.View> implements BasicsMVPContract.Presenter<T> {
    public LifecycleOwner lifecycleOwner;

    //软引用接口
    private SoftReference<T> mReferenceView;

    public BasicsMVPPresenter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    //使用一个T指向 软引用当中的view 通过attach和detach 达到自动绑定，防止内存泄露和崩溃的问题
    public T view;

    @Override
    public void attachView(T view) {
        mReferenceView = new SoftReference<>(view);

        // The proxy checks the reference on each call; once it is gone, equals returns false,
        // hashCode 0, toString a blank string and any other method null, so view calls made after
        // detach are dropped.
        this.view = (T) Proxy.newProxyInstance(view.getClass().getClassLoader(), getAllInterfaces(view.getClass()), (proxy, method, args) -> {

            //release回收掉之后 里面该包含的所有引用都已经释放了
            if (mReferenceView == null || mReferenceView.get() == null) {
                //如果这里不对功能做处理，  程序走到这里 就直接GG了
                //给一个默认返回值
                switch (method.getName()) {
                    case "equals":
                        return false;
                    case "hashCode":
                        return 0;
                    case "toString":
                        return "";
                }
                return null;
            }

            //执行 正常的对象调用持有
            return method.invoke(mReferenceView.get(), args);
        });
    }

    @Override
    public void detachView() {
        mReferenceView.clear();
        mReferenceView = null;
    }

    private static Class<?>[] getAllInterfaces(Class<?> cls) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        // Walks the superclass chain because getInterfaces lists only interfaces declared directly
        // on that class; the LinkedHashSet drops repeats, which Proxy.newProxyInstance would
        // reject.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            interfaces.addAll(Arrays.asList(c.getInterfaces()));
        }
        return interfaces.toArray(new Class<?>[0]);
    }
}
