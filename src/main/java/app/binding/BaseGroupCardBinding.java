/*
 * Abstract binding for a group card layout that adds an onBind hook for subclasses to implement.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseGroupCardBinding extends ViewDataBinding {
    public BaseGroupCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void onBind();
}
