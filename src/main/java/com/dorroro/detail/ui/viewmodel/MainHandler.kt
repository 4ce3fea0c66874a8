package com.dorroro.detail.ui.viewmodel

import android.os.Handler

/** Holds the main-thread handler MenuDetailViewModel builds (written from that caller). */
class MainHandler(val handler: Handler)
