package base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dialogs.writeAdDataFile
import com.b01t.progresstracker.R
import com.b01t.progresstracker.billing.BillingStandIn
import com.b01t.progresstracker.datalayers.retrofit.ApiInterface
import com.b01t.progresstracker.datalayers.serverad.OnAdLoaded
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.gson.Gson
import listeners.ProjectItemListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseActivity : AppCompatActivity() {

    /**
     * The callback an ad hands back to when it closes; null when the screen needs none.
     */
    abstract fun getAdListener(): ProjectItemListener?

    /**
     * A colour resource for the status bar; null keeps the theme's colour.
     */
    abstract fun getStatusBarColor(): Int?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getStatusBarColor()?.let {
            window.statusBarColor = ContextCompat.getColor(this, it)
        }
    }

    fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Fetches this app's ad data from the ad server, saves it in the ad data file and stores its
     * isStatusChanged, then reports on the main thread: true with a body, false otherwise.
     */
    fun loadAdConfig(listener: OnAdLoaded) {
        val apiInterface = Retrofit.Builder()
            .baseUrl(getString(R.string.ad_server_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
        val mainHandler = Handler(Looper.getMainLooper())
        apiInterface.getServerAdsUsingAppKey(packageName)?.enqueue(object : Callback<AdDataResponse> {
            override fun onResponse(call: Call<AdDataResponse>, response: Response<AdDataResponse>) {
                val body = response.body()
                if (body != null) {
                    writeAdDataFile(this@BaseActivity, Gson().toJson(body))
                    AppPref.getInstance().sharedPreferences.edit()
                        .putBoolean("isStatusChanged", body.isStatusChanged).apply()
                }
                mainHandler.post { listener.adLoad(body != null) }
            }

            override fun onFailure(call: Call<AdDataResponse>, t: Throwable) {
                t.printStackTrace()
                mainHandler.post { listener.adLoad(false) }
            }
        })
    }

    /**
     * Buys the remove-ads product through the billing client and stores whether it is owned.
     */
    fun startPurchase() {
        BillingStandIn.launchPurchase(this, getString(R.string.remove_ads_product_id)) { isPurchased ->
            AppPref.getInstance().sharedPreferences.edit()
                .putBoolean("REMOVE_ADS_KEY", isPurchased).apply()
        }
    }

    companion object {
        private var appOpenAdEnabled = false

        @JvmStatic
        fun setAppOpenAdEnabled(enabled: Boolean) {
            appOpenAdEnabled = enabled
        }
    }
}
