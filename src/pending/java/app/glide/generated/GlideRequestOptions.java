package app.glide.generated;

import h4.e_2;

import o3.g_2;

import r3.l_2;

import y3.k_2;

/**
 * Each override narrows the return to GlideRequestOptions, so chained option calls keep this type
 * instead of falling back to the base options type.
 */
public final class GlideRequestOptions
extends e_2 {
    @Override
    public final h4.a_2 A(k4.b_2 transformation) {
        return (GlideRequestOptions)super.A(transformation);
    }

    @Override
    public final h4.a_2 B() {
        return (GlideRequestOptions)super.B();
    }

    @Override
    public final h4.a_2 E(y3.e_2 downsampleStrategy) {
        // Goes through D with true rather than super.E, so this result comes from D.
        return (GlideRequestOptions)D(downsampleStrategy, true);
    }

    @Override
    public final h4.a_2 G() {
        return (GlideRequestOptions)super.G();
    }

    @Override
    public final GlideRequestOptions a(h4.a_2<?> baseRequestOptions) {
        return (GlideRequestOptions)super.a(baseRequestOptions);
    }

    @Override
    public final h4.a_2 b() {
        return (GlideRequestOptions)super.b();
    }

    @Override
    public final Object clone() {
        // clone delegates to g_4, so both give the same GlideRequestOptions copy.
        return (GlideRequestOptions)super.g_4();
    }

    @Override
    public final h4.a_2 d() {
        return (GlideRequestOptions)super.d();
    }

    @Override
    public final h4.a_2 f() {
        return (GlideRequestOptions)super.f();
    }

    @Override
    public final h4.a_2 g_4() {
        return (GlideRequestOptions)super.g_4();
    }

    @Override
    public final h4.a_2 h(Class clazz) {
        return (GlideRequestOptions)super.h(clazz);
    }

    @Override
    public final h4.a_2 i(l_2 diskCacheStrategy) {
        return (GlideRequestOptions)super.i(diskCacheStrategy);
    }

    @Override
    public final h4.a_2 j(k_2 priority) {
        return (GlideRequestOptions)super.j(priority);
    }

    @Override
    public final h4.a_2 n() {
        return (GlideRequestOptions)super.n();
    }

    @Override
    public final h4.a_2 p() {
        // Only sets u and returns this, with no call to super.p.
        this.u = true;
        return this;
    }

    @Override
    public final h4.a_2 q() {
        return (GlideRequestOptions)super.q();
    }

    @Override
    public final h4.a_2 r() {
        return (GlideRequestOptions)super.r();
    }

    @Override
    public final h4.a_2 s() {
        return (GlideRequestOptions)super.s();
    }

    @Override
    public final h4.a_2 u(int width, int height) {
        return (GlideRequestOptions)super.u(width, height);
    }

    @Override
    public final h4.a_2 v() {
        return (GlideRequestOptions)super.v();
    }

    @Override
    public final h4.a_2 z(g_2 option, Object object) {
        return (GlideRequestOptions)super.z(option, object);
    }
}
