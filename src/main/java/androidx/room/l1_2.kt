package androidx.room

/**
 * Walks [p] in order and runs the step of [q] matching each entry, passing the entry's index.
 */
class l1_2(
    val p: Array<u_2>,
    val q: m1_2,
    val r: c1_2,
) : suspend (e2.m_2) -> Unit {

    override suspend fun invoke(receiver: e2.m_2) {
        // Ordinal 0 entries are skipped; an ordinal above 2 throws and stops the walk.
        for ((index, step) in p.withIndex()) {
            when (step.ordinal) {
                0 -> {}
                1 -> m1_2.c(q, r, index)
                2 -> m1_2.d(q, r, index)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
