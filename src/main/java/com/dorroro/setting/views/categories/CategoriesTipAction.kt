package com.dorroro.setting.views.categories

import app.functions.NullaryFunction

/**
 * Marks the categories tip as seen; the editor's apply saves the write asynchronously.
 */
class CategoriesTipAction(private val fragment: CategoriesFragment) : NullaryFunction<Unit> {
    override fun invoke() {
        fragment.sharedPreferences.edit().apply {
            putBoolean("pref_categories_tip", true)
        }.apply()
    }
}
