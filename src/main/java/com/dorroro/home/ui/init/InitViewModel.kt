package com.dorroro.home.ui.init

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.domain.persistence.MVDatabase
import com.domain.usecases.LoadCategories

/**
 * The start screen's view model (fragment_init): the library database and the category lists.
 */
class InitViewModel(
    val savedStateHandle: SavedStateHandle,
    val mvDatabase: MVDatabase,
    val loadCategories: LoadCategories,
) : BaseViewModel()
