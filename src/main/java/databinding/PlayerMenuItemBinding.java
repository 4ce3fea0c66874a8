/*
 * Abstract menu-row binding that holds one select button and the player the row represents.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorroro.player.PlayerContract;

/** Binding of layout/player_menu_item: the views its screen reads, and the player it shows. */
public abstract class PlayerMenuItemBinding extends ViewDataBinding {
    public final android.widget.ImageView btnSelect;

    protected PlayerMenuItemBinding(Object component, View root, int localFieldCount, android.widget.ImageView btnSelect) {
        super(component, root, localFieldCount);
        this.btnSelect = btnSelect;
    }

    /**
     * Only subclasses write this, through their setPlayer; getPlayer just reads it back, so it is
     * null before the first set.
     */
    protected PlayerContract mPlayer;

    public PlayerContract getPlayer() {
        return mPlayer;
    }

    public abstract void setPlayer(PlayerContract player);
}
