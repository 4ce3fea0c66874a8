package com.prisator;

/**
 * Holds the app and retained components and declares no members of its own.
 */
public final class ViewModelComponentImpl implements xf.a_2 {
    public final AppComponent component;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ViewModelComponentImpl(AppComponent component, ActivityRetainedComponentImpl retainedComponent) {
        super();
        this.component = component;
        this.retainedComponent = retainedComponent;
    }
}
