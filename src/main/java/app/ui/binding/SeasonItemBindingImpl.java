/*
 * Binds a SeasonEntity to a card list item whose only bound view is the title. setSeason stores
 * the entity, sets bit 0 and requests a rebind. executeBindings takes and clears the flags under
 * the lock and, when either bit is set, writes the season's title-and-release text, built with the
 * root view's context, into the title.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.domain.persistence.entities.SeasonEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class SeasonItemBindingImpl extends SeasonItemBinding {

    // bit 0: season, bit 1: full rebind
    public long dirtyFlags = -1;

    public SeasonItemBindingImpl(DataBindingComponent bindings, View root) {
        // Uses two slots, the card root at 0 and the title at 1, both found through binding tags,
        // so no id map is passed.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, null, null));
    }

    private SeasonItemBindingImpl(DataBindingComponent bindings, View root, Object[] os) {
        super(bindings, root, ((MaterialTextView) os[1]));

        ((MaterialCardView) os[0]).setTag(null);

        title.setTag(null);

        setRootTag(root);

        // Replaces the -1 field initializer with bit 1, which alone passes mask 3, so the first
        // pass writes the title.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id changes nothing and returns false.
        if (3 == variableId) {
            setSeason((SeasonEntity) value);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public final void setSeason(SeasonEntity Season) {

        // The value is stored before bit 0 is set, so the pass that sees the bit also sees the new
        // season.
        super.season = Season;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen in one locked step, so a setSeason during this pass schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeasonEntity Season = this.season;
        String TitleReleaseDateString = null;
        GeneralInfo SeasonGeneral = null;

        // Mask 3 covers both bits, so a new season or a full rebind rewrites the title; a null
        // season or null general info writes null text.
        if ((dirtyFlags & 3) != 0) {

            if (Season != null) {
                // read season.general
                SeasonGeneral = Season.getGeneral();

            }
            if (SeasonGeneral != null) {
                // read season.general.titleReleaseDate()
                TitleReleaseDateString = SeasonGeneral.getTitleReleaseDate(getRoot().getContext());
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // The library adapter leaves the view alone when the new text equals its current text,
            // so rebinding the same season does not reset it.
            TextViewBindingAdapter.setText(this.title, TitleReleaseDateString);
        }
    }

}
