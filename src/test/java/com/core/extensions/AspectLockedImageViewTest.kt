package com.core.extensions

import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A logo given its aspect ratio (width / height) takes the height that ratio asks for. */
@RunWith(RobolectricTestRunner::class)
class AspectLockedImageViewTest {

    @Test
    fun heightFollowsWidthByTheAspectRatio() {
        val view = AspectLockedImageView(RuntimeEnvironment.getApplication())
        view.aspectRatio = 2.5f
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(900, MeasureSpec.AT_MOST))
        assertEquals(500, view.measuredWidth)
        assertEquals(200, view.measuredHeight)
    }
}
