/*
 * Holds values shared across the app: the ad-data file name, the screen size stored at runtime and
 * used to size dialogs, and fixed keys and paths.
 */
package app.dialogs

import android.os.Environment
import java.io.File

object AppConfig {
    val adDataFileName = "adDataFile"
    var screenWidth = 0
    var screenHeight = 0
    val launchedFromNotifKey = "launchedFromNotif"
    var flag = false
    private val appDirectory = Environment.getExternalStorageDirectory().toString() + File.separator + "Photo Blender"
    private val imagesDirectory = "$appDirectory${File.separator}Photo Blender Images"
    private val tempDirectory = "$appDirectory${File.separator}.temp"

}
