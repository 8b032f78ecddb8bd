/*
 * Sets up process-wide state when the process starts: the shared instance, MultiDex, AppPref and
 * the screen size. It then registers for app-level lifecycle events so the app-open ad can be
 * re-enabled whenever the whole app goes to the background.
 */
package com.b01t.progresstracker.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import base.BaseActivity
import com.common.module.storage.AppPref
import app.dialogs.AppConfig
import app.dialogs.updateScreenSize
import java.util.Date
import java.util.Random

class BaseApplication : MultiDexApplication(), LifecycleEventObserver {
    companion object {
        lateinit var instance: BaseApplication
        private var appActive = true
        fun isAppActive() = appActive
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            // ON_STOP comes from ProcessLifecycleOwner, so it fires when the whole app goes to the
            // background, not per activity. The app-open ad is re-enabled then unless
            // AppConfig.flag is set.
            Lifecycle.Event.ON_STOP -> {

                if (!AppConfig.flag) {
                    BaseActivity.setAppOpenAdEnabled(true)
                }

            }
            else -> {
            }
        }
    }

    /**
     * Returns the current epoch time in whole seconds, reduced modulo Int.MAX_VALUE so it fits in
     * an Int. For example, 1,700,000,000,000 ms becomes 1,700,000,000. If an exception occurs, it
     * falls back to a random value from 10 to 9008.
     */
    fun generateUniqueId(): Int {
        return try {
            (Date().time / 1000L % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            Random().nextInt(8999) + 10
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code that runs later in onCreate can already reach
        // BaseApplication.instance.
        instance =this
        MultiDex.install(this)
        AppPref.initialize(this)
        updateScreenSize()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

}
