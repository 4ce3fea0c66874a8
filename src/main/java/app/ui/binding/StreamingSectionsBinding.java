/*
 * Declares the views of a scrolling layout with discover, streaming and extension sections, each
 * made of a title, an expand icon and a RecyclerView, plus a nullable viewModel variable. A
 * subclass maps the layout and passes the ten views in; sectionsScroll is the scrolling container
 * around them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.domain.persistence.entities.EntityBase;

public abstract class StreamingSectionsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView discoverItems;
    @NonNull
    public final RecyclerView extensionItems;
    @NonNull
    public final ImageView iconExpandDiscover;
    @NonNull
    public final ImageView iconExpandExtension;
    @NonNull
    public final ImageView iconExpandStreaming;
    @NonNull
    public final NestedScrollView sectionsScroll;
    @NonNull
    public final RecyclerView streamingItems;
    @NonNull
    public final MaterialTextView titleDiscover;
    @NonNull
    public final MaterialTextView titleExtension;
    @NonNull
    public final MaterialTextView titleStreaming;
    /**
     * Assigned by the implementation's setVariable for id 4, with no dirty bit set and no rebind
     * requested.
     */
    @Nullable
    public EntityBase viewModel;

    /**
     * The views arrive in a fixed order that the subclass must match when it casts its mapped
     * slots.
     */
    public StreamingSectionsBinding(Object _bindingComponent, View _root, RecyclerView discoverItems, RecyclerView extensionItems, ImageView iconExpandDiscover, ImageView iconExpandExtension, ImageView iconExpandStreaming, NestedScrollView sectionsScroll, RecyclerView streamingItems, MaterialTextView titleDiscover, MaterialTextView titleExtension, MaterialTextView titleStreaming) {
        // Zero local observable fields are registered, so changes inside viewModel never trigger a
        // rebind.
        super(_bindingComponent, _root, 0);
        this.discoverItems = discoverItems;
        this.extensionItems = extensionItems;
        this.iconExpandDiscover = iconExpandDiscover;
        this.iconExpandExtension = iconExpandExtension;
        this.iconExpandStreaming = iconExpandStreaming;
        this.sectionsScroll = sectionsScroll;
        this.streamingItems = streamingItems;
        this.titleDiscover = titleDiscover;
        this.titleExtension = titleExtension;
        this.titleStreaming = titleStreaming;
    }

}
