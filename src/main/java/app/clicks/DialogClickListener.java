package app.clicks;

import android.content.DialogInterface;

import androidx.lifecycle.b1_2;

import app.importflow.ImportCoroutine;
import app.importflow.ImportViewModel;
import app.importflow.ReviewState;

import cc.d0_2;
import cc.s1_2;

import com.veldevex.tube.data.youtube.ImportCandidate;
import com.veldevex.tube.ui.MainActivity;
import com.veldevex.tube.ui.favorites.FavoritesFragment;
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment;

import java.util.ArrayList;

/**
 * kind sets both the action and the required target class: 0 a FavoritesFragment, 1 an
 * ImportFromYouTubeFragment, anything else a MainActivity. The pressed button index is ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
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
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel) ((FavoritesFragment) owner).viewModel.getValue();
                // Starts a SubmissionsLoader on the favorites view model each time it is clicked.
                d0_2.y(b1_2.f(favoritesViewModel), null, null, new SubmissionsLoader(0, null, favoritesViewModel), 3);
                return;
            case 1:
                ImportViewModel viewModel = ((ImportFromYouTubeFragment) owner).getViewModel();
                Object value = viewModel.reviewState.getValue();
                // Only a ReviewState allows import. Any other state value makes the click do
                // nothing.
                ReviewState reviewState = value instanceof ReviewState ? (ReviewState) value : null;
                if (reviewState != null) {
                    s1_2 importTask = viewModel.importTask;
                    // A new import starts only when no earlier import task is still active, so
                    // repeated clicks do not run two imports.
                    if (importTask == null || !importTask.isActive()) {
                        Iterable iterable = reviewState.candidates;
                        ArrayList arrayList = new ArrayList();
                        // Keeps candidates whose YouTube id is selected, in candidate order. An
                        // empty selection still starts the task with an empty list.
                        for (Object item : iterable) {
                            ImportCandidate importCandidate = (ImportCandidate) item;
                            if (reviewState.selected.contains(importCandidate.getYoutubeId())) {
                                arrayList.add(item);
                            }
                        }
                        // Stored so the active check above can see it on later clicks.
                        viewModel.importTask = d0_2.y(b1_2.f(viewModel), null, null, new ImportCoroutine(viewModel, arrayList, null), 3);
                        return;
                    }
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) owner;
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.navigateToSignIn();
                return;
        }
    }
}
