/*
 * Binds a ShowEntity and a Logo onto the show details screen. The constructor finds the views in
 * one walk of the view tree, hands them to ShowDetailsBinding2 and requests a first bind. setShow
 * and setLogo each store their value, set one dirty bit and schedule a rebind. executeBindings
 * then takes the bits under a lock and refreshes only the views that depend on what changed. The
 * three rating labels copy their visibility from nearby views, and only on a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.core.ui.ExpandableTextView;
import com.domain.network.api.tmdb.model.Logo;
import com.domain.persistence.entities.ShowEntity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;
import adapters.TextBindingAdapters;

public final class ShowDetailsBinding extends ShowDetailsBinding2 {
	/**
	 * Maps the ids of views with no bound expression to slots 11 to 36 of the 37-entry array from
	 * mapBindings, while slots 0 to 10 are filled from the layout's binding tags; a new entry
	 * needs a free slot below 37 or a larger array size in the constructor.
	 */
	public static final SparseIntArray sViewIdMap = new SparseIntArray();
	static {
		sViewIdMap.put(R.id.content_layout, 11);
		sViewIdMap.put(R.id.linearLayout, 12);
		sViewIdMap.put(R.id.layout_facts, 13);
		sViewIdMap.put(R.id.txtCertificate, 14);
		sViewIdMap.put(R.id.txtDuration, 15);
		sViewIdMap.put(R.id.chip_genres, 16);
		sViewIdMap.put(R.id.layout_trakt_rating, 17);
		sViewIdMap.put(R.id.trakt_rating, 18);
		sViewIdMap.put(R.id.trakt_votes, 19);
		sViewIdMap.put(R.id.layout_tmdb_rating, 20);
		sViewIdMap.put(R.id.tmdb_rating, 21);
		sViewIdMap.put(R.id.tmdb_votes, 22);
		sViewIdMap.put(R.id.layout_imdb_rating, 23);
		sViewIdMap.put(R.id.imdb_rating, 24);
		sViewIdMap.put(R.id.timdb_votes, 25);
		sViewIdMap.put(R.id.txt_cast, 26);
		sViewIdMap.put(R.id.rv_casting, 27);
		sViewIdMap.put(R.id.txt_rew, 28);
		sViewIdMap.put(R.id.rv_crew, 29);
		sViewIdMap.put(R.id.txt_recommendations, 30);
		sViewIdMap.put(R.id.rv_recommendations, 31);
		sViewIdMap.put(R.id.floatingActionButton, 32);
		sViewIdMap.put(R.id.loading_job, 33);
		sViewIdMap.put(R.id.add_to_history, 34);
		sViewIdMap.put(R.id.add_to_collections, 35);
		sViewIdMap.put(R.id.add_to_watchlist, 36);
	}

	public final MaterialTextView imdbLabel;
	public final MaterialTextView traktLabel;
	public final MaterialTextView tmdbLabel;

	public ShowDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewIdMap));
	}

	private ShowDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
	                           Object[] bindings) {
		// Arguments follow the parameter order of ShowDetailsBinding2; the null after the backdrop
		// and the final null stand where ShowDetailsFullBinding passes its bannerAd frame and
		// vDottedLine view, which this layout does not map.
		super(bindingComponent, root, (ImageButton) bindings[35],
				(ImageButton) bindings[34],
				(ImageButton) bindings[36],
				(AspectLockedImageView) bindings[1],
				null, (ChipGroup) bindings[16],
				(FloatingActionButton) bindings[32],
				(MaterialTextView) bindings[24],
				(AspectLockedImageView) bindings[3],
				(LinearLayout) bindings[23],
				(LinearLayout) bindings[20],
				(LinearLayout) bindings[17],
				(ContentLoadingProgressBar) bindings[33],
				(RecyclerView) bindings[27],
				(RecyclerView) bindings[29],
				(RecyclerView) bindings[31],
				(MaterialTextView) bindings[25],
				(MaterialTextView) bindings[21],
				(MaterialTextView) bindings[22],
				(MaterialTextView) bindings[18],
				(MaterialTextView) bindings[19],
				(MaterialTextView) bindings[26],
				(MaterialTextView) bindings[14],
				(MaterialTextView) bindings[15],
				(ExpandableTextView) bindings[10],
				(MaterialTextView) bindings[30],
				(MaterialTextView) bindings[4],
				(MaterialTextView) bindings[28],
				(MaterialTextView) bindings[6],
				(MaterialTextView) bindings[9],
				(MaterialTextView) bindings[2],
				null
		);
		this.backdropImage.setTag(null);
		this.logoImage.setTag(null);
		((CoordinatorLayout) bindings[0]).setTag(null);
		// The three rating labels belong to this class, not the parent, and only the
		// full-invalidation branch of executeBindings touches them.
		this.traktLabel = (MaterialTextView) bindings[5];
		this.traktLabel.setTag(null);
		this.tmdbLabel = (MaterialTextView) bindings[7];
		this.tmdbLabel.setTag(null);
		this.imdbLabel = (MaterialTextView) bindings[8];
		this.imdbLabel.setTag(null);
		this.overviewText.setTag(null);
		this.releaseDate.setTag(null);
		this.tagLine.setTag(null);
		this.title.setTag(null);
		this.extraText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so only bit 0x4 is left; that bit still matches the masks
			// 0x5 and 0x6 (0x4 & 0x5 = 0x4), so the next pass refreshes show, logo and labels
			// alike.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Id 14 goes to setShow and 5 to setLogo; any other id returns false and changes nothing.
		if (14 == variableId) {
			setShow((ShowEntity) variable);
		} else if (5 == variableId) {
			setLogo((Logo) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setShow(ShowEntity Show) {
		// The field is written before the dirty bit, so the scheduled pass reads the new value;
		// requestRebind only schedules, so several setters called before the next frame share one
		// executeBindings.
		this.show = Show;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	public final void setLogo(Logo Logo) {
		this.logo = Logo;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returning false means changes made inside a ShowEntity after it was set never trigger a
		// rebind; setShow has to be called again.
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and clearing the bits under one lock means a setter that runs during this
			// pass leaves fresh bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String showStatus = null;
		com.domain.persistence.entities.embeded.GeneralInfo showGeneral = null;
		java.lang.String showGeneralTitle = null;
		com.domain.persistence.entities.ShowEntity show = this.show;
		java.lang.String showGeneralRelease = null;
		java.lang.String showGeneralOverview = null;
		java.lang.String showGeneralBackdrop = null;
		java.lang.String showGeneralTagLine = null;
		com.domain.network.api.tmdb.model.Logo logo = this.logo;
		java.lang.String logoFilePath = null;

		// Example: after only setShow the bits are 0x1, so 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
		// zero; the show views update and the logo is left alone.
		if ((dirtyFlags & 0x5L) != 0) {
			if (show != null) {
				showStatus = show.getStatus();
				showGeneral = show.getGeneral();
			}

			// A null show, or a show with no general info, leaves these strings null, and null is
			// then passed to each view below.
			if (showGeneral != null) {
				showGeneralTitle = showGeneral.getTitle();
				showGeneralRelease = showGeneral.getRelease();
				showGeneralOverview = showGeneral.getOverview();
				showGeneralBackdrop = showGeneral.getBackdrop();
				showGeneralTagLine = showGeneral.getTagLine();
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {

			if (logo != null) {
				logoFilePath = logo.getFilePath();
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {

			// The backdrop is loaded with centerCrop as the third argument, where
			// ShowDetailsFullBinding passes null.
			com.core.extensions.ImageExtensionsKt.loadImage(this.backdropImage, showGeneralBackdrop, "centerCrop");
			this.overviewText.setText(showGeneralOverview);
			// releaseDate, tagLine, title and extraText receive, in that order, the release, the
			// status, the tag line and the title.
			TextBindingAdapters.setText(this.releaseDate, showGeneralRelease);
			TextBindingAdapters.setText(this.tagLine, showStatus);
			TextBindingAdapters.setText(this.title, showGeneralTagLine);
			TextBindingAdapters.setText(this.extraText, showGeneralTitle);
		}
		if ((dirtyFlags & 0x6L) != 0) {

			ImageExtensionsKt.loadImage(this.logoImage, logoFilePath, null);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			// Only bit 0x4 reaches here, so the labels copy the visibility that tagLine,
			// txtCertificate and txtDuration have at that moment; later changes to those views
			// show only after another invalidateAll.
			this.traktLabel.setVisibility(this.tagLine.getVisibility());
			this.tmdbLabel.setVisibility(this.txtCertificate.getVisibility());
			this.imdbLabel.setVisibility(this.txtDuration.getVisibility());
		}
	}
	// dirty flag
	public long mDirtyFlags = 0xffffffffffffffffL;

	/* flag mapping
		flag 0 (0x1L): show
		flag 1 (0x2L): logo
		flag 2 (0x4L): null
	flag mapping end*/
}
