/*
 * Inflates the paywall dialog through its generated binding with no parent view, leaving the
 * caller to attach the root.
 */
package com.torlelia.android.vi.home

import android.view.LayoutInflater
import com.torlelia.android.vi.binding.PaywallDialogBinding

internal class PaywallDialogInflater {

    fun inflatePaywallDialog(inflater: LayoutInflater): PaywallDialogBinding =
            PaywallDialogBinding.inflate(inflater)
}
