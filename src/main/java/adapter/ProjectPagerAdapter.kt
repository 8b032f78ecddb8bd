/*
 * Supplies ViewPager2 pages, each a ProjectListFragment built from the host activity and its page
 * index, with the page count fixed at construction.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tasks.ui.ProjectListFragment
import com.b01t.progresstracker.activities.ProjectListActivity

class ProjectPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val activity: ProjectListActivity,
    private val itemCount: Int,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Each page index becomes the fragment's position argument, so page 1 gets position 1.
        return ProjectListFragment.newInstance(
            activity,
            position
        )
    }

    override fun getItemCount(): Int {
        return itemCount
    }
}
