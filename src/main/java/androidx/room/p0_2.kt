package androidx.room

import android.view.View
import app.auth.AccountRepositoryImpl
import app.auth.ProfileLoaded
import app.auth.AccountRepository
import com.veldevex.tube.play.R
import com.google.android.material.chip.Chip
import retrofit2.HttpException

/**
 * The app's helpers of this merged class: the category filter chip, the signed-in account's id and
 * the rejected-credentials test. Its library parts stand in p0_2Library.kt, out of the build.
 */
abstract class p0_2 {

    companion object {
        @JvmStatic
        fun G(
            chip: Chip?,
            categoryId: String?,
            categoryName: String?,
            onClearFilter: () -> Unit
        ) {
            // A missing chip makes the call a no-op.
            if (chip == null) return
            if (categoryId.isNullOrEmpty()) {
                chip.visibility = View.GONE
            } else {
                chip.visibility = View.VISIBLE
                // Falls back to the raw id when no display name is known.
                val displayName = categoryName ?: categoryId
                chip.text = chip.context.getString(R.string.filtering_by_category, displayName)
                chip.setOnCloseIconClickListener { onClearFilter() }
            }
        }

        @JvmStatic
        fun g(source: AccountRepository): String {
            // Throws ClassCastException for any source other than AccountRepositoryImpl.
            val value = (source as AccountRepositoryImpl).state.value
            val labeled = value as? ProfileLoaded
            if (labeled != null) {
                val label = labeled.uid
                if (label != null) {
                    return label
                }
            }
            // An empty string covers both a state without a label and a null label.
            return ""
        }

        @JvmStatic
        fun t(e: Throwable): Boolean {
            // Only a 401 whose request carried an Authorization header counts, which tells
            // rejected credentials apart from missing ones.
            return e is HttpException && e.code() == 401 &&
                e.response()?.raw()?.request?.header("Authorization") != null
        }
    }
}
