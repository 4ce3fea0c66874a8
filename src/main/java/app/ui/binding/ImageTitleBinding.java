/*
 * Pairs an image view and a title view with a BaseMemberData model: the constructor keeps the two
 * views it is handed, and the abstract setModel leaves it to a subclass to decide how the model
 * reaches them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.model.BaseMemberData;
import com.core.extensions.AspectLockedImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTitleBinding extends ViewDataBinding {
	public BaseMemberData mModel;
	public final AspectLockedImageView imageView;
	public final MaterialTextView titleView;

	public ImageTitleBinding(Object _bindingComponent, View _root, AspectLockedImageView imageView, MaterialTextView titleView) {
		super(_bindingComponent, _root, 0);
		this.imageView = imageView;
		this.titleView = titleView;
	}

	public abstract void setModel(BaseMemberData model);
}
