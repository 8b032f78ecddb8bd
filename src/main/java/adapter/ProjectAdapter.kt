/*
 * Binds ProjectTable rows into full project cards with name, percentage, a read-only progress bar,
 * deadline, star and folder icon. Colors and the days-remaining text come from getProgressState
 * and the completion percentage. Taps on the card, star, edit and delete controls go to
 * CompletionListener with the row position. At most one card shows its options row:
 * selectedPosition records which one, the more button toggles it and redraws the affected rows,
 * and resetSelection or updateProjects clear it.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProjectItemBinding
import app.dialogs.daysBetween
import app.dialogs.formatDaysRemaining
import app.dialogs.formatSlashDate
import app.dialogs.getProgressState
import listeners.CompletionListener
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectTable
import java.util.Date

/**
 * Full project card. When hideOptions is true, the options button is hidden, so the options row
 * can't be opened from this list.
 */
class ProjectAdapter(
    private var lstProject: List<ProjectTable>,
    private var itemClickInterface: CompletionListener, private var hideOptions: Boolean,
    private var context: Context
) :
    RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder>() {

    /**
     * Shared by every row; holds the value last sent to onStarChanged, which is the opposite of
     * the tapped item's isStar as it was when the row was bound.
     */
    private var starToggled = false

    /**
     * Closes any open options row and rebinds every card so none keeps it visible.
     */
    fun resetSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    inner class ProjectViewHolder(val binding: ProjectItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Position of the card whose options row is shown, or -1 when none is open.
     */
    private var selectedPosition = -1

    /**
     * Returns the total number of items in the data set held by this adapter.
     */
    override fun getItemCount(): Int = lstProject.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        val data = lstProject[position]
        holder.binding.tvProjectName.text = data.projectName
        holder.binding.tvPercentage.text = "${data.projectProcessPercentage}%"
        // Returning true consumes every touch, so the user can't move the bar; its progress comes
        // only from projectProcessPercentage.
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

        // Folder icons cycle by position: rows 0, 3, 6 get the first icon, rows 1, 4, 7 the
        // second, and rows 2, 5, 8 the third.
        when (position % 3) {
            0 -> holder.binding.ivFolder.setImageResource(R.drawable.ic_folder_one)
            1 -> holder.binding.ivFolder.setImageResource(R.drawable.ic_folder_two)
            2 -> holder.binding.ivFolder.setImageResource(R.drawable.ic_folder_three)
        }

        holder.itemView.setOnClickListener {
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

        // Runs after the progress-state tint, so a completed project always ends with the complete
        // color, the completed label and a hidden deadline.
        if (data.projectProcessPercentage == 100) {
            holder.binding.layoutBackground.setBackgroundResource(R.drawable.img_full_percentage_project_bg)
            holder.binding.tvDaysRemaining.text = context.getString(R.string.completed)
            holder.binding.tvDeadline.visibility = View.GONE
            holder.binding.progressBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.number_of_complete
                )
            )
        } else {
            holder.binding.layoutBackground.setBackgroundResource(R.drawable.img_item_bg)
            // Made visible again because a recycled view may have been hidden while it showed a
            // completed project.
            holder.binding.tvDeadline.visibility = View.VISIBLE
            // A project that hasn't started counts days from its start date to its deadline; one
            // already started counts from now, so the number drops each day.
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

        // No else branch is needed because hideOptions is never reassigned after construction, so
        // every card gets the same setting.
        if (hideOptions) {
            holder.binding.ivMore.visibility = View.GONE
        }

        holder.binding.ivStar.setOnClickListener {
            // Only the icon is swapped here; data still holds the isStar value from bind time, and
            // storing the new state is left to the listener.
            if (data.isStar) {
                holder.binding.ivStar.setImageResource(R.drawable.ic_star_without_fill)
                starToggled = false
            } else {
                holder.binding.ivStar.setImageResource(R.drawable.ic_star_with_fill)
                starToggled = true
            }

            itemClickInterface.onStarChanged(position, starToggled)
        }

        // Each bind applies selectedPosition, which is how the notifyItemChanged calls from the
        // more button open and close rows.
        if (selectedPosition == position) {
            holder.binding.layoutOptions.visibility = View.VISIBLE
        } else {
            holder.binding.layoutOptions.visibility = View.GONE
        }

        holder.binding.ivMore.setOnClickListener {
            val previousSelectedPosition = selectedPosition
            // Example: with options open on row 2, tapping more on row 5 sets selectedPosition to
            // 5 and redraws rows 2 and 5. Tapping row 5 again sets -1 and redraws only row 5.
            if (previousSelectedPosition == position) {
                // Clicked the same item, so deselect it
                selectedPosition = -1
            } else {
                // Clicked a different item, so select the new one
                selectedPosition = position
                notifyItemChanged(previousSelectedPosition)
            }

            // Notify changes
            notifyItemChanged(position)
        }
        holder.binding.btnEdit.setOnClickListener {
            itemClickInterface.onEditItem(position)
            // The index is cleared without a redraw, so the options row closes the next time this
            // card is bound, for example after updateProjects.
            selectedPosition = -1
        }
        holder.binding.btnDelete.setOnClickListener {
            itemClickInterface.onDeleteItem(position)
            selectedPosition = -1
        }
    }

    /**
     * Called when RecyclerView needs a new [ProjectViewHolder] of the given type to represent an item.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val binding =
            ProjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProjectViewHolder(binding)
    }

    /**
     * Updates the list of projects in the adapter.
     *
     * @param lstProject A new list of ProjectTable objects to be displayed.
     */
    fun updateProjects(lstProject: ArrayList<ProjectTable>) {
        this.lstProject = lstProject
        // Cleared because the stored index would point at whatever item now sits at that position
        // in the new list.
        selectedPosition = -1
        notifyDataSetChanged()
    }
}
