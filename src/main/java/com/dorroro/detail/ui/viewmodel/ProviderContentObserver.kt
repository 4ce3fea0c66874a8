package com.dorroro.detail.ui.viewmodel

import android.database.ContentObserver
import android.os.Handler

/**
 * The observer MenuDetailViewModel hands to ProviderManager.requestLoad (as openWithAppCallback) when an extension
 * provider opens a title: built on the main-thread handler, it is told when the provider's content changes.
 */
class ProviderContentObserver(val handler: Handler) : ContentObserver(handler)
