package com.prisator;

/**
 * Carries the app and activity components used to build a fragment component.
 */
public final class FragmentComponentBundle {
    public final ActivityComponentImpl activityComponent;
    public final AppComponent component;

    public FragmentComponentBundle(AppComponent component, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponent) {
        super();
        this.component = component;
        this.activityComponent = activityComponent;
    }
}
