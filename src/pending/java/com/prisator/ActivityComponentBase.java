package com.prisator;

import com.dorroro.home.provider.SearchSuggestionProvider;

/**
 * Declares no members; it only combines the listed interfaces into one supertype.
 */
public abstract class ActivityComponentBase implements AppInjector, SearchSuggestionProvider.SearchProviderEntryPoint, wf.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, bg.a_2 {
}
