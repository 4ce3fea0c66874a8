/*
 * Abstract supertype that only gathers the app injector and Hilt entry-point interfaces a concrete
 * component must implement; it declares no members.
 */
package com.prisator;

import com.dorroro.home.provider.SearchSuggestionProvider;

public abstract class ActivityComponentBase implements AppInjector, SearchSuggestionProvider.SearchProviderEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
