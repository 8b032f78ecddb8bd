package listeners

/**
 * Called back when an ad shown over the screen closes, so the screen can go on.
 */
interface ProjectItemListener {
    fun onComplete()
}
