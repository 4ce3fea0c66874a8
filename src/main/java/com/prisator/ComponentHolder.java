package com.prisator;

/**
 * Builds the retained component of an activity from the app component.
 */
public final class ComponentHolder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(component);
    }
}
