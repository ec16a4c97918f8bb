/*
 * Callback that receives one three-axis reading as x, y and z doubles.
 */
package com.torlelia.android.vi.device

interface VectorSensorListener{
    fun onVectorReceived(x: Double,y: Double,z: Double)
}
