/*
 * A LiveData that delivers each setValue at most once. setValue raises the shared pending flag,
 * and every wrapped observer atomically clears it before forwarding. With several observers, only
 * the first to run gets a given value, and a re-subscribing observer gets nothing until the next
 * setValue.
 */
package com.melnetro.life.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * 订阅，当有数据改变时，分发至消息接收方
     */
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // 只有 pending 为 true 时才分发，并同时将其置为 false，保证每个值只分发一次
        super.observe(owner, t -> {
            // When this fails, the value was already consumed by another observer, or was never
            // flagged by setValue.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    //信息发送方，重写方法，发送消息前将 pending 置为 true
    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }
}
