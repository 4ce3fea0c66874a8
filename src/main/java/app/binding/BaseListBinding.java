/*
 * Abstract binding for a titled list layout. It holds the title text view and the recycler view
 * that a subclass locates. It also holds the selected category item, which the subclass's setItem
 * stores before binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import model.CategorySelectedEvent;

import com.google.android.material.textview.MaterialTextView;

public abstract class BaseListBinding extends ViewDataBinding {
    /**
     * Not final so setItem can replace it; the subclass reads it when bindings execute.
     */
    public CategorySelectedEvent item;
    public final MaterialTextView titleText;
    public final RecyclerView recyclerView;

    public BaseListBinding(Object bindingComponent, View root,
                           MaterialTextView titleText, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(CategorySelectedEvent item);
}
