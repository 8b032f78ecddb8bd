package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

class AppPref private constructor(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("AppPref", Context.MODE_PRIVATE)

    /**
     * Reads key as the type of default; default comes back when the key is not stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T? {
        return when (default) {
            is Boolean -> sharedPreferences.getBoolean(key, default)
            is Int -> sharedPreferences.getInt(key, default)
            is Long -> sharedPreferences.getLong(key, default)
            is Float -> sharedPreferences.getFloat(key, default)
            is String -> sharedPreferences.getString(key, default)
            else -> default
        } as T?
    }

    companion object {
        private var appPref: AppPref? = null

        /**
         * Must run before getInstance; BaseApplication calls it in onCreate.
         */
        fun initialize(context: Context) {
            appPref = AppPref(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): AppPref = appPref!!
    }
}
