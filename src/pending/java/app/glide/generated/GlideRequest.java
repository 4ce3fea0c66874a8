package app.glide.generated;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.core.extensions.BaseFragment.FragmentTarget;

import h4.d_2;

import r3.l_2;

import y3.e_2;
import y3.k_2;

/**
 * Each override casts the result back to GlideRequest, so chained builder calls keep this type.
 */
public final class GlideRequest<TranscodeType> extends RequestBuilder {
    public GlideRequest(Glide glide, RequestManager requestManager, Class clazz, Context context) {
        super(glide, requestManager, clazz, context);
    }

    @Override
    public final h4.a_2 A(k4.b_2 transformation) {
        return (GlideRequest) super.A(transformation);
    }

    @Override
    public final h4.a_2 B() {
        return (GlideRequest) super.B();
    }

    @Override
    public final h4.a_2 E(e_2 downsampleStrategy) {
        return (GlideRequest) D(downsampleStrategy, true);
    }

    @Override
    public final h4.a_2 G() {
        return (GlideRequest) super.G();
    }

    @Override
    public final void H(d_2 target) {
        super.H(target);
    }

    @Override
    public final RequestBuilder J_2() {
        return (GlideRequest) super.J_2();
    }

    // Stores the model and marks it as set.
    @Override
    public final RequestBuilder M(String modelString) {
        G = modelString;
        I = true;
        return this;
    }

    @Override
    public final RequestBuilder N(n3.a_2 model) {
        G = model;
        I = true;
        return this;
    }

    public final void intoTarget(FragmentTarget fragmentTarget) {
        // Hands a FragmentTarget to the same super.H that H uses.
        super.H(fragmentTarget);
    }

    public final GlideRequest<TranscodeType> a(h4.a_2<?> baseRequestOptions) {
        return (GlideRequest) super.a(baseRequestOptions);
    }

    @Override
    public final Object clone() {
        // clone and g_4 both go through J_2, so a copy is always a GlideRequest.
        return (GlideRequest) super.J_2();
    }

    @Override
    public final h4.a_2 g_4() {
        return (GlideRequest) super.J_2();
    }

    @Override
    public final h4.a_2 h(Class clazz) {
        return (GlideRequest) super.h(clazz);
    }

    @Override
    public final h4.a_2 i(l_2 diskCacheStrategy) {
        return (GlideRequest) super.i(diskCacheStrategy);
    }

    @Override
    public final h4.a_2 j(k_2 priority) {
        return (GlideRequest) super.j(priority);
    }

    @Override
    public final h4.a_2 q() {
        return (GlideRequest) super.q();
    }

    @Override
    public final h4.a_2 r() {
        return (GlideRequest) super.r();
    }

    @Override
    public final h4.a_2 s() {
        return (GlideRequest) super.s();
    }

    @Override
    public final h4.a_2 u(int width, int height) {
        return (GlideRequest) super.u(width, height);
    }

    @Override
    public final h4.a_2 v() {
        return (GlideRequest) super.v();
    }

    @Override
    public final h4.a_2 z(o3.g_2 option, Object object) {
        return (GlideRequest) super.z(option, object);
    }
}
