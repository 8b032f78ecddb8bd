/*
 * Single callback that reports the chosen date by its int position.
 */
package listeners

interface DateSelectListener {
    fun onDateSelected(position: Int)
}
