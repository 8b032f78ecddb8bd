/*
 * Binds ProjectTable rows into compact project cards. They use the same name, percentage, locked
 * progress bar, deadline, star, folder icon and days-remaining logic as the full card, but with
 * their own backgrounds and no options row or selection state. Card and star taps go to
 * CompletionListener with the bound position. updateProjects swaps the list and rebinds
 * everything.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProjectCompactItemBinding
import app.dialogs.daysBetween
import app.dialogs.formatDaysRemaining
import app.dialogs.formatSlashDate
import app.dialogs.getProgressState
import listeners.CompletionListener
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectTable
import java.util.Date

class ProjectCompactAdapter(
    private var lstProject: List<ProjectTable>,
    private var itemClickInterface: CompletionListener,
    private var context: Context
) : RecyclerView.Adapter<ProjectCompactAdapter.ProjectCompactViewHolder>() {
    inner class ProjectCompactViewHolder(val binding: ProjectCompactItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Shared across rows; set just before each onStarChanged call to the inverse of the tapped
     * item's isStar at bind time.
     */
    private var starToggled = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ProjectCompactViewHolder, position: Int) {
        val data = lstProject[position]

        holder.binding.tvProjectName.text = data.projectName
        // A TextView scrolls a marquee-ellipsized text only while selected, so this lets long
        // project names scroll.
        holder.binding.tvProjectName.isSelected = true
        holder.binding.tvPercentage.text = "${data.projectProcessPercentage}%"
        // Consuming every touch keeps the bar display-only.
        holder.binding.progressBar.setOnTouchListener { _, _ ->
            true
        }
        holder.binding.progressBar.progress = data.projectProcessPercentage
        holder.binding.tvDeadline.text = formatSlashDate(data.projectDeadlineDate)

        if (data.isStar) {
            holder.binding.ivStar.setImageResource(R.drawable.ic_star_with_fill)
        } else {
            holder.binding.ivStar.setImageResource(R.drawable.ic_star_without_fill)
        }

        // Folder icons cycle by position: rows 0, 3, 6 use the first icon, rows 1, 4, 7 the
        // second, and rows 2, 5, 8 the third.
        when (position % 3) {
            0 -> holder.binding.ivFolder.setImageResource(R.drawable.ic_folder_one)
            1 -> holder.binding.ivFolder.setImageResource(R.drawable.ic_folder_two)
            2 -> holder.binding.ivFolder.setImageResource(R.drawable.ic_folder_three)
        }

        holder.itemView.setOnClickListener {
            // The listener receives the position captured when the row was bound.
            itemClickInterface.onItemOpen(position)
        }

        // 1: pending, 2: in progress
        when (getProgressState(
            data.projectStartDate,
            data.projectDeadlineDate,
            data.projectProcessPercentage
        )) {
            1 -> {
                holder.binding.progressBar.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.number_of_pending
                    )
                )
            }

            2 -> {
                holder.binding.progressBar.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.number_of_project
                    )
                )
            }
        }

        // Only the icon changes here; storing the new star state is left to the listener.
        holder.binding.ivStar.setOnClickListener {
            if (data.isStar) {
                holder.binding.ivStar.setImageResource(R.drawable.ic_star_without_fill)
                starToggled = false
            } else {
                holder.binding.ivStar.setImageResource(R.drawable.ic_star_with_fill)
                starToggled = true
            }
            itemClickInterface.onStarChanged(position, starToggled)
        }
        // Runs after the progress-state tint, so a completed project always ends with the complete
        // color and the completed label; the deadline text stays shown.
        if (data.projectProcessPercentage == 100) {
            holder.binding.layoutBackground.setBackgroundResource(R.drawable.img_full_percentage_project_bg_with_ad)
            holder.binding.tvDaysRemaining.text = context.getString(R.string.completed)
            holder.binding.progressBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.number_of_complete
                )
            )
        } else {
            holder.binding.layoutBackground.setBackgroundResource(R.drawable.img_item_bg_with_ad)
            // Days are counted from the start date when the project hasn't begun yet, otherwise
            // from now, so an active project's count falls each day toward the deadline.
            if (data.projectStartDate >= Date().time) {
                holder.binding.tvDaysRemaining.text = formatDaysRemaining(
                    daysBetween(
                        data.projectStartDate,
                        data.projectDeadlineDate
                    )
                )
            } else {
                holder.binding.tvDaysRemaining.text = formatDaysRemaining(
                    daysBetween(
                        Date().time,
                        data.projectDeadlineDate
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = lstProject.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectCompactViewHolder {
        val binding =
            ProjectCompactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProjectCompactViewHolder(binding)
    }

    fun updateProjects(lstProject: ArrayList<ProjectTable>) {
        // The list is replaced by reference and every card is rebound.
        this.lstProject = lstProject
        notifyDataSetChanged()
    }

}
