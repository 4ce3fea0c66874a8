package app.di

import android.content.Context
import androidx.fragment.app.Fragment

// The four services AppServices' second constructor makes (nothing calls that constructor); each
// has only the constructor it is made with.

class CategoryLoaderService(val context: Context, val fragment: Fragment)

class QueryBuilderService(val context: Context, val fragment: Fragment)

class ShowLoader(val context: Context, val fragment: Fragment)

class RDDownloadedLoadObserver(val context: Context, val fragment: Fragment)
