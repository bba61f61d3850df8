/*
 * Click listener for one search history row that holds the row's string. Kind 0 passes the string
 * to the view holder's onItemClick callback, and any other kind passes it to onDeleteClick.
 */
package app.ui;

import android.view.View;

public final class StringClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchHistoryViewHolder listeners;
    public final String value;

    public StringClickListener(SearchHistoryViewHolder searchHistoryViewHolder, String str, int i) {
        this.kind = i;
        this.listeners = searchHistoryViewHolder;
        this.value = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                String str = this.value;
                // The callback is read from the holder at click time, not when the listener is
                // built, so a replaced callback is picked up.
                this.listeners.getOnItemClick().invoke(str);
                return;
            default:
                String str2 = this.value;
                this.listeners.getOnDeleteClick().invoke(str2);
                return;
        }
    }
}
