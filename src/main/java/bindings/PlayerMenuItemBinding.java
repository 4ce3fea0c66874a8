/*
 * Binds one player menu row: the btnSelect image goes to the superclass, and an id-less text view
 * in slot 2 shows the player id. setPlayer sets bit 0x1 and invalidateAll sets bit 0x2. A pass
 * rewrites the text when either bit is set.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorroro.player.PlayerContract;

import com.norbelor.starone.R;

/** Binding of layout/player_menu_item (tag layout/player_menu_item_0). */
public class PlayerMenuItemBinding extends databinding.PlayerMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSelect, 1);
    }

    /**
     * Slot 2 has no id in sViewsWithIds; mapBindings finds it through the tag that marks a view
     * holding a binding expression, and that tag is cleared in the constructor.
     */
    private final android.widget.TextView mboundView2;
    public long dirtyFlags = -1L;

    public PlayerMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlayerMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setPlayer(PlayerContract player) {
        this.mPlayer = player;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and then clearing under one lock means a setPlayer arriving during the pass
            // sets a fresh bit and gets its own pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once so the null check and getPlayerId below use the same object.
        PlayerContract player = mPlayer;
        // The row shows the player's name.
        if ((flags & 0x3L) != 0) {
            // 0x3 covers both bits, so a fresh binding (0x2) or a new player (0x1) rewrites the
            // text; a null player sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, player != null ? player.getPlayerId() : null);
        }
    }
}
