/*
 * Backs a ViewPager2 with a fixed number of pages, building each page's ProjectTaskFragment on
 * demand from its position plus the activity, project id and tab type given at construction; the
 * page count is never derived from data.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.b01t.progresstracker.activities.ProjectDetailActivity
import app.tasks.ui.ProjectTaskFragment

class ProjectPagerAdapter2(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val activity: ProjectDetailActivity,
    private val itemCount: Int,
    private val projectId: Int,
    private val tabType: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = itemCount

    override fun createFragment(position: Int): Fragment {
        return ProjectTaskFragment.newInstance(activity, position, projectId, tabType)
    }
}
