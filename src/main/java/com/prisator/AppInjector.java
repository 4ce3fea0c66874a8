/*
 * Interface through which the application component injects the App instance.
 */
package com.prisator;

public interface AppInjector {
    void inject(App app);
}
