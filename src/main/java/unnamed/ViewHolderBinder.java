package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds a holder shown in a {@link RecyclerView}.
 */
public abstract class ViewHolderBinder {

    /**
     * Each subclass decides how the index and payload affect the bound holder.
     */
    public abstract void bind(
            RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int index, int payload);
}
