/*
 * Binds a Videos.Video onto a card that shows its name, its type and a YouTube thumbnail built
 * from the video key. setVideo stores the video, sets bit 0x1 and schedules a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes both bits under the lock and, because each one
 * matches the 0x3 mask, refreshes all three views whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;
import com.uwetrottmann.tmdb2.entities.Videos;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class YoutubeVideoBinding extends VideoItemBinding {
	public static final SparseIntArray sViewIdMap = new SparseIntArray();
	static {
		// Only the icon is mapped by id, to slot 4 of the 5-entry array; slots 0 to 3 hold the
		// card, thumbnail, type and name views, which are found by their binding tags.
		sViewIdMap.put(R.id.yt_icon, 4);
	}

	public YoutubeVideoBinding(androidx.databinding.DataBindingComponent bindingComponent,
	                           View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIdMap));
	}

	private YoutubeVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
	                            Object[] bindings) {
		// Name, type and thumbnail come from slots 3, 2 and 1 in the parent's parameter order.
		super(bindingComponent, root, (MaterialTextView) bindings[3],
				(MaterialTextView) bindings[2],
				(AspectLockedImageView) bindings[1]
		);
		this.nameView.setTag(null);
		((MaterialCardView) bindings[0]).setTag(null);
		this.typeView.setTag(null);
		this.thumbnailView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 marks full invalidation; 0x2 & 0x3 is nonzero, so the next pass redraws
			// everything.
			mDirtyFlags = 0x2L;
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
		// Id 15 is the only variable this binding accepts; any other id returns false.
		if (15 == variableId) {
			setVideo((Videos.Video) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setVideo(Videos.Video Video) {
		this.mVideo = Video;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String videoTypeToString = null;
		java.lang.String videoName = null;
		com.uwetrottmann.tmdb2.entities.Videos.Video video = mVideo;
		com.uwetrottmann.tmdb2.enumerations.VideoType videoType = null;
		java.lang.String videoKey = null;
		java.lang.String thumbnailUrl = null;

		if ((dirtyFlags & 0x3L) != 0) {
			if (video != null) {
				// The public fields of Video are read directly; a null video leaves the name, type
				// and key null.
				videoName = video.name;
				videoType = video.type;
				videoKey = video.key;
			}
			if (videoType != null) {
				// typeView shows the enum's toString; a null type leaves the text null.
				videoTypeToString = videoType.toString();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			TextViewBindingAdapter.setText(this.nameView, videoName);
			TextViewBindingAdapter.setText(this.typeView, videoTypeToString);
			// Java concatenation turns a null key into the text null, so the image loader still
			// gets a non-null string built from the fixed prefix and suffix.
			thumbnailUrl = (("https://img.youtube.com/vi/")
					+ (videoKey)) + ("/0.jpg");
			ImageExtensionsKt.loadImage(this.thumbnailView, thumbnailUrl, null);
		}
	}
	// dirty flag
	public long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): video
		flag 1 (0x2L): null
	flag mapping end*/
}
