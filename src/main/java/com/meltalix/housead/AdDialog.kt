package com.meltalix.housead

import adlistener.ApplicationLeftListener
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.dorroro.ads.R

/**
 * Shows a house ad in a dialog. Its button opens the ad's link: a web address as it is, anything
 * else as a package id on the store (the market scheme, else the store's web page).
 */
class AdDialog(@JvmField val context: Context) {
    @JvmField
    var adListener: ApplicationLeftListener? = null

    var dialog: AlertDialog? = null

    fun show(houseAd: HouseAd) {
        val view = LayoutInflater.from(context).inflate(R.layout.house_ad_dialog, null)
        view.requireViewById<TextView>(R.id.houseAdTitle).text = houseAd.title
        view.requireViewById<TextView>(R.id.houseAdDescription).text = houseAd.description
        val dialog = AlertDialog.Builder(context).setView(view).create()
        view.requireViewById<Button>(R.id.houseAdOpen).setOnClickListener {
            dialog.dismiss()
            open(houseAd.link.trim())
        }
        dialog.setOnShowListener(DialogShowListener(this))
        dialog.setOnDismissListener(DialogDismissListener(this))
        this.dialog = dialog
        dialog.show()
    }

    private fun open(link: String) {
        if (link.startsWith("http")) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } else {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$link")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$link")))
            }
        }
        adListener?.onApplicationLeft()
    }
}
