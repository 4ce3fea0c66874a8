/*
 * Abstract binding for a menu row, holding its container, title view and icon view plus the
 * MenuItemData variable, which subclasses fill through bindItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.ui.model.MenuItemData;

public abstract class EpisodeItemBinding2 extends ViewDataBinding {
    public MenuItemData item;
    public final LinearLayoutCompat container;
    public final MaterialTextView titleView;
    public final AppCompatImageView iconView;

    public EpisodeItemBinding2(final Object o, final View view, final AppCompatImageView iconView, final LinearLayoutCompat container, final MaterialTextView titleView) {
        // 0 means the binding observes no local observable fields.
        super(o, view, 0);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }

    public abstract void bindItem(final MenuItemData p0);
}
