package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ViewModelComponentBuilder
import app.player3.ShortsViewModelFactory
import app.provider.MapProviderFactory

/**
 * The default view-model factory of injected activities and fragments: view models whose class
 * name is one of [keys] are built through the view-model component, every other one by [delegate].
 */
class InjectingViewModelFactory(
    private val keys: MapProviderFactory,
    private val delegate: ViewModelProvider.Factory,
    private val builder: ViewModelComponentBuilder,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (keys.get().containsKey(modelClass.name)) {
            ShortsViewModelFactory(builder, 2).create(modelClass, extras)
        } else {
            delegate.create(modelClass, extras)
        }
}
