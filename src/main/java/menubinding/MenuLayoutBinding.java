package menubinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorroro.ads.R;

/**
 * Binding of menu_layout (the end-drawer menu host, MenuFragment): one final field per view with an
 * id, set once in the constructor from views the subclass has already looked up.
 */
public abstract class MenuLayoutBinding extends ViewDataBinding {
    public final ImageButton buttonBack;
    public final LinearLayout container;
    public final TextView title;

    public MenuLayoutBinding(Object obj, View view, int i, ImageButton buttonBack, LinearLayout container, TextView title) {
        super(obj, view, i);
        this.buttonBack = buttonBack;
        this.container = container;
        this.title = title;
    }

    public static MenuLayoutBinding bind(View view) {
        return (MenuLayoutBinding) ViewDataBinding.bind(null, view, R.layout.menu_layout);
    }

    public static MenuLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (MenuLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.menu_layout, viewGroup, attachToParent, null);
    }
}
