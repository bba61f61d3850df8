/*
 * Shows a bottom sheet for editing a phone number with a country picker, backed by a
 * PhoneUpdateViewModel whose state it seeds from the optional "country" and "number" fragment
 * arguments. On attach it wraps the context in a FragmentContextWrapper and creates the Hilt
 * component through ComponentHolder, both before any view exists. onViewCreated binds the country
 * dropdown and number field to the view model's state and sends save clicks to onSaveClick. It
 * then starts two collectors tied to the view lifecycle, one for the loading state and one for the
 * events flow.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.country.CountryCatalog
import dagger.hilt.internal.GeneratedComponentManager
import app.fragment.ComponentHolder
import app.fragment.FragmentContextWrapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.support.FragmentHelper
import com.veldevex.tube.play.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.update

class EditPhoneBottomSheet : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
  /**
   * Volatile so that a thread seeing a non-null value outside the lock also sees the fully built
   * holder.
   */
  @Volatile
  private var componentManager: ComponentHolder? = null

  private var contextWrapper: FragmentContextWrapper? = null

  /**
   * Set by ensureContext; when true, getContext keeps returning the wrapper even after the
   * fragment's base context is gone.
   */
  private var hasBaseContext = false

  private val componentLock = Any()

  /**
   * Shared by both onAttach overloads so the component lookup runs once per instance.
   */
  private var injected = false

  /**
   * Scoped to this fragment and built with the factory returned by defaultViewModelProviderFactory
   * below.
   */
  private val viewModelLazy = viewModels<PhoneUpdateViewModel>()

  val viewModel: PhoneUpdateViewModel
    get() = viewModelLazy.value

  override fun generatedComponent(): Any {
    // Double-checked locking so the component manager is created only once
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = ComponentHolder(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  /**
   * Returns null only when there is no base context and hasBaseContext is false; otherwise it
   * creates the wrapper if needed and returns it.
   */
  override fun getContext(): Context? {
    if (super.getContext() == null && !hasBaseContext) {
      return null
    }
    ensureContext()
    return contextWrapper
  }

  override val defaultViewModelProviderFactory
    get() = FragmentHelper.wrapViewModelFactory(this, super.defaultViewModelProviderFactory)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContext()
    if (!injected) {
      injected = true
      (generatedComponent() as EditPhoneEntryPoint)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? = inflater.inflate(R.layout.bottom_sheet_edit_phone, container, false)

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // Views inflated by this fragment get the wrapped context instead of the plain one.
    return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val countryLayout = view.findViewById<TextInputLayout>(R.id.countryLayout)
    val countryField = view.findViewById<AutoCompleteTextView>(R.id.countryField)
    val numberLayout = view.findViewById<TextInputLayout>(R.id.numberLayout)
    val numberField = view.findViewById<TextInputEditText>(R.id.numberField)
    val saveButton = view.findViewById<MaterialButton>(R.id.saveButton)
    val errorText = view.findViewById<TextView>(R.id.errorText)
    val savingSpinner = view.findViewById<ProgressBar>(R.id.savingSpinner)

    val initialCountry = arguments?.getString("country")
    val initialNumber = arguments?.getString("number")
    // Seeds the view model only on a first creation with no country set yet, so a recreated view
    // keeps values already edited; a missing number becomes an empty string.
    if (savedInstanceState == null &&
      viewModel.uiState.value.country == null
    ) {
      viewModel._uiState.update { old ->
        old.copy(country = initialCountry, number = initialNumber.orEmpty())
      }
    }

    // Each entry is a pair: first is the country code passed to setCountry, second is the label
    // shown in the dropdown.
    val entries = CountryCatalog.countries(requireContext())
    countryField.setAdapter(
      ArrayAdapter(
        requireContext(),
        android.R.layout.simple_list_item_1,
        entries.map { entry -> entry.second }
      )
    )
    // Maps the tapped label back to its entry by text; if two entries share a label the first
    // wins, and a label with no match changes nothing.
    countryField.setOnItemClickListener { parent, _, position, _ ->
      val label = parent.getItemAtPosition(position)
      entries.firstOrNull { entry -> entry.second == label }?.let { entry -> viewModel.setCountry(entry.first) }
    }

    // Only on first creation, so a restored sheet does not overwrite its fields.
    if (savedInstanceState == null) {
      // Fall back to the device locale's country, then to a fixed default
      val defaultCountry = initialCountry
        ?: requireContext().resources.configuration.locales[0]
          .country
          .takeIf { code -> code.isNotBlank() } ?: "NL"
      // If the code is missing from the catalog, the dropdown stays blank and the view model is
      // left alone. Example: with no argument and a device locale country of "DE", the DE entry is
      // shown and also set in the view model.
      entries.firstOrNull { entry -> entry.first == defaultCountry }
        ?.let { entry ->
          countryField.setText(entry.second, false)
          // A country from the arguments is already in the view model from the seed step, so only
          // a locale or fallback choice is pushed.
          if (initialCountry == null) viewModel.setCountry(entry.first)
        }
      if (initialNumber != null) numberField.setText(initialNumber)
    }

    // Added after the prefill setText, so the initial number does not fire this watcher.
    numberField.addTextChangedListener(
      TextChangeWatcher(2) { digits -> viewModel._uiState.update { it.copy(number = digits) } }
    )

    saveButton.setOnClickListener { viewModel.onSaveClick() }

    // Both collectors read viewLifecycleOwner, so they can only be started once the view exists.
    LoadingStateCollector(this@EditPhoneBottomSheet, saveButton, savingSpinner, errorText).observe()
    ResultFlowCollector(this@EditPhoneBottomSheet).observe()
  }

  /**
   * Builds the wrapper once; hasBaseContext is captured at that moment and never refreshed.
   */
  private fun ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentContextWrapper(super.getContext(), this)
      hasBaseContext = FragmentHelper.isGetContextFixDisabled(super.getContext())
    }
  }

  /**
   * Rejects reattachment to a different activity, because ensureContext would keep the existing
   * wrapper, which points at the old one.
   */
  @Suppress("DEPRECATION")
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrapper = contextWrapper
    require(wrapper == null || ComponentHolder.unwrapActivity(wrapper) === activity) {
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    }
    ensureContext()
    if (!injected) {
      injected = true
      (generatedComponent() as EditPhoneEntryPoint)
    }
  }
}
