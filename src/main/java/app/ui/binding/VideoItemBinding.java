/*
 * Holds the name, type and thumbnail views of a video row together with the Videos.Video being
 * shown; the views come in through the constructor and stay fixed, while setVideo is abstract, so
 * a subclass such as YoutubeVideoBinding keeps the value and schedules the redraw.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.core.extensions.AspectLockedImageView;
import com.google.android.material.textview.MaterialTextView;
import com.uwetrottmann.tmdb2.entities.Videos;

public abstract class VideoItemBinding extends ViewDataBinding {
	public Videos.Video mVideo;
	public final MaterialTextView nameView;
	public final MaterialTextView typeView;
	public final AspectLockedImageView thumbnailView;

	public VideoItemBinding(Object _bindingComponent, View _root, MaterialTextView nameView, MaterialTextView typeView, AspectLockedImageView thumbnailView) {
		super(_bindingComponent, _root, 0);
		this.nameView = nameView;
		this.typeView = typeView;
		this.thumbnailView = thumbnailView;
	}

	public abstract void setVideo(Videos.Video video);
}
