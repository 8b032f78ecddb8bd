/*
 * Hides the list and shows a separate empty view whenever the adapter is null or holds zero items.
 * The check runs again on each adapter swap, each empty-view assignment and each data change
 * reported to the observer. setAdapter moves that observer from the old adapter to the new one.
 * The setEmptyData overloads fill the title, the optional text and the image found by id inside
 * the empty view, and set reverseLayout on a LinearLayoutManager. They leave the empty view
 * untouched until setEmptyView has been called.
 */
package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.module.R

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter holds no items.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Null until setEmptyView runs; until then an update only toggles the list's own visibility.
     */
    private var emptyView: View? = null

    /**
     * Only onChanged, inserts and removals re-check; range changes and moves keep the item count
     * as it was.
     */
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detach from the previous adapter first, so its later changes no longer toggle this view
        // and setting the same adapter again does not register the observer twice.
        getAdapter()?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        // Swapping adapters sends no data-change callback, so the check runs here directly.
        updateEmptyView()
    }

    fun setEmptyView(view: View) {
        emptyView = view
        updateEmptyView()
    }

    fun setEmptyViewTextColor(colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        emptyView?.findViewById<TextView>(R.id.tvEmptyTitle)?.setTextColor(color)
        emptyView?.findViewById<TextView>(R.id.tvEmptyText)?.setTextColor(color)
    }

    fun setEmptyData(title: String, text: String, imageRes: Int, reverseLayout: Boolean) {
        // The short overload runs first and hides the text view; the lines below then fill it and
        // show it again, so this order must stay.
        setEmptyData(title, imageRes, reverseLayout)
        emptyView?.findViewById<TextView>(R.id.tvEmptyText)?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    /**
     * Without a text, the empty view shows only the title and image.
     */
    fun setEmptyData(title: String, imageRes: Int, reverseLayout: Boolean) {
        // Each lookup is by id inside the empty view and is skipped when there is no empty view or
        // the id is absent.
        emptyView?.findViewById<TextView>(R.id.tvEmptyTitle)?.text = title
        emptyView?.findViewById<TextView>(R.id.tvEmptyText)?.visibility = View.GONE
        emptyView?.findViewById<ImageView>(R.id.ivEmptyImage)?.setImageResource(imageRes)
        (layoutManager as? LinearLayoutManager)?.reverseLayout = reverseLayout
    }

    private fun updateEmptyView() {
        // A null adapter counts as empty. For example, an adapter with 0 items gives empty view
        // VISIBLE and list GONE; 1 item gives the reverse.
        val isEmpty = adapter == null || adapter!!.itemCount == 0
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
