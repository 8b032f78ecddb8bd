/*
 * Supplies ViewPager2 pages, each a SubTaskFragment given the host activity, page index,
 * projectId, filter, this fragment manager and a shared TaskDetailsFragment; the page count comes
 * from the constructor.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tasks.ui.SubTaskFragment
import app.tasks.ui.TaskDetailsFragment
import com.b01t.progresstracker.activities.TaskDetailsActivity

class TaskPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val itemCount: Int,
    private val context: TaskDetailsActivity,
    private val projectId: Int,
    private val filter: Int,
    private val taskFragment: TaskDetailsFragment
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Every page receives the same projectId, filter and taskFragment; only the position
        // differs.
        return SubTaskFragment.newInstance(
            context,
            position,
            projectId,
            filter,
            fragmentManager,
            taskFragment
        )
    }

    override fun getItemCount(): Int {
        return itemCount
    }
}
