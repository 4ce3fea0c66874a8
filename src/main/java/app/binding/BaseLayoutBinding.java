/*
 * Abstract base for layout bindings that expose no named views and register zero observable
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public BaseLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
