/*
 * setValue raises a pending flag, and each wrapped observer clears it with compareAndSet before
 * delivering. Only the first observer to see a value receives it, and a later subscription finds
 * the flag already cleared. postValue from a background thread still ends in this setValue on the
 * main thread.
 */
package com.allator.logic

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData, отдающая каждое значение наблюдателю один раз (повторная подписка его не получает)
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
