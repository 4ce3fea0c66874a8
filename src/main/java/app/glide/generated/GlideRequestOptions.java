/*
 * Gives Glide's RequestOptions a final subtype whose option methods all return
 * GlideRequestOptions, so chains built on it keep that type. Each override forwards to
 * RequestOptions and casts back, relying on the superclass returning this instance or a clone of
 * it. clone is overridden so those copies are GlideRequestOptions too. GlideRequests creates one
 * with the implicit no-argument constructor and apply whenever it is given options of another
 * type.
 */
package app.glide.generated;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions
extends RequestOptions {
    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions)super.dontTransform();
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions)super.downsample(downsampleStrategy);
    }

    @Override
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions)super.dontAnimate();
    }

    @Override
    public final GlideRequestOptions apply(BaseRequestOptions<?> baseRequestOptions) {
        // Merges the given options into these ones; GlideRequests uses it on a fresh instance to
        // turn plain RequestOptions into this type.
        return (GlideRequestOptions)super.apply(baseRequestOptions);
    }

    @Override
    public final GlideRequestOptions autoClone() {
        // After this call, later option methods work on a copy instead of changing this locked
        // instance, so callers must use the returned value rather than the receiver.
        return (GlideRequestOptions)super.autoClone();
    }

    @Override
    public final GlideRequestOptions clone() {
        // javac's bridges for clone delegate here, so every clone gives the same kind of copy.
        return (GlideRequestOptions)super.clone();
    }

    @Override
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions)super.centerCrop();
    }

    @Override
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions)super.circleCrop();
    }

    @Override
    public final GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions)super.decode(clazz);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions)super.priority(priority);
    }

    @Override
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions)super.fitCenter();
    }

    @Override
    public final GlideRequestOptions lock() {
        // Locks these options and returns this same instance.
        return (GlideRequestOptions)super.lock();
    }

    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions)super.optionalCenterInside();
    }

    @Override
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        // Width and height are the target size in pixels for the load.
        return (GlideRequestOptions)super.override(width, height);
    }

    @Override
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions)super.centerInside();
    }

    @Override
    public final <Y> GlideRequestOptions set(Option<Y> option, Y object) {
        return (GlideRequestOptions)super.set(option, object);
    }
}
