/*
 * Base for a leanback search fragment that owns a lazily built Hilt fragment component. It injects
 * once on attach and hands out Hilt-wrapped versions of its context and layout inflater. Both
 * onAttach overloads share the injected flag and the cached componentContext, so whichever runs
 * first does the injection. initializeComponentContext() needs super.getContext() to be non-null,
 * so it runs only after super.onAttach.
 */
package com.dorroro.home.ui.homeTv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltHomeTvFragment extends androidx.leanback.app.SearchSupportFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean injectedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as in the activity. The volatile manager is created at most
        // once per fragment, even if callers race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // If there is no base context and injectedContext is false, this returns null, as a
        // detached fragment normally does. When injectedContext is true, the cached wrapper is
        // returned even after the base context is gone.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper is built only once. Later attaches keep the first activity's wrapper, which
        // is why onAttach(Activity) checks that the activity has not changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the get-context fix is disabled for this context. getContext() reads
            // this to decide whether a missing base context means returning null.
            injectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag is set before injecting, so the other onAttach overload, if also called, skips
        // a second injection.
        if (!injected) {
            injected = true;
            HomeTvFragmentInjector injector = (HomeTvFragmentInjector) generatedComponent();
            // Fails fast if this is not a HomeTvFragment
            SearchFragment fragment = (SearchFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a Hilt wrapper. Views inflated by this fragment then see the
        // fragment-scoped context instead of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingContext = componentContext;
        // A cached wrapper is accepted only if it wraps this same activity. Reattaching to a
        // different activity fails the check with the given message, before any context is reused.
        dagger.hilt.internal.Preconditions.checkState(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            HomeTvFragmentInjector injector = (HomeTvFragmentInjector) generatedComponent();
            // Fails fast if this is not a HomeTvFragment
            SearchFragment fragment = (SearchFragment) this;
            injector.inject();
        }
    }
}
