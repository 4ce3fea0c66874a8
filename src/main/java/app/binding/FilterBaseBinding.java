/*
 * Holds the seven views of the filter menu that a subclass finds and passes to this constructor,
 * so code typed to this class can reach them without knowing the concrete binding. It declares no
 * variables and adds no bind logic. The abstract methods of ViewDataBinding are left to the
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_menu_filter that FilterSortBinding hands on. No variables.
 */
public abstract class FilterBaseBinding extends ViewDataBinding {
    public final LinearLayoutCompat layoutSelectYear;
    public final LinearLayoutCompat layoutVoteAverage;
    public final LinearLayoutCompat sortLayout;
    /**
     * Like the other view fields, the switch is final and stays fixed for the life of the binding.
     */
    public final Switch switchIncludeAdult;
    public final MaterialTextView textSortDesc;
    /**
     * The name is spelled as in the layout id and is used as it stands.
     */
    public final MaterialTextView textVoteAvergareValue;
    public final MaterialTextView textYearValue;

    public FilterBaseBinding(Object bindingComponent, View root, LinearLayoutCompat layoutSelectYear,
                             LinearLayoutCompat layoutVoteAverage, LinearLayoutCompat sortLayout,
                             Switch switchIncludeAdult, MaterialTextView textSortDesc,
                             MaterialTextView textVoteAvergareValue, MaterialTextView textYearValue) {
        // The 0 means no fields are observed, because the layout declares no variables.
        super(bindingComponent, root, 0);
        this.layoutSelectYear = layoutSelectYear;
        this.layoutVoteAverage = layoutVoteAverage;
        this.sortLayout = sortLayout;
        this.switchIncludeAdult = switchIncludeAdult;
        this.textSortDesc = textSortDesc;
        this.textVoteAvergareValue = textVoteAvergareValue;
        this.textYearValue = textYearValue;
    }
}
