/*
 * Retained component that hands out activity component builders and one ActivityRetainedLifecycle,
 * created on the first request and returned on every later one.
 */
package com.prisator;

import app.inject.DoubleCheckProvider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponent component;
    public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> viewModelProvider;

    public ActivityRetainedComponentImpl(AppComponent component) {
        super();
        this.component = component;
        // The factory builds a new RetainedLifecycleImpl on each get(); the DoubleCheckProvider
        // wrapper keeps the first one and drops the factory afterward.
        this.viewModelProvider = DoubleCheckProvider.wrap(new ViewModelProviderFactory<>());
    }

    @Override
    public ActivityComponentBundle activityComponentBuilder() {
        // Each builder gets this retained component, so every activity component built from it
        // shares its lifecycle.
        return new ActivityComponentBundle(component, self);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return viewModelProvider.get();
    }

    // Creates a new retained lifecycle for each request.
    public static final class ViewModelProviderFactory<T> implements javax.inject.Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
