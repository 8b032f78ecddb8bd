/*
 * Supplies the calling thread's ThreadLocalRandom each time threadRandom is read.
 */
package random.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.core.RandomSource

class ThreadLocalRandomSource : RandomSource()  {

	override val threadRandom: Random
		get() = ThreadLocalRandom.current()
}
