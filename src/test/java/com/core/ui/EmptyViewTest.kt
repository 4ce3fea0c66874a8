/*
 * Builds an EmptyView from a Robolectric attribute set that holds android:text and the app's
 * emoticon attribute, checks both texts, and then checks that setContentText replaces the content
 * text.
 */
package com.core.ui

import com.norbelor.starone.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An EmptyView declared in a layout shows the text and emoticon its attributes give. */
@RunWith(RobolectricTestRunner::class)
class EmptyViewTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheTextAndEmoticonFromItsAttributes() {
        // Attribute values are given as strings, the same way layout XML supplies them.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "Nothing in your list")
            .addAttribute(R.attr.emoticon, "(o_o)")
            .build()
        val view = EmptyView(context, attrs)
        assertEquals("Nothing in your list", view.contentText.text.toString())
        assertEquals("(o_o)", view.findViewById<android.widget.TextView>(R.id.textEmptyEmoticon)!!.text.toString())

        // Text changed after construction goes to the same contentText view that the attribute
        // filled.
        view.setContentText("No results")
        assertEquals("No results", view.contentText.text.toString())
    }
}
