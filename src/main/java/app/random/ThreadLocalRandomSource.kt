/*
 * Supplies randomness from the calling thread's ThreadLocalRandom on every access. nextLong
 * returns a value from 0 up to, but not including, the bound.
 */
package app.random

import app.random.base.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextLong(bound: Long): Long = ThreadLocalRandom.current().nextLong(0, bound)
}
