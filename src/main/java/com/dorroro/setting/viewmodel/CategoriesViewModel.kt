/*
 * Declares an empty ViewModel over BaseViewModel that takes preferences, Gson, a category loader
 * and the database.
 */
package com.dorroro.setting.viewmodel

import android.content.SharedPreferences
import com.domain.persistence.MVDatabase
import com.domain.usecases.LoadCategories2
import com.google.gson.Gson
import base.BaseViewModel

class CategoriesViewModel(
    pref: SharedPreferences,
    gson: Gson,
    loadCategories: LoadCategories2,
    mvDatabase: MVDatabase
) : BaseViewModel() {

}
