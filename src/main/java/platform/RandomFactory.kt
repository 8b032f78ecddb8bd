/*
 * Returns a new ThreadLocalRandomSource on each call, typed as BaseRandom.
 */
package platform

import random.core.BaseRandom
import random.threadlocal.ThreadLocalRandomSource

object RandomFactory {
    fun createRandom(): BaseRandom = ThreadLocalRandomSource()
}
