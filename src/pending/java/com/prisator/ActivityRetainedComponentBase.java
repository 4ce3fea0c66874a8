package com.prisator;

/**
 * Declares no members; it only combines the listed interfaces into one supertype.
 */
public abstract class ActivityRetainedComponentBase implements vf.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, bg.a_2 {
}
