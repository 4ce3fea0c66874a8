/*
 * Declares the binding for a season list item: one title text view and the SeasonEntity that
 * implementations store and bind through setSeason.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.domain.persistence.entities.SeasonEntity;
import com.google.android.material.textview.MaterialTextView;

public abstract class SeasonItemBinding extends ViewDataBinding {

    public SeasonItemBinding(Object object, View view, MaterialTextView textView) {
        super(object, view, 0);
        this.title = textView;
    }

    public final MaterialTextView title;

    public SeasonEntity season;

    public abstract void setSeason(SeasonEntity season);
}
