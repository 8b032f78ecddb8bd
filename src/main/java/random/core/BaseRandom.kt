package random.core

import java.io.Serializable
import platform.RandomFactory

/**
 * The random number generator.
 *
 * The class that directly inherits [BaseRandom] must implement [nextInt].
 */
public abstract class BaseRandom  {


    /**
     * Returns a random `Int`.
     */
    public abstract fun nextInt(): Int

    /**
     * Callers can use BaseRandom itself as a generator; each call forwards to the single instance
     * from RandomFactory.
     */
    public companion object DefaultRandom : BaseRandom(), Serializable {

        // Default instance

        private val defaultImpl: BaseRandom = RandomFactory.createRandom()

        override fun nextInt(): Int = defaultImpl.nextInt()

    }


}
