/*
 * Abstract row binding for one player. Its four views are fixed at construction. The player
 * variable can only be stored and bound by a concrete subclass, because setPlayer is abstract.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorroro.player.PlayerContract;

/** Binding of layout/player_item: the views its screen reads, and the player it shows. */
public abstract class PlayerItemBinding extends ViewDataBinding {
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imgNoIntent;
    public final android.widget.TextView tvId;
    public final android.widget.TextView tvIsReady;

    protected PlayerItemBinding(Object component, View root, int localFieldCount, android.widget.ImageView imageView, android.widget.ImageView imgNoIntent, android.widget.TextView tvId, android.widget.TextView tvIsReady) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
        this.imgNoIntent = imgNoIntent;
        this.tvId = tvId;
        this.tvIsReady = tvIsReady;
    }

    /**
     * Written by the subclass's setPlayer. It is null until then, and getPlayer returns it as is.
     */
    protected PlayerContract mPlayer;

    public PlayerContract getPlayer() {
        return mPlayer;
    }

    public abstract void setPlayer(PlayerContract player);
}
