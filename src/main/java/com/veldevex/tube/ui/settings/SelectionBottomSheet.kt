package com.veldevex.tube.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A settings sheet listing [labels]; picking one hands its value to the settings screen as
 * [bundleKey] of the result [requestKey] and closes the sheet.
 */
abstract class SelectionBottomSheet(
    private val requestKey: String,
    private val bundleKey: String,
) : BottomSheetDialogFragment() {

    /** The values offered, in order, with their labels. */
    abstract fun options(): List<Pair<String, String>>

    /** The value shown as selected, or null. */
    open fun current(): String? = null

    /** Runs before the result is sent. */
    open fun onPicked(value: String) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val options = options()
        return ListView(requireContext()).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, options.map { it.second })
            val index = options.indexOfFirst { it.first == current() }
            if (index >= 0) setItemChecked(index, true)
            setOnItemClickListener { _, _, position, _ ->
                val value = options[position].first
                onPicked(value)
                setFragmentResult(requestKey, bundleOf(bundleKey to value))
                dismiss()
            }
        }
    }
}
