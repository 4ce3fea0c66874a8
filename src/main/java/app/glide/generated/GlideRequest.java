/*
 * Wraps Glide's RequestBuilder so that every chained option call returns GlideRequest instead of
 * the base type, keeping a typed builder through a whole chain. Each override forwards to the same
 * method in RequestBuilder and casts the result back. The casts rely on the superclass returning
 * this builder or a clone of it, and clone is overridden so that copies stay GlideRequest too.
 * intoTarget is the one added method, and it registers a FragmentTarget as a request listener.
 */
package app.glide.generated;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.core.extensions.BaseFragment.FragmentTarget;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.graphics.Bitmap;

public final class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Passes every argument on unchanged; clazz fixes TranscodeType, the type the load finally
     * yields, for example Drawable when GlideRequests.asDrawable creates the builder.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> clazz, Context context) {
        super(glide, requestManager, clazz, context);
    }

    @Override
    public final GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public final GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    public final GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public final GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    public final GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> target) {
        return (GlideRequest<TranscodeType>) super.addListener(target);
    }

    // Stores the model (the url string) and marks it as set.
    @Override
    public final GlideRequest<TranscodeType> load(String modelString) {
        return (GlideRequest<TranscodeType>) super.load(modelString);
    }

    /**
     * Chosen at compile time for any model that is not statically typed as String; a String
     * argument goes to the overload above.
     */
    @Override
    public final GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Returns void, so unlike the other methods it ends the chain: the builder that
     * super.addListener returns is dropped, and fragmentTarget must itself be a RequestListener of
     * the same TranscodeType.
     */
    public final void intoTarget(FragmentTarget<TranscodeType> fragmentTarget) {
        // Hands a FragmentTarget to the same super.addListener that addListener uses.
        super.addListener(fragmentTarget);
    }

    @Override
    public final GlideRequest<TranscodeType> apply(BaseRequestOptions<?> baseRequestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(baseRequestOptions);
    }

    @Override
    public final GlideRequest<TranscodeType> clone() {
        // Every clone (and javac's bridges for it) goes through RequestBuilder.clone, so a copy is
        // always a GlideRequest.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public final GlideRequest<TranscodeType> decode(Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    @Override
    public final GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public final GlideRequest<TranscodeType> override(int width, int height) {
        // Overrides the target's own size with this width and height in pixels.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public final GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    public final <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y object) {
        return (GlideRequest<TranscodeType>) super.set(option, object);
    }
}
