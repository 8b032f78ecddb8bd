package listeners

/**
 * Row callbacks of the project and task adapters; position is the row's adapter position.
 */
interface CompletionListener {
    fun onItemOpen(position: Int)
    fun onEditItem(position: Int)
    fun onDeleteItem(position: Int)
    fun onStarChanged(position: Int, isStar: Boolean)
}
