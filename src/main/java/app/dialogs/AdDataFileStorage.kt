/*
 * Keeps one ad-data text file in the app's private data directory, at a path built the same way by
 * all three functions: written whole, read back as UTF-8, or removed.
 */
package app.dialogs

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.Writer

fun deleteAdDataFile(context: Context) {
    val file =
        File("${context.applicationInfo.dataDir}/${AppConfig.adDataFileName}")
    if (file.exists()) {
        file.delete()
    }
}

fun readAdDataFile(context: Context): String {
    // Stays empty when the file is missing or unreadable, because FileNotFoundException is an
    // IOException and is caught below.
    var adsJsonObject = ""
    try {
        val file = File("${context.applicationInfo.dataDir}/${AppConfig.adDataFileName}")
        val inputStream = FileInputStream(file)
        val available = inputStream.available()
        val bytes = ByteArray(available)
        inputStream.read(bytes)
        inputStream.close()
        adsJsonObject = String(bytes, Charsets.UTF_8)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return adsJsonObject
}

fun writeAdDataFile(context: Context, mJsonResponse: String) {
    try {
        // FileWriter opens without append, so each call replaces the whole file instead of adding
        // to it.
        val fileWriter: Writer =
            FileWriter("${context.applicationInfo.dataDir}/${AppConfig.adDataFileName}")
        fileWriter.write(mJsonResponse)
        fileWriter.flush()
        fileWriter.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }

}
