package app.glide.generated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import e4.f;
import e4.k_2;

import h4.e_2;

public final class GlideRequests
extends RequestManager {
    public GlideRequests(Glide glide, f lifecycle, k_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void n(e_2 requestOptions) {
        // Options of another type are copied into a new GlideRequestOptions, so super.n only ever
        // receives GlideRequestOptions.
        if (requestOptions instanceof GlideRequestOptions) {
            super.n(requestOptions);
        } else {
            super.n(new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override
    public final GlideRequest<Bitmap> j() {
        // The cast holds only if super.j builds its request through i below.
        return (GlideRequest) super.j();
    }

    @Override
    public final RequestBuilder i(Class clazz) {
        // Every builder made through i is a GlideRequest, which the casts in j and asDrawable rely
        // on.
        return new GlideRequest<>(this.a, this, clazz, this.c);
    }

    public final RequestBuilder asDrawable() {
        return (GlideRequest) this.i(Drawable.class);
    }
}
