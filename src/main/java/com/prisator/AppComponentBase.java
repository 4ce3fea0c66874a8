/*
 * Abstract supertype that gathers the activity-level injector interfaces and Hilt entry points;
 * ActivityComponentImpl extends it and must implement every method they declare.
 */
package com.prisator;

import app.activity.ActivityEntryInjector;
import com.dorroro.home.ui.homeTv.HomeTvFragmentComponent;

public abstract class AppComponentBase implements MainActivityInjector, ActivityEntryInjector, HomeTvFragmentComponent, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
