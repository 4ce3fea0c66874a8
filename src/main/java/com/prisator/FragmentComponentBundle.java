/*
 * Builder that collects the fragment and returns a new fragment component holding the app
 * component and the activity component that created this builder; fragment() must be called first.
 */
package com.prisator;

public final class FragmentComponentBundle implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final ActivityComponentImpl activityComponent;
    public final AppComponent component;

    public FragmentComponentBundle(AppComponent component, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponent) {
        super();
        this.component = component;
        this.activityComponent = activityComponent;
    }

    public androidx.fragment.app.Fragment fragment;

    @Override
    public FragmentComponentBundle fragment(androidx.fragment.app.Fragment fragment) {
        // A null fragment throws here through checkNotNull.
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        // Throws IllegalStateException when fragment() was never called.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, androidx.fragment.app.Fragment.class);
        return new FragmentComponentImpl(component, activityComponent);
    }
}
