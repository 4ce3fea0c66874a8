package com.dorroro.ads

import androidx.databinding.ViewDataBinding
import app.events.BaseBindingFragment

/**
 * The base AdTestingFragment names: Hilt's generated base of the ads module's binding fragments
 * (written by hand), on the app's binding fragment. Its members (adManager, sStreamApi) are filled
 * by FragmentComponentImpl's AdTestingFragment_MembersInjector.
 */
abstract class Fragment<T : ViewDataBinding> : BaseBindingFragment<T>()
