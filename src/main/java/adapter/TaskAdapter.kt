/*
 * Binds TaskTable rows into task cards with name, percentage and a display-only progress bar. Both
 * the bar and the percentage text are colored from getProgressState, and the card switches to the
 * completed look at 100%. Card, edit and delete taps go to CompletionListener by position.
 * selectedPosition tracks the single card whose options row is open: the more button toggles it
 * and redraws the rows involved, edit and delete clear it, and updateTasks resets it along with
 * the new list.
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
import app.binding.TaskItemBinding
import app.dialogs.getProgressState
import listeners.CompletionListener
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.TaskTable

class TaskAdapter(
    private var lstTask: List<TaskTable>,
    private var itemClickInterface: CompletionListener,
    private var context: Context
) :
    RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    inner class TaskViewHolder(val binding: TaskItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Position whose options row is visible, or -1 when none is.
     */
    private var selectedPosition = -1

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int = lstTask.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val data = lstTask[position]
        holder.binding.tvTaskName.text = data.taskName
        holder.binding.tvPercentage.text = "${data.taskProcessPercentage}%"
        // Returning true consumes every touch, so the user can't drag the bar.
        holder.binding.progressBar.setOnTouchListener { _, _ ->
            true
        }
        holder.binding.progressBar.progress = data.taskProcessPercentage

        holder.itemView.setOnClickListener {
            // The listener receives the position captured at bind time.
            itemClickInterface.onItemOpen(position)
        }

        // 1: pending, 2: in progress
        when (getProgressState(data.startingDate, data.deadlineDate, data.taskProcessPercentage)) {
            1 -> {
                holder.binding.progressBar.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.number_of_pending
                    )
                )
                holder.binding.tvPercentage.setTextColor(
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
                holder.binding.tvPercentage.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.number_of_project
                    )
                )
            }
        }

        // Applied after the progress-state colors, so a finished task always shows the complete
        // color on both the bar and the text.
        if (data.taskProcessPercentage == 100) {
            holder.binding.layoutBackground.setBackgroundResource(R.drawable.drawable_full_percantage_task_bg)
            holder.binding.progressBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.number_of_complete
                )
            )
            holder.binding.tvPercentage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.number_of_complete
                )
            )
        } else {
            // An unfinished task keeps whatever bar and text colors the progress-state branch set;
            // return values other than 1 and 2 set none.
            holder.binding.layoutBackground.setBackgroundResource(R.drawable.drawable_set_date_bg)

        }
        // Visibility follows selectedPosition on every bind, which is how the notifyItemChanged
        // calls below open and close the row.
        if (selectedPosition == position) {
            holder.binding.layoutOptions.visibility = View.VISIBLE
        } else {
            holder.binding.layoutOptions.visibility = View.GONE
        }

        holder.binding.ivMore.setOnClickListener {
            val previousSelectedPosition = selectedPosition
            // Example: with row 1 open, tapping more on row 4 sets selectedPosition to 4 and
            // redraws rows 1 and 4. Tapping row 4 again sets -1 and redraws only row 4.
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
            // Clears the index before the listener runs and without a redraw, so the row closes on
            // its next bind.
            selectedPosition = -1
            itemClickInterface.onEditItem(position)
        }

        holder.binding.btnDelete.setOnClickListener {
            itemClickInterface.onDeleteItem(position)
            selectedPosition = -1
        }
    }

    /**
     * Called when RecyclerView needs a new [TaskViewHolder] of the given type to represent
     * an item.
     *
     * @return A new TaskViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding =
            TaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }

    /**
     * Updates the list of tasks in the RecyclerView Adapter.
     *
     * @param lstTask A new list of TaskTable objects to be displayed.
     */
    fun updateTasks(lstTask: ArrayList<TaskTable>) {
        this.lstTask = lstTask
        // Reset because the old index would refer to a different task once the list changes.
        selectedPosition = -1
        // Every row is rebound, which also closes any open options row.
        notifyDataSetChanged()
    }
}
