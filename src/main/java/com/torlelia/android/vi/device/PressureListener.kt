/*
 * Callback that receives each pressure reading as an integer.
 */
package com.torlelia.android.vi.device

interface PressureListener{
    fun onPressureChanged(pressure : Int)
}
