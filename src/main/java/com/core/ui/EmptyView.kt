/*
 * Empty-state view that inflates a layout holding an emoticon text and a message text. Both are
 * filled from XML attributes, with a random emoticon when none is given, and setContentText can
 * replace the message later.
 */
package com.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorroro.ads.R
import com.google.android.material.textview.MaterialTextView
import kotlin.random.Random

class EmptyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val contentText : MaterialTextView

    init {
        View.inflate(context, R.layout.view_empty, this)
        val imageView = findViewById<MaterialTextView>(R.id.textEmptyEmoticon)!!
        contentText = findViewById<MaterialTextView>(R.id.textEmpty)!!

        // Without attrs nothing is set, not even a random emoticon, so both texts keep what the
        // layout gives them.
        attrs?.let {
            val styles = context.obtainStyledAttributes(it, R.styleable.EmptyView, 0, 0)
            // Styleable values are read by position: index 0 is the message and index 1 is the
            // emoticon.
            val emoticon = styles.getString(1)
            val content = styles.getString(0)

            content?.let { contentText.text = it }
            emoticon?.let { imageView.text = it }
                ?: run { imageView.text = getEmoticon() }

            styles.recycle()
        }
    }

    fun getEmoticon():String {
        val emoticons = listOf("\\(o_o)/", "(>_<)", "(;-;)", "(\u0387.\u0387)", "(='X'=)", "(\u2265o\u2264)", "(^-^*)")
        // nextInt(size) returns 0 until size, here 0..6 for seven entries, so the index always
        // stays in range.
        val randEmoticon = Random.nextInt(emoticons.size)
        return emoticons[randEmoticon]
    }

    fun setContentText(text:String) {
        contentText.text = text
    }
}
