/*
 * Wraps a MutableLiveData so callers can set values and observe with a plain lambda. The observer
 * drops null values, so SingleLiveEvent.clear() never reaches the action.
 */
package com.torlelia.android.vi.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveDataWrapper<T>(private val liveData: MutableLiveData<T>) {

    fun setValue(value: T) {
        liveData.value = value
    }

    fun observe(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {
        liveData.observe(lifecycleOwner, ActionObserver(action))
    }

    private class ActionObserver<T>(private val action: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            value?.apply(action)
        }
    }

}
