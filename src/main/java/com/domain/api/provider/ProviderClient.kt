package com.domain.api.provider

import android.content.ContentProviderClient

/** An extension app's content provider, acquired by ProviderManager. */
class ProviderClient(val client: ContentProviderClient)
