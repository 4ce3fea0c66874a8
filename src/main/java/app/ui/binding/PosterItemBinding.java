/*
 * Declares the binding for a poster list item: a poster image and a caption set from constructor
 * arguments, plus the RecommendationData item that implementations store and bind through setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.model.RecommendationData;

import com.core.extensions.AspectLockedImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class PosterItemBinding extends ViewDataBinding {

    public PosterItemBinding(Object object, View view, AspectLockedImageView imageView, MaterialTextView textView) {
        super(object, view, 0);
        this.poster = imageView;
        this.caption = textView;
    }

    public final AspectLockedImageView poster;
    public final MaterialTextView caption;

    public RecommendationData item;

    public abstract void setItem(RecommendationData item);
}
