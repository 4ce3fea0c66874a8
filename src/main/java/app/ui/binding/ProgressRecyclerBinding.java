/*
 * Holds the two views of a list layout with a loading indicator, a ContentLoadingProgressBar and a
 * RecyclerView, which a subclass passes in after mapping the layout; zero local observable fields
 * are registered.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public ProgressRecyclerBinding(Object _bindingComponent, View _root, ContentLoadingProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
