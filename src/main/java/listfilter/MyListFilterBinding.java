package listfilter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the my-list filter menu's binding (fragment_menu_mylist): what to include (movies,
 * shows, watched episodes), the sort mode group and the reset button.
 */
public abstract class MyListFilterBinding extends ViewDataBinding {
    public final CheckBox moviesCheck;
    public final CheckBox showsCheck;
    public final CheckBox watchedCheck;
    public final RadioGroup sortGroup;
    public final Button buttonReset;

    protected MyListFilterBinding(Object bindingComponent, View root, int localFieldCount, CheckBox moviesCheck,
            CheckBox showsCheck, CheckBox watchedCheck, RadioGroup sortGroup, Button buttonReset) {
        super(bindingComponent, root, localFieldCount);
        this.moviesCheck = moviesCheck;
        this.showsCheck = showsCheck;
        this.watchedCheck = watchedCheck;
        this.sortGroup = sortGroup;
        this.buttonReset = buttonReset;
    }
}
