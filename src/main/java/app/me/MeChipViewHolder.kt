package app.me

import androidx.recyclerview.widget.RecyclerView

import com.veldevex.tube.data.me.ChipItem
import com.veldevex.tube.databinding.ItemMeChipBinding

/** ViewHolder for a chip on the Me screen; [onClick] receives the chip that was tapped. */
class MeChipViewHolder(
  val binding: ItemMeChipBinding,
  val onClick: (ChipItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
