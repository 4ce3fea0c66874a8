/*
 * Contract the fragment's component is cast to; inject() runs once on attach.
 */
package com.dorroro.home.ui.homeTv;

public interface HomeTvFragmentInjector {
    void inject();
}
