/*
 * Abstract binding of the player menu screen: its list plus the play and install buttons, all
 * passed in already resolved, with no variables declared here.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/player_menu_fragment: the views its screen reads. */
public abstract class PlayerMenuFragmentBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.button.MaterialButton btnPlay;
    public final com.google.android.material.button.MaterialButton btnInstall;

    /**
     * The three views are kept in final fields, so the binding never looks them up again after
     * construction.
     */
    protected PlayerMenuFragmentBinding(Object component, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.button.MaterialButton btnPlay, com.google.android.material.button.MaterialButton btnInstall) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.btnPlay = btnPlay;
        this.btnInstall = btnInstall;
    }
}
