package com.prisator;

import app.activity.ActivityEntryInjector;
import com.dorroro.home.ui.homeTv.HomeTvFragmentComponent;

/**
 * Declares no members; it only gathers the listed interfaces into one supertype.
 */
public abstract class AppComponentBase implements MainActivityInjector, ActivityEntryInjector, HomeTvFragmentComponent, yf.a_2.a_3,
        dagger.hilt.android.internal.managers.f.a_2, bg.a_2 {
}
