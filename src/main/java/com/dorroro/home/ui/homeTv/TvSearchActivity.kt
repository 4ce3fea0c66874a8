/*
 * Hosts SearchFragment in the search_activity layout.
 */
package com.dorroro.home.ui.homeTv

import android.os.Bundle
import com.norbelor.starone.R

/**
 * Loads [SearchFragment].
 */
class TvSearchActivity  : HiltHomeTvActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            val fragment = SearchFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, fragment)
                .commit()
        }
    }
}
