/*
 * Interface through which the activity component injects MainActivity's fields.
 */
package com.prisator;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
