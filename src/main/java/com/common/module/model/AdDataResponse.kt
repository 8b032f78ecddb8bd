package com.common.module.model

/**
 * The ad server's answer for this app: whether the app is to redirect, and the app it points to.
 */
class AdDataResponse(
    var isStatusChanged: Boolean = false,
    var changeStatus: ChangeStatus? = null
) {
    class ChangeStatus(
        var appLogo: String? = null,
        var description: String? = null,
        // "Name##Label", or just the button label.
        var buttonText: String? = null,
        var playStoreUrl: String? = null
    )
}
