package com.prisator;

/**
 * Holds a single app component reference and adds no behaviour.
 */
public final class ComponentHolder {

    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }
}
