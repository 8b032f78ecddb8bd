// Stand-in for the ads layer: loads and shows no ad, leaves each ad container empty and lets every caller go on.
package app.dialogs

import android.app.Activity
import android.view.View
import base.BaseActivity

object ActivityHelper {

    fun initAds(activity: Activity) {}

    /** No ad network here, so ads are never enabled. */
    fun isAdsEnabled(): Boolean = false

    fun loadAd(activity: Activity, container: View) = hideContainer(container)

    fun loadBannerAd(activity: Activity, container: View) = hideContainer(container)

    fun loadSmallBannerAd(activity: Activity, container: View) = hideContainer(container)

    fun loadNativeAd(activity: Activity, container: View, isLarge: Boolean) = hideContainer(container)

    fun setUpContainer(activity: Activity, container: View) = hideContainer(container)

    fun loadInterstitialAd(activity: Activity) {}

    fun preload(activity: Activity) {}

    fun setUpActivity(activity: Activity) {}

    /** No interstitial to show: hands straight back as if it had closed. */
    fun showInterstitialAd(activity: Activity) {
        (activity as? BaseActivity)?.getAdListener()?.onComplete()
    }

    fun onActivityBackPressed(activity: Activity) {}

    fun onExit(activity: Activity) {}

    /** No exit ad to show: closes the screen as a confirmed exit would. */
    fun showExitDialog(activity: Activity) {
        activity.finish()
    }

    /** No ad network, so there is no consent form to show. */
    fun showConsentForm(activity: Activity) {}

    /** An unfilled ad slot takes no room. */
    private fun hideContainer(container: View) {
        container.visibility = View.GONE
    }
}
