/*
 * One shared pending flag gates delivery. setValue raises the flag and each wrapped observer
 * clears it before forwarding. With several observers, only the first to run gets the value, and
 * redelivery after a lifecycle restart is dropped.
 */
package com.torlelia.android.vi.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torlelia.android.vi.log.AppLogger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData class that only sends a change event to an observer once.
 * This is used by the LiveDataWrapper class.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            AppLogger.warn(
                TAG,
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * This still raises pending, so the next observer to run receives null.
     */
    fun clear() {
        setValue(null)
    }

}
