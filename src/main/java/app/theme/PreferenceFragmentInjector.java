/*
 * A single-method interface: an implementing component receives the fragment and fills its
 * injected members.
 */
package app.theme;

import com.dorroro.setting.views.MediaContentPrefFragment;

/**
 * Injects dependencies into {@link MediaContentPrefFragment}.
 */
public interface PreferenceFragmentInjector {
    void injectMediaContentPrefFragment(MediaContentPrefFragment mediaContentPrefFragment);
}
