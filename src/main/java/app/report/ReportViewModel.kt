package app.report

import androidx.lifecycle.ViewModel
import com.veldevex.tube.data.report.ReportRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the report content sheet.
 *
 * - Exposes [state] as a [StateFlow] consumed by the fragment.
 */
@HiltViewModel
class ReportViewModel @Inject constructor(
    val reportRepository: ReportRepository,
) : ViewModel() {

    /**
     * Public and mutable because ReportSheetClickListener writes it directly. It starts at
     * Initial.
     */
    val _submitState = MutableStateFlow<ReportState>(Initial)
    /**
     * Read-only view that the fragment collects.
     */
    val state = _submitState.asStateFlow()
}
