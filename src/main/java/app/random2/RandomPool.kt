/*
 * Gives RandomSource a Random taken from pool and cast on each impl call.
 */
package app.random2

import com.google.android.gms.common.api.internal.k0
import java.util.Random

class RandomPool : RandomSource() {
    val pool = k0(10)
    override fun impl(): Random = pool.get() as Random
}
