package com.prisator;

/**
 * Pairs the app component with the retained component it belongs to.
 */
public final class ActivityComponentBundle {
    public final AppComponent component;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBundle(AppComponent component, ActivityRetainedComponentImpl retainedComponent) {
        super();
        this.component = component;
        this.retainedComponent = retainedComponent;
    }
}
