/*
 * Builds this activity's Hilt component lazily and sends default view-model creation through
 * Hilt's activity factory. The constructor registers a listener that injects once, when a context
 * becomes available. That listener reads and sets the public injected flag.
 */
package com.dorroro.home.ui.homeTv;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltHomeTvActivity extends FragmentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltHomeTvActivity() {
        addOnContextAvailableListener(new HiltHomeTvActivityListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field lets threads skip the lock once the
        // manager is published. The second null check under the lock stops two racing callers from
        // each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
