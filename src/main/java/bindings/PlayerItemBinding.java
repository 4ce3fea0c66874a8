/*
 * Binds a player row's two images and two texts, passed to the superclass, and accepts a player
 * through setPlayer. Both setPlayer and invalidateAll raise dirty bits (0x1 and 0x2) and request a
 * rebind. executeBindings clears them without writing to any view.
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

/** Binding of layout/player_item (tag layout/player_item_0). */
public class PlayerItemBinding extends databinding.PlayerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four ids in slots 1 to 4 plus the root in slot 0 give the size 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.imgNoIntent, 2);
        sViewsWithIds.put(R.id.tvId, 3);
        sViewsWithIds.put(R.id.tvIsReady, 4);
    }

    public long dirtyFlags = -1L;

    public PlayerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 1 and 2 as ImageViews and slots 3 and 4 as TextViews; the
        // 0 means no observed fields.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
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
        // Returns false for every id, so a player reaches this binding only through setPlayer.
        return false;
    }

    @Override
    public void setPlayer(PlayerContract player) {
        this.mPlayer = player;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 refresh bit; for example, 0x2 | 0x1 gives 0x3.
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
