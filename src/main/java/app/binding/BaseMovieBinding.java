/*
 * Abstract binding for a movie card. It keeps the poster, footer, progress bar, release and title
 * views that a subclass locates. It also keeps the movie entity that the subclass's setMovie
 * records before requesting a rebind.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.core.extensions.AspectLockedImageView;
import com.domain.persistence.entities.MovieEntity;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class BaseMovieBinding extends ViewDataBinding {
    public final AspectLockedImageView poster;
    public final LinearLayoutCompat footer;
    public final LinearProgressIndicator progress;
    public final MaterialTextView releaseText;
    public final MaterialTextView titleText;

    /**
     * Mutable so setMovie can replace it; subclasses read it when bindings execute, and it may be
     * null.
     */
    public MovieEntity movie;

    public BaseMovieBinding(
            Object bindingComponent, View root,
            AspectLockedImageView poster,
            LinearLayoutCompat footer,
            LinearProgressIndicator progress,
            MaterialTextView releaseText,
            MaterialTextView titleText) {

        // Zero observable fields are registered, so changes inside the movie object do not trigger
        // a rebind on their own.
        super(bindingComponent, root, 0);

        this.poster = poster;
        this.footer = footer;
        this.progress = progress;
        this.releaseText = releaseText;
        this.titleText = titleText;
    }

    public abstract void setMovie(MovieEntity movie);
}
