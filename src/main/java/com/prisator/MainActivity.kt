package com.prisator

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.norbelor.starone.R

/**
 * The app's single main screen: the drawer, the toolbar and the navigation host the screens run in.
 */
class MainActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences

    fun requireSharedPreferences(): SharedPreferences = sharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
    }
}
