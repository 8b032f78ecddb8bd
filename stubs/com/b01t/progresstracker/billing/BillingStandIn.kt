// Stand-in for the Play billing client: a store in which this install owns no product, so every purchase answers unpaid.
package com.b01t.progresstracker.billing

import android.app.Activity

object BillingStandIn {

    /**
     * Products this install has bought. Nothing can be paid for here, so it stays empty.
     */
    private val ownedProducts = mutableSetOf<String>()

    /**
     * Answers on the activity's main thread whether productId is owned after the purchase flow.
     */
    fun launchPurchase(activity: Activity, productId: String, onResult: (isPurchased: Boolean) -> Unit) {
        activity.runOnUiThread { onResult(ownedProducts.contains(productId)) }
    }
}
