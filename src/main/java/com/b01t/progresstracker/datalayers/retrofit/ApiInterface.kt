/*
 * Retrofit GET endpoint that fetches ad data, filtered by an optional app key query parameter.
 */
package com.b01t.progresstracker.datalayers.retrofit

import com.common.module.model.AdDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiInterface {
    @GET("/app/getAds")
    fun getServerAdsUsingAppKey(@Query("appKey") appKey: String?): Call<AdDataResponse>?
}
