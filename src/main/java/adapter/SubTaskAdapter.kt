/*
 * Shows TaskTable rows in a RecyclerView, each with a read-only progress bar and percent label
 * colored by getProgressState and by completion. At most one row at a time shows its action
 * buttons: selectedPosition names it, and toggleSelection redraws both the old and new rows. Edit,
 * delete and open taps pass the row position to the CompletionListener, and delete and open reset
 * the selection first. updateTasks swaps in a new list, resets the selection and redraws every
 * row, so positions handed to the listener always index the current list.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSubTaskBinding
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.TaskTable
import app.dialogs.getProgressState
import listeners.CompletionListener

class SubTaskAdapter(
    private var tasks: List<TaskTable>,
    private val clickListener: CompletionListener,
    private val context: Context
) : RecyclerView.Adapter<SubTaskAdapter.SubTaskViewHolder>() {

    private var selectedPosition = -1 // Row whose action buttons are shown, or -1

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTaskViewHolder {
        val binding = ItemSubTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubTaskViewHolder(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: SubTaskViewHolder, position: Int) {
        val task = tasks[position]

        // Basic inside-cell data
        holder.binding.taskName.text = task.taskName
        // The listener returns true for every event, so the user cannot drag the bar and it only
        // shows the stored percentage.
        holder.binding.progressBar.setOnTouchListener { view, event -> consumeTouch(view, event) }
        holder.binding.progressBar.progress = task.taskProcessPercentage
        holder.binding.percentText.text = "${task.taskProcessPercentage}%"

        // Progress bar color modification
        val progressState = getProgressState(task.startingDate, task.deadlineDate, task.taskProcessPercentage)
        // Only states 1 and 2 set colors here; any other value leaves the bar and text colors
        // unchanged.
        when (progressState) {
            0 -> {}

            1 -> {
                holder.binding.progressBar.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.number_of_pending))
                holder.binding.percentText.setTextColor(ContextCompat.getColor(context, R.color.number_of_pending))
            }

            2 -> {
                holder.binding.progressBar.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.number_of_project))
                holder.binding.percentText.setTextColor(ContextCompat.getColor(context, R.color.number_of_project))
            }
        }

        // Completed tasks get the full-percentage background and the complete color
        if (task.taskProcessPercentage == 100){
            // This runs after the state colors, so a task at 100% shows the complete color
            // whatever getProgressState returned.
            holder.binding.rowBackground.setBackgroundResource(R.drawable.drawable_full_percantage_task_bg)
            holder.binding.progressBar.progressTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.number_of_complete))
            holder.binding.percentText.setTextColor(ContextCompat.getColor(context, R.color.number_of_complete))
        }
        else{
            holder.binding.rowBackground.setBackgroundResource(R.drawable.drawable_set_date_bg)
        }

        // Only the row equal to selectedPosition expands; -1 matches no row, so every row stays
        // collapsed.
        holder.binding.actionsLayout.visibility = if(selectedPosition == position) View.VISIBLE else View.GONE

        // Expand or collapse action buttons
        holder.binding.rowToggle.setOnClickListener {
            // The position is captured when the row is bound, and the listeners are reset on every
            // bind, so it stays current.
            toggleSelection(position, it)
        }

        // Hook up edit, delete, open
        holder.binding.editButton.setOnClickListener { onEditClicked(position, it) }
        holder.binding.deleteButton.setOnClickListener { onDeleteClicked(position, it)}
        // A tap anywhere else on the row opens it.
        holder.itemView.setOnClickListener { onItemClicked(position, it) }
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        // consume all touches so progressbar won't react
        return true
    }

    /**
     * Example: with row 2 expanded, tapping row 5 sets selectedPosition to 5 and redraws row 2
     * collapsed and row 5 expanded. Tapping row 5 again sets it to -1 and redraws only row 5.
     */
    private fun toggleSelection(position: Int, view: View) {
        val previouslySelected = selectedPosition

        // Toggle selected state
        if (previouslySelected == position) {
            selectedPosition = -1
        } else {
            selectedPosition = position
            notifyItemChanged(previouslySelected) // Collapse old
        }

        notifyItemChanged(position) // Refresh toggled row

    }

    private fun onEditClicked(position: Int, view: View) {
        // Unlike delete and open, editing keeps the current selection.
        clickListener.onEditItem(position)
    }

    private fun onDeleteClicked(position: Int, view: View) {
        selectedPosition = -1 // Collapse first
        clickListener.onDeleteItem(position)
    }

    private fun onItemClicked(position: Int, view: View) {
        selectedPosition = -1 // Collapse first
        clickListener.onItemOpen(position)
    }

    // Method for changing data
    fun updateTasks(subTasks: ArrayList<TaskTable>) {
        // The new list is held by reference, and notifyDataSetChanged rebinds every row, so no row
        // stays expanded.
        tasks = subTasks
        selectedPosition = -1  // Reset selection
        notifyDataSetChanged()
    }

   inner class SubTaskViewHolder(val binding: ItemSubTaskBinding) : RecyclerView.ViewHolder(binding.root)
}
