/*
 * Abstract binding for an image card layout, adding an onBind hook that concrete card bindings
 * implement.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageCardBinding extends ViewDataBinding {
    public BaseImageCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void onBind();
}
