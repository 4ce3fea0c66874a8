/*
 * Builder that collects the activity and returns a new activity component tied to the given app
 * and retained components; activity() must be called before build().
 */
package com.prisator;

public final class ActivityComponentBundle implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent component;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBundle(AppComponent component, ActivityRetainedComponentImpl retainedComponent) {
        super();
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    public android.app.Activity activity;

    @Override
    public ActivityComponentBundle activity(android.app.Activity activity) {
        // checkNotNull throws on null, so a null activity fails here rather than at build().
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        // Throws IllegalStateException if activity() was never called.
        dagger.internal.Preconditions.checkBuilderRequirement(activity, android.app.Activity.class);
        return new ActivityComponentImpl(component, retainedComponent);
    }
}
