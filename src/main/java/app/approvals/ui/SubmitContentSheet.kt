/*
 * Bottom sheet where the user enters a URL, picks a category and submits content. Text changes go
 * through SubmitUrlWatcher. Three SubmitContentWatcher coroutines collect categories, loading
 * state and submit results from SubmitContentViewModel. updateSubmitEnabled derives the button
 * state from the parsed URL, the selected category and the loading flag.
 */
package app.approvals.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clicks.ClickDispatcher
import app.support.InjectedBottomSheetBase
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.veldevex.tube.databinding.BottomSheetSubmitContentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubmitContentSheet : InjectedBottomSheetBase() {
    val viewModel: SubmitContentViewModel by viewModels()
    var binding: BottomSheetSubmitContentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSubmitContentBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.urlInput.addTextChangedListener(SubmitUrlWatcher(this))
        // Each collector runs in its own coroutine in the view lifecycle scope, so all three stop
        // when the view is destroyed and start again when a new view is created.
        viewLifecycleOwner.lifecycleScope.launch { SubmitContentWatcher(this@SubmitContentSheet).collectCategoriesWhenStarted() }
        viewLifecycleOwner.lifecycleScope.launch { SubmitContentWatcher(this@SubmitContentSheet).collectLoadingWhenStarted() }
        viewLifecycleOwner.lifecycleScope.launch { SubmitContentWatcher(this@SubmitContentSheet).collectSubmitResultWhenStarted() }
        binding!!.submitButton.setOnClickListener(ClickDispatcher(this, 13))
        // Set after the watcher is attached, so a prefilled URL reaches SubmitUrlWatcher just as
        // typed text would.
        arguments?.getString("prefill_url")?.let { binding!!.urlInput.setText(it) }
    }

    fun currentSubmission() = viewModel.parsedUrl.value

    fun updateSubmitEnabled() {
        // Example: a parsed URL and a chosen category still leave the button disabled while
        // loading is true.
        binding!!.submitButton.isEnabled = currentSubmission() != null && viewModel.selectedCategory.value != null && !viewModel.loading.value
    }
}
