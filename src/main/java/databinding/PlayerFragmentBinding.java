/*
 * Abstract holder for the player screen's single list view; a concrete subclass supplies the view
 * and does the binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/player_fragment: the views its screen reads. */
public abstract class PlayerFragmentBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The list view arrives already resolved from the root layout, and localFieldCount goes
     * unchanged to the base binding.
     */
    protected PlayerFragmentBinding(Object component, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
