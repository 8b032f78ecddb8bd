package com.b01t.progresstracker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.b01t.progresstracker.activities.MainActivity
import com.b01t.progresstracker.activities.SplashActivity
import com.b01t.progresstracker.datalayers.database.ProjectDao
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.ProjectTable
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test plumbing: a fresh app per test, started the way the launcher starts it. */
object TestSupport {
    const val DAY = 24L * 60 * 60 * 1000

    /** Clears the singletons a previous test left and runs the manifest's initializers. */
    fun freshApp() {
        setStatic(ProjectListDatabase::class.java, "INSTANCE", null)
        setStatic(AppInitializer::class.java, "sInstance", null)
        setStatic(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        setStatic(WorkManagerImpl::class.java, "sDefaultInstance", null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.b01t.progresstracker.androidx-startup")
    }

    private fun setStatic(type: Class<*>, name: String, value: Any?) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }

    fun dao(): ProjectDao = ProjectListDatabase.getDataBase(RuntimeEnvironment.getApplication()).projectDao()

    fun addProject(name: String, startOffsetDays: Long = -1, deadlineOffsetDays: Long = 10,
                   progress: Int = 0, star: Boolean = false, description: String = ""): ProjectTable {
        val now = System.currentTimeMillis()
        val project = ProjectTable(0, name, progress, now + startOffsetDays * DAY, now + deadlineOffsetDays * DAY,
            description, 0, star)
        project.id = dao().insertProject(project).toInt()
        return project
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays the screen out (phone size) so lists and pagers bind their rows and pages. */
    fun layout(activity: Activity) {
        measure(activity.window.decorView)
        idle()
    }

    /** The row view a list shows at [position], after laying the list out. */
    fun row(list: RecyclerView, position: Int): View {
        measure(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun measure(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Lets background work (Room's live queries, coroutines) finish until cond holds. */
    fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached")
            Thread.sleep(20)
        }
    }

    /** Launches the launcher activity and follows the app to MainActivity. */
    fun startApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return follow(splash, MainActivity::class.java)
    }

    /** Builds the activity that [from] started last; it must be of [type]. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T = open(from, type).get()

    /** As [follow], keeping the controller to drive the activity's lifecycle. */
    fun <T : Activity> open(from: Activity, type: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /** The texts the screen shows. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
