/*
 * Shows zero or one week header row whose text comes from WeekBucket.headerLabel for weeksAgo. The
 * numbered string resource receives weeksAgo as its format argument, and other labels are used as
 * they are.
 */
package app.me

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.me.WeekBucket
import com.veldevex.tube.databinding.ViewMeWeekHeaderBinding
import com.veldevex.tube.play.R

/**
 * Me-tab week header band. A single item, rendered only while
 * [weeksAgo] >= 0.
 */
class WeekHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Weeks ago shown by the header; a negative value hides it. */
    var weeksAgo: Int = 0

    /**
     * Changing weeksAgo does not notify the adapter; for example, going from 0 to -1 hides the
     * header only after the caller reports a removal.
     */
    override fun getItemCount(): Int = if (weeksAgo >= 0) 1 else 0

    override fun getItemViewType(position: Int) = 501

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewMeWeekHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent,
        )
        return WeekHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.let { it as WeekHeaderViewHolder }.let { vh ->
            val ctx = vh.binding.root.context
            val labelRes = WeekBucket.headerLabel(weeksAgo)
            vh.binding.primaryText.text = when (labelRes) {
                // Only me_week_n_ago takes an argument; for example, weeksAgo 3 is formatted into
                // it as 3.
                R.string.me_week_n_ago -> ctx.getString(labelRes, weeksAgo)
                else -> ctx.getString(labelRes)
            }
        }
    }
}
