/*
 * Shows CalendarDate items as date cells with the day of month and month name. Each cell's
 * background comes from isSelected and isToday, and dates earlier than the current moment are
 * dimmed. A tap on an earlier date is ignored. Any other tap reports the position to
 * DateSelectListener and then moves selectedPosition, clearing isSelected on the previously chosen
 * item and redrawing that row. updateDates keeps selectedPosition, so callers reset it with
 * clearSelection, which changes only the index and redraws nothing.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CalendarItemBinding
import app.dialogs.formatDayOfMonth
import app.dialogs.formatMonthName
import listeners.DateSelectListener
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.model.CalendarDate
import java.util.Date

class CalendarAdapter(
    private var lstDate: ArrayList<CalendarDate>,
    private var itemSelectedDateInterface: DateSelectListener,
    private var context: Context,
) : RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder>() {
    /**
     * Index into lstDate of the last accepted tap, or -1 for none; only the click handler and
     * clearSelection change it.
     */
    private var selectedPosition = -1

    inner class CalendarViewHolder(val binding: CalendarItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val binding =
            CalendarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalendarViewHolder(binding)
    }


    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        val item = lstDate[position]
        holder.binding.tvDay.text = formatDayOfMonth(item.date.time)
        holder.binding.tvMonth.text = formatMonthName(item.date.time)

        if (item.isSelected) {
            holder.binding.layoutDate.setBackgroundResource(R.drawable.drawable_selected_date_bg)
        } else {
            holder.binding.layoutDate.setBackgroundResource(R.drawable.drawable_not_selected_date_bg)
        }

        // Checked after the selection branch, so today's background replaces the selected or
        // unselected one even when today is also selected.
        if (item.isToday) {
            holder.binding.layoutDate.setBackgroundResource(R.drawable.drawable_today_date_bg)
            holder.binding.tvDay.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.module.R.color.white
                )
            )
            holder.binding.tvMonth.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.module.R.color.white
                )
            )
        } else {
            holder.binding.tvDay.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.module.R.color.black
                )
            )
            holder.binding.tvMonth.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.month
                )
            )
        }

        // Set the alpha to 0.5 for past dates
        if (lstDate[position].date < Date() && !item.isToday) {
            // Date() includes the current time of day, so any date whose instant is earlier than
            // now is dimmed, while isToday keeps today's cell fully opaque.
            holder.itemView.alpha = 0.5f
        } else {
            holder.itemView.alpha = 1.0f
        }

        holder.itemView.setOnClickListener {
            // Past dates can't be selected
            if (lstDate[position].date <= Date() && !item.isToday) {
                // This check uses <=, so a date equal to this exact instant is also refused; the
                // tap returns before the listener or the selection state is touched.
                holder.itemView.alpha = 0.5f
                return@setOnClickListener
            } else {
                holder.itemView.alpha = 1.0f
            }

            // Notify the listener of the selected date
            itemSelectedDateInterface.onDateSelected(position)

            // Update the selected state of items
            val previousSelectedPosition = selectedPosition
            // Only a real earlier selection on a different row is cleared; the first tap (index
            // -1) and a repeat tap on the same row go to the else branch.
            if (previousSelectedPosition != position && previousSelectedPosition >= 0) {
                // Deselect the previously selected item
                lstDate[previousSelectedPosition].isSelected = false
                // selectedPosition still holds the old index here, so this redraws the row that
                // was just deselected.
                notifyItemChanged(selectedPosition)

                // Handle the case where today's date is clicked
                selectedPosition = if (item.isToday) {
                    -1 // Clear the selection
                } else {
                    // Tapping today after another date stores no index: with 3 selected, tapping
                    // today at 0 leaves -1.
                    position // Select the new item
                }

            } else {
                // Select the new item
                selectedPosition = position
            }
        }
    }

    override fun getItemCount(): Int {
        return lstDate.size
    }

    //Refresh View List
    fun updateDates(newLstDate: ArrayList<CalendarDate>) {
        // The new list replaces the old one by reference; selectedPosition keeps its value.
        lstDate = newLstDate
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPosition = -1
    }

}
