/*
 * Callback interface taking one boolean status for ad loading.
 */
package com.b01t.progresstracker.datalayers.serverad

interface OnAdLoaded {
    fun adLoad(status: Boolean)
}
