/*
 * A String callback that writes its value into the email sheet's uiState. Case 0 sets
 * currentPassword, and any other index sets newEmail.
 */
package app.account

class SearchQueryFunction(
    private val owner: EditEmailSheet,
    private val caseIndex: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (caseIndex) {
            0 -> {
                val flow = owner.viewModel.uiState
                // Retry until the state is swapped without a concurrent change
                while (true) {
                    val old = flow.value
                    // A failed swap means another update landed first; the next pass copies from
                    // that newer state, so its change is kept.
                    if (flow.compareAndSet(old, old.copy(currentPassword = value))) break
                }
            }
            else -> {
                val flow = owner.viewModel.uiState
                while (true) {
                    val old = flow.value
                    if (flow.compareAndSet(old, old.copy(newEmail = value))) break
                }
            }
        }
    }
}
