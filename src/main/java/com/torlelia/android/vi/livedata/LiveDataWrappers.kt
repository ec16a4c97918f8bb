/*
 * Builds a LiveDataWrapper, using a fresh SingleLiveEvent by default so that each value is
 * delivered once.
 */
package com.torlelia.android.vi.livedata

import androidx.lifecycle.MutableLiveData

interface LiveDataWrappers {
    companion object {
        fun <T> wrap(liveData: MutableLiveData<T> = SingleLiveEvent()): LiveDataWrapper<T> =
            LiveDataWrapper(liveData)
    }

}
