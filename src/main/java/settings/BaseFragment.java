/*
 * Gives a settings preference fragment a Hilt component and injects it on attach.
 * generatedComponent creates one FragmentComponentManager lazily, guarded by componentLock. Both
 * onAttach overloads build the context wrapper before injecting, and the injected flag limits
 * injection to the first attach. getContext and onGetLayoutInflater hand out the wrapped context,
 * so lookups and inflated views reach the component. The subclass must be SettingsFragment, or the
 * cast in onAttach throws ClassCastException.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.SettingsPreferenceFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Settings-screen base that lazily builds its component and injects SettingsFragment on first
 * attach.
 */
public abstract class BaseFragment extends SettingsPreferenceFragment
  implements GeneratedComponentManager<Object>
{
  public android.content.ContextWrapper contextWrapper;
  public boolean contextFlag;
  /**
   * Volatile, so the unlocked first check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The outer check skips the lock once the manager exists; the inner check stops two racing
    // threads from each creating one.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach the base context is null, and null is returned unless contextFlag asks for the
    // wrapper anyway.
    if ((super.getContext() == null) && (!this.contextFlag))
      return null;
    initializeComponentContext();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    // The flag keeps one attach that runs both overloads from injecting twice.
    if (!this.injected) {
      this.injected = true;
      ((app.settings.SettingsInjector)generatedComponent()).injectSettingsFragment((com.dorroro.setting.SettingsFragment)this);
    }
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    android.content.ContextWrapper localContextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity; otherwise this
    // check throws.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!this.injected) {
      this.injected = true;
      ((app.settings.SettingsInjector)generatedComponent()).injectSettingsFragment((com.dorroro.setting.SettingsFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    // Cloning the inflater with the wrapper lets views inflated here resolve the component.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
