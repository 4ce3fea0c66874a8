package com.core.extensions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width by {@link #getAspectRatio()} (width / height) when
 * one is set, and that tells its {@link OnLoadedListener} how the image load it was given (see
 * loadImage) ended. Java getters and setters, because Kotlin callers use both
 * {@code setOnLoadedListener(...)}/{@code setAspectRatio(...)} and {@code aspectRatio = ...}.
 */
public class AspectLockedImageView extends AppCompatImageView {

    public interface OnLoadedListener {
        void onLoadFailed();

        void onLoaded(@NonNull Drawable drawable);
    }

    @Nullable
    private OnLoadedListener onLoadedListener;
    /** Width over height; 0 or less leaves the measured size alone. */
    private float aspectRatio;

    public AspectLockedImageView(@NonNull Context context) {
        this(context, null);
    }

    public AspectLockedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectLockedImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public OnLoadedListener getOnLoadedListener() {
        return onLoadedListener;
    }

    public void setOnLoadedListener(@Nullable OnLoadedListener listener) {
        onLoadedListener = listener;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float ratio) {
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (aspectRatio > 0f && width > 0) {
            setMeasuredDimension(width, (int) (width / aspectRatio));
        }
    }
}
