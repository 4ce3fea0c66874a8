/*
 * Holds the subtitle picker sheet's views: the subtitle list, a language-change text, a progress
 * bar and a languages label. mapBindings places each view in the slot the static table gives, and
 * the private constructor casts it into a final field. The root sits in slot 0, so the array needs
 * five slots. The binding has no variables, so the sheet's code drives these views directly, and a
 * rebind only resets the dirty flag.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/subtitles_bottom_sheet (SubtitlesBottomSheet): no variables; the subtitle list, the language button and label, the progress bar.
 */
public class SubtitlesBottomSheetBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.norbelor.starone.R.id.subtitlesList, 1);
        sViewsWithIds.put(com.norbelor.starone.R.id.changeLanguage, 2);
        sViewsWithIds.put(com.norbelor.starone.R.id.progressBar, 3);
        sViewsWithIds.put(com.norbelor.starone.R.id.languagesLabel, 4);
    }
    public final RecyclerView subtitlesList;
    public final TextView changeLanguage;
    public final ContentLoadingProgressBar progressBar;
    public final TextView languagesLabel;
    private long dirtyFlags = -1L;

    public SubtitlesBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids, numbered 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SubtitlesBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        subtitlesList = (RecyclerView) bindings[1];
        changeLanguage = (TextView) bindings[2];
        progressBar = (ContentLoadingProgressBar) bindings[3];
        languagesLabel = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the rebind it schedules runs on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, since the superclass got a count of 0, so there is
        // never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate; zeroing the flag under the lock is what makes
            // hasPendingBindings report false afterwards.
            dirtyFlags = 0;
        }
    }
}
