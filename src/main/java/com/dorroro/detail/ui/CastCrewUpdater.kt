/*
 * Takes credits as an untyped value and wraps each cast and crew entry in a BaseMemberData. For
 * each list, it hides the matching heading on the show detail binding when the list is empty and
 * shows it otherwise. It then submits the list to the fragment's cast or crew adapter.
 */
package com.dorroro.detail.ui

import android.view.View
import com.uwetrottmann.tmdb2.entities.Credits
import kotlin.jvm.internal.Lambda
import app.ui.model.BaseMemberData

class CastCrewUpdater(private val fragment: ShowDetailFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        // Any value that is not Credits throws a ClassCastException here.
        val cast = p1 as Credits
        val castList = mutableListOf<BaseMemberData>()
        cast.cast.forEach {
            castList.add(BaseMemberData(it))
        }

        if (castList.isEmpty()){
            ShowDetailFragment.bindingOf(fragment).txtCast.visibility = View.GONE
        }else{
            ShowDetailFragment.bindingOf(fragment).txtCast.visibility = View.VISIBLE
        }

        fragment.castAdapter.submitList(castList)

        val crewList = mutableListOf<BaseMemberData>()
        cast.crew.forEach {
            crewList.add(BaseMemberData(it))
        }
        if (crewList.isEmpty()){
            ShowDetailFragment.bindingOf(fragment).rewText.visibility = View.GONE
        }else{
            ShowDetailFragment.bindingOf(fragment).rewText.visibility = View.VISIBLE
        }
        fragment.crewAdapter.submitList(crewList)

    }
}
