package app.settings;

import com.dorroro.setting.SettingsFragment;

/** Hilt's generated injector of SettingsFragment, implemented by the fragment component. */
public interface SettingsInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
