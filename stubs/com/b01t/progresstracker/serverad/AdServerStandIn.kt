// Stand-in for the ad server: a small HTTP server on 127.0.0.1 answering GET /app/getAds?appKey=... with an AdDataResponse built from its fields.
package com.b01t.progresstracker.serverad

import com.common.module.model.AdDataResponse
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class AdServerStandIn {
    /** Whether the app is told to redirect to the app below. */
    var isStatusChanged = false
    var appLogo: String? = null
    var description = "Try our other app."
    var buttonText = "Progress Tracker##Open"
    /** Store URL of the app the redirect points to; null gives the store page of the asking app. */
    var playStoreUrl: String? = null

    private var server: HttpServer? = null

    /**
     * Starts serving on 127.0.0.1; port 0 takes a free port. Returns the port bound.
     */
    fun start(port: Int): Int {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        httpServer.createContext("/app/getAds") { exchange ->
            val status: Int
            val answer: String
            if (exchange.requestMethod == "GET") {
                val appKey = queryParameter(exchange.requestURI.rawQuery, "appKey")
                status = 200
                answer = Gson().toJson(buildResponse(appKey))
            } else {
                status = 405
                answer = "{}"
            }
            val bytes = answer.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        httpServer.start()
        server = httpServer
        return httpServer.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun buildResponse(appKey: String?): AdDataResponse {
        val changeStatus = AdDataResponse.ChangeStatus(
            appLogo = appLogo,
            description = description,
            buttonText = buttonText,
            playStoreUrl = playStoreUrl ?: "https://play.google.com/store/apps/details?id=$appKey"
        )
        return AdDataResponse(isStatusChanged, changeStatus)
    }

    private fun queryParameter(rawQuery: String?, name: String): String? {
        return rawQuery?.split("&")
            ?.map { it.split("=", limit = 2) }
            ?.firstOrNull { it[0] == name }
            ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
    }
}
