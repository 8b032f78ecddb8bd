/*
 * Sends each message to logcat at debug level under the given tag.
 */
package h2

import android.util.Log

object EventLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
