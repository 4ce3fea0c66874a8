package com.prisator;

import androidx.lifecycle.o0_2;

public abstract class ComponentActivityBase extends androidx.appcompat.app.e_2 implements bg.b_2 {
    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ComponentActivityBase() {
        super();
        // Registered in the constructor so the listener is in place before the activity receives a
        // context.
        addOnContextAvailableListener(new ActivityContextListener(this));}
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under componentLock so only one manager is ever created per activity.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);}
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final o0_2.b_2 getDefaultViewModelProviderFactory() {
        // Passes the platform default factory along with this activity.
        return yf.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
