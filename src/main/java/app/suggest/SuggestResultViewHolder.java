/*
 * Holds one suggestion row's binding together with its adapter, for use by a RecyclerView.
 */
package app.suggest;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.databinding.ItemSuggestResultBinding;

public final class SuggestResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * Despite the name, this is the owning SuggestResultsAdapter.
     */
    public final SuggestResultsAdapter clickListener;
    public final ItemSuggestResultBinding binding;


     public SuggestResultViewHolder(final SuggestResultsAdapter clickListener, final ItemSuggestResultBinding binding) {
        // The binding's root view becomes the row's item view.
        super(binding.rootView);
        this.clickListener = clickListener;
        this.binding = binding;
    }

}
