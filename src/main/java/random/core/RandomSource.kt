package random.core

import java.util.Random

/**
 * A [BaseRandom] that draws each value from the generator [threadRandom] supplies.
 */
abstract class RandomSource : BaseRandom() {

    abstract val threadRandom: Random

    override fun nextInt(): Int = threadRandom.nextInt()
}
