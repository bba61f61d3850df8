/*
 * Forwards a header checkbox's new state, with that header's candidate type, to its holder's group
 * callback.
 */
package app.importflow

import android.widget.CompoundButton

class GroupSelectAllListener(private val holder: GroupHeaderViewHolder, private val item: Header) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) { holder.onGroupSelectAll(this.item.type, isChecked) }
}
