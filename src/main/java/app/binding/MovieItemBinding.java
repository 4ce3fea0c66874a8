/*
 * Binds one movie card. setMovie stores the entity, sets dirty bit 1 and schedules a rebind.
 * executeBindings later reads the entity's general info to load the poster and set the title and
 * release texts. invalidateAll sets bit 2, so the first pass runs even before any movie is given,
 * clearing the texts. The id table only covers the footer and progress views; the poster, title
 * and release views and the card root fill indices 1, 2, 3 and 0 without id entries.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.domain.persistence.entities.MovieEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

public final class MovieItemBinding extends BaseMovieBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.layoutFooter, 4);
        viewIndexMap.put(R.id.progress, 5);
    }

    public MovieItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: root, poster, title, release, footer and progress.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private MovieItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AspectLockedImageView) bindings[1],
                (LinearLayoutCompat) bindings[4],
                (LinearProgressIndicator) bindings[5],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2]);
        this.dirtyFlags = -1L;
        // Clears the tags on the three views that receive bound values and on the card root.
        poster.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        releaseText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMovie(MovieEntity movieEntity) {
        this.movie = movieEntity;
        synchronized (this) {
            // OR keeps a pending invalidate-all bit: after construction the flags are 2, and
            // setMovie makes them 3.
            this.dirtyFlags |= 1;
        }
        // Notifies on property id 4, the same id setVariable routes to this method.
        notifyPropertyChanged(4);
        // Schedules executeBindings rather than updating views at once, so several calls before it
        // runs bind only the latest movie.
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String title;
        String posterUrl;
        String releaseDate;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copied and cleared under the lock, so a setMovie arriving during binding sets a
            // fresh bit and causes another pass.
            this.dirtyFlags = 0L;
        }
        // Read movie.general fields
        MovieEntity movieEntity = this.movie;
        // Bit 1 (new movie) or bit 2 (invalidateAll) means the views must refresh; for flags 3, 3
        // & 3 = 3, which is nonzero.
        long dirtyFlags2 = dirtyFlags & 3;
        if (dirtyFlags2 != 0) {
            GeneralInfo generalInfo;
            // A null movie or null general info leaves all three values null, so the texts are
            // cleared and loadImage receives a null URL.
            if (movieEntity != null) {
                generalInfo = movieEntity.getGeneral();
            } else {
                generalInfo = null;
            }
            if (generalInfo != null) {
                releaseDate = generalInfo.getRelease();
                title = generalInfo.getTitle();
                posterUrl = generalInfo.getPoster();
            } else {
                posterUrl = null;
                releaseDate = null;
                title = null;
            }
        } else {
            posterUrl = null;
            releaseDate = null;
            title = null;
        }
        // Update UI
        if (dirtyFlags2 != 0) {
            ImageExtensionsKt.loadImage(this.poster, posterUrl, null);
            TextViewBindingAdapter.setText(this.releaseText, releaseDate);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variableVal) {
        boolean variableSet = 4 == variableId;
        if (4 == variableId) {
            // A value that is not a MovieEntity throws ClassCastException; null is stored as a
            // null movie.
            setMovie((MovieEntity) variableVal);
        }
        // True only for id 4, the one variable this binding owns.
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
