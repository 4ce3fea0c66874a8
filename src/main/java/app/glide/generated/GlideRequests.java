package app.glide.generated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests
extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions requestOptions) {
        // Options of another type are copied into a new GlideRequestOptions, so super.setRequestOptions only ever
        // receives GlideRequestOptions.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public final GlideRequest<Bitmap> asBitmap() {
        // The cast holds only if super.asBitmap builds its request through as below.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public final <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> clazz) {
        // Every builder made through as is a GlideRequest, which the casts in asBitmap and
        // asDrawable rely on.
        return new GlideRequest<>(this.glide, this, clazz, this.context);
    }

    @Override
    public final GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) this.as(Drawable.class);
    }
}
