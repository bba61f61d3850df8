/*
 * Handles a dialog button press by picking an action from kind and casting target to the type that
 * action needs. Kind 0 launches SubmissionsLoader in the favorites view model's scope. Kind 1
 * starts an import of the selected candidates on the import screen. Any other kind asks
 * MainActivity to navigate to sign-in. A target whose type does not match its kind throws
 * ClassCastException when the button is pressed, not at construction.
 */
package app.clicks;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.importflow.ImportCoroutine;
import app.importflow.ImportViewModel;
import app.importflow.Review;

import com.veldevex.tube.data.youtube.ImportCandidate;
import com.veldevex.tube.ui.MainActivity;
import com.veldevex.tube.ui.favorites.FavoritesFragment;
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0 and 1 have their own actions; every other value,
     * negatives included, means sign-in.
     */
    public final int kind;
    /**
     * Owner the chosen branch acts on: a FavoritesFragment for kind 0, an
     * ImportFromYouTubeFragment for kind 1, otherwise a MainActivity.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int selector = this.kind;
        Object owner = this.target;
        switch (selector) {
            case 0:
                FavoritesViewModel favoritesViewModel = ((FavoritesFragment) owner).getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(favoritesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmissionsLoader(0, favoritesViewModel));
                return;
            case 1:
                ImportViewModel viewModel = ((ImportFromYouTubeFragment) owner).getViewModel();
                Object value = viewModel.getState().getValue();
                // Only a Review state allows import. Any other state value makes the click do
                // nothing.
                Review reviewState = value instanceof Review ? (Review) value : null;
                if (reviewState != null) {
                    Job importTask = viewModel.getImportTask();
                    // An import that is still active blocks a new one, so repeated taps during an
                    // import do nothing. A finished or never-started task lets a new import begin.
                    if (importTask == null || !importTask.isActive()) {
                        Iterable iterable = reviewState.getCandidates();
                        // The filter keeps candidates in their own order, not the selection's
                        // order. Candidates A, B, C with selected ids {C, A} give the list [A, C].
                        ArrayList arrayList = new ArrayList();
                        for (Object item : iterable) {
                            ImportCandidate importCandidate = (ImportCandidate) item;
                            if (reviewState.getSelected().contains(importCandidate.getYoutubeId())) {
                                arrayList.add(item);
                            }
                        }
                        // The new job is stored on the view model, so the active-task check above
                        // sees it on the next tap.
                        viewModel.setImportTask(BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportCoroutine(viewModel, arrayList)));
                        return;
                    }
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) owner;
                mainActivity.navigateToSignIn();
                return;
        }
    }
}
