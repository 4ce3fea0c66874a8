/*
 * Binds a ShowEntity and a Logo onto the full show details layout in the same way as
 * ShowDetailsBinding: the setters record a dirty bit and schedule a rebind, and executeBindings
 * refreshes only the views whose bits are set. Unlike that class, it also hands the parent a
 * banner ad frame and a dotted line view. It loads the backdrop with null as the third argument,
 * and it never reads the show's title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

public final class ShowDetailsFullBinding extends ShowDetailsBinding2 {
	public static final SparseIntArray sViewIdMap = new SparseIntArray();
	static {
		// Slots 10 to 36 go to views with no bound expression, including bannerAd and vDottedLine;
		// slots 0 to 9 come from binding tags.
		sViewIdMap.put(R.id.layout_facts, 10);
		sViewIdMap.put(R.id.txtCertificate, 11);
		sViewIdMap.put(R.id.txtDuration, 12);
		sViewIdMap.put(R.id.vDottedLine, 13);
		sViewIdMap.put(R.id.chip_genres, 14);
		sViewIdMap.put(R.id.layout_trakt_rating, 15);
		sViewIdMap.put(R.id.trakt_rating, 16);
		sViewIdMap.put(R.id.trakt_votes, 17);
		sViewIdMap.put(R.id.layout_tmdb_rating, 18);
		sViewIdMap.put(R.id.tmdb_rating, 19);
		sViewIdMap.put(R.id.tmdb_votes, 20);
		sViewIdMap.put(R.id.layout_imdb_rating, 21);
		sViewIdMap.put(R.id.imdb_rating, 22);
		sViewIdMap.put(R.id.timdb_votes, 23);
		sViewIdMap.put(R.id.bannerAd, 24);
		sViewIdMap.put(R.id.txt_cast, 25);
		sViewIdMap.put(R.id.rv_casting, 26);
		sViewIdMap.put(R.id.txt_rew, 27);
		sViewIdMap.put(R.id.rv_crew, 28);
		sViewIdMap.put(R.id.txt_recommendations, 29);
		sViewIdMap.put(R.id.rv_recommendations, 30);
		sViewIdMap.put(R.id.bar, 31);
		sViewIdMap.put(R.id.add_to_history, 32);
		sViewIdMap.put(R.id.add_to_collections, 33);
		sViewIdMap.put(R.id.add_to_watchlist, 34);
		sViewIdMap.put(R.id.floatingActionButton, 35);
		sViewIdMap.put(R.id.loading_job, 36);
	}

	public final MaterialTextView imdbLabel;
	public final MaterialTextView traktLabel;
	public final MaterialTextView tmdbLabel;

	public ShowDetailsFullBinding(androidx.databinding.DataBindingComponent bindingComponent,
	                              View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewIdMap));
	}

	private ShowDetailsFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
	                               Object[] bindings) {
		// The argument order follows ShowDetailsBinding2; the single null stands where
		// ShowDetailsBinding passes a text view, so that parent field stays null with this layout.
		super(bindingComponent, root, (ImageButton) bindings[33],
				(ImageButton) bindings[32],
				(ImageButton) bindings[34],
				(AspectLockedImageView) bindings[1],
				(FrameLayout) bindings[24],
				(ChipGroup) bindings[14],
				(FloatingActionButton) bindings[35],
				(MaterialTextView) bindings[22],
				(AspectLockedImageView) bindings[2],
				(LinearLayout) bindings[21],
				(LinearLayout) bindings[18],
				(LinearLayout) bindings[15],
				(ContentLoadingProgressBar) bindings[36],
				(RecyclerView) bindings[26],
				(RecyclerView) bindings[28],
				(RecyclerView) bindings[30],
				(MaterialTextView) bindings[23],
				(MaterialTextView) bindings[19],
				(MaterialTextView) bindings[20],
				(MaterialTextView) bindings[16],
				(MaterialTextView) bindings[17],
				(MaterialTextView) bindings[25],
				(MaterialTextView) bindings[11],
				(MaterialTextView) bindings[12],
				(ExpandableTextView) bindings[9],
				(MaterialTextView) bindings[29],
				(MaterialTextView) bindings[3],
				(MaterialTextView) bindings[27],
				(MaterialTextView) bindings[5],
				(MaterialTextView) bindings[8],
				null, (View) bindings[13]
		);
		this.backdropImage.setTag(null);
		this.logoImage.setTag(null);
		((CoordinatorLayout) bindings[0]).setTag(null);
		// In this layout's array the labels sit at slots 4, 6 and 7.
		this.traktLabel = (MaterialTextView) bindings[4];
		this.traktLabel.setTag(null);
		this.tmdbLabel = (MaterialTextView) bindings[6];
		this.tmdbLabel.setTag(null);
		this.imdbLabel = (MaterialTextView) bindings[7];
		this.imdbLabel.setTag(null);
		this.overviewText.setTag(null);
		this.releaseDate.setTag(null);
		this.tagLine.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 0x4 alone matches both value masks, so one pass rebuilds everything, including
			// the copied label visibility.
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
		// Uses the same ids as ShowDetailsBinding, 14 for the show and 5 for the logo, so one
		// caller can feed either layout.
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
		// Because requestRebind defers the work, setting the show and then the logo leaves bits
		// 0x1 | 0x2 and yields a single pass.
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
		// No observable fields are tracked, so new data reaches this binding only through the
		// setters.
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copied and cleared under the lock, so bits set by a concurrent setter survive for
			// the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String showStatus = null;
		com.domain.persistence.entities.embeded.GeneralInfo showGeneral = null;
		com.domain.persistence.entities.ShowEntity show = this.show;
		java.lang.String showGeneralRelease = null;
		java.lang.String showGeneralOverview = null;
		java.lang.String showGeneralBackdrop = null;
		java.lang.String showGeneralTagLine = null;
		com.domain.network.api.tmdb.model.Logo logo = this.logo;
		java.lang.String logoFilePath = null;

		// Example: invalidateAll leaves 0x4, and 0x4 & 0x5 = 0x4, so this block runs on the first
		// pass even before any show is set and pushes nulls to the views.
		if ((dirtyFlags & 0x5L) != 0) {
			if (show != null) {
				showStatus = show.getStatus();
				showGeneral = show.getGeneral();
			}

			// With no general info, release, overview, backdrop and tag line all stay null, while
			// the status can still come from the show itself.
			if (showGeneral != null) {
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

			// null is the third argument here, where ShowDetailsBinding passes centerCrop.
			ImageExtensionsKt.loadImage(this.backdropImage, showGeneralBackdrop, null);
			this.overviewText.setText(showGeneralOverview);
			TextBindingAdapters.setText(this.releaseDate, showGeneralRelease);
			// tagLine receives the status and title receives the tag line.
			TextBindingAdapters.setText(this.tagLine, showStatus);
			TextBindingAdapters.setText(this.title, showGeneralTagLine);
		}
		if ((dirtyFlags & 0x6L) != 0) {

			ImageExtensionsKt.loadImage(this.logoImage, logoFilePath, null);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			// Runs only on bit 0x4, so the labels take the visibility the three source views have
			// during that pass and do not follow later changes.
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
