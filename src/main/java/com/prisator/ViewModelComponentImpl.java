/*
 * Builder for view-model components: callers set a SavedStateHandle and a ViewModelLifecycle, then
 * build() returns a ViewModelFactory bound to the app and retained components and the handle.
 */
package com.prisator;

public final class ViewModelComponentImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponent component;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ViewModelComponentImpl(AppComponent component, ActivityRetainedComponentImpl retainedComponent) {
        super();
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    public androidx.lifecycle.SavedStateHandle savedStateHandle;
    public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    @Override
    public ViewModelComponentImpl savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        // checkNotNull rejects a null handle at once, and viewModelLifecycle below does the same.
        this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentImpl viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
        return this;
    }

    // One view-model component per view model, holding the handle it was built with.
    @Override
    public ViewModelFactory build() {
        // Both setters must have been called, in either order, before build(); a missing one makes
        // it throw IllegalStateException.
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
        dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
        return new ViewModelFactory(component, retainedComponent, savedStateHandle);
    }
}
