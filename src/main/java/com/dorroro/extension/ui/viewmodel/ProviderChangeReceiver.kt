/*
 * Keeps the shared ComponentName map in step with package broadcasts and pushes a snapshot of its
 * values into the producer channel after each one.
 */
package com.dorroro.extension.ui.viewmodel

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import kotlinx.coroutines.channels.ProducerScope

class ProviderChangeReceiver(
	private val model: ExtensionViewModel,
	private val map: HashMap<ComponentName, ProviderInfo>,
	private val producer: ProducerScope<List<ProviderInfo>>
) : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent?) {
		// The package name is the scheme-specific part of the package URI. Intents without data
		// are ignored and send nothing.
		if (intent?.data == null) return
		val packageName = intent.data?.schemeSpecificPart
		when (intent.action) {
			Intent.ACTION_PACKAGE_ADDED -> {
				ExtensionViewModel.getEnabledProviders(context, packageName).forEach {
					map[ComponentName(it.packageName, it.name)] = it
				}
			}
			Intent.ACTION_PACKAGE_REPLACED, Intent.ACTION_PACKAGE_CHANGED -> {
				// Old entries are cleared first, so providers that the update disabled or removed
				// disappear from the map.
				map.entries.removeAll { it.key.packageName == packageName }
				ExtensionViewModel.getEnabledProviders(context, packageName).forEach {
					map[ComponentName(it.packageName, it.name)] = it
				}
			}
			Intent.ACTION_PACKAGE_REMOVED -> {
				map.entries.removeAll { it.key.packageName == packageName }
			}
		}
		// trySend does not suspend. Other actions still resend the unchanged map.
		producer.trySend(map.values.toList())
	}
}
