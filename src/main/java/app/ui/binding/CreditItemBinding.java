/*
 * Holds the views of a credit or person item row together with the Credit and Person being shown,
 * for a subclass that fills them in. The constructor receives every view already looked up and
 * keeps it in a final field. setCredit and setPerson are abstract, so each subclass decides how a
 * new value reaches the views. The zero passed up means the binding tracks no observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.extensions.AspectLockedImageView;
import com.core.ui.ExpandableTextView;
import com.google.android.material.textview.MaterialTextView;
import com.uwetrottmann.tmdb2.entities.Credit;
import com.uwetrottmann.tmdb2.entities.Person;

public abstract class CreditItemBinding extends ViewDataBinding {
	public Credit credit;
	public final ExpandableTextView biographyView;
	public final MaterialTextView characterView;
	public final MaterialTextView jobView;
	public final ContentLoadingProgressBar loadingBar;
	public Person person;
	public final AspectLockedImageView photoView;
	public final MaterialTextView roleView;
	public final MaterialTextView nameView;
	public final RecyclerView listView;
	/** The credit count and the birthday, which PersonBinder writes, beside the name in nameView. */
	public MaterialTextView creditCount;
	public MaterialTextView birthdayView;

	/**
	 * creditCount and birthdayView are not assigned here, so they stay null until something sets
	 * them.
	 */
	public CreditItemBinding(Object _bindingComponent, View _root, ExpandableTextView biographyView, MaterialTextView characterView, AspectLockedImageView photoView, MaterialTextView nameView, MaterialTextView jobView, ContentLoadingProgressBar loadingBar, MaterialTextView roleView, RecyclerView listView) {
		super(_bindingComponent, _root, 0);
		this.biographyView = biographyView;
		this.jobView = jobView;
		this.loadingBar = loadingBar;
		this.characterView = characterView;
		this.photoView = photoView;
		this.nameView = nameView;
		this.listView = listView;
		this.roleView = roleView;
	}

	public abstract void setCredit(Credit credit);
	public abstract void setPerson(Person person);
}
