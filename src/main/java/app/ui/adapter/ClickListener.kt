/*
 * Routes view clicks to one of several actions picked by the integer given at construction,
 * casting the two untyped values to the types that action needs. Codes 0 to 3 forward a panel
 * header tap, open a player's store page or report it installed, open a store page for a package
 * name held in a reference cell, or check an AllDebrid pin. Any other code forwards a subtitle row
 * tap. A mismatched code and value pair throws ClassCastException only when the view is clicked.
 */
package app.ui.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.domain.network.api.alldebrid.model.ADPin
import com.domain.usecases.ProviderEntry
import com.dorroro.player.PlayerContract
import com.dorroro.setting.views.account.alldebrid.AllDebridLoginFragment
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.player.adapter.PlayerListAdapter
import ui.SubtitleAdapter
import app.util2.IntentHelper

// Shared click listener; [i] selects the action and what the two values hold.
class ClickListener(private val i: Int, private val value1: Any, private val value2: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (i) {
            0 -> {
                val adapter = value1 as PanelAdapter
                val entry = value2 as ProviderEntry
                // Hands the bound entry back through the adapter's own PanelListener, so the
                // panel's owner decides what a selection does.
                adapter.listener.onItemSelected(entry)
            }
            1 -> {
                val holder = value1 as PlayerListAdapter.PlayerViewHolder
                val playerContract = value2 as PlayerContract
                if (!IntentHelper.isAppInstalled(holder.itemView.context, playerContract.title)) {
                    IntentHelper.openInStore(holder.itemView.context, playerContract.title)
                } else {
                    Snackbar.make(
                        holder.itemView,
                        playerContract.source + " already installed",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                val store = value1 as Ref.ObjectRef<String>
                val appBar = value2 as ConstraintLayout
                // The cell is read at click time, so a name assigned after the listener was
                // attached is used; while it is null the tap does nothing.
                store.element?.let { pckName -> IntentHelper.openInStore(appBar.context, pckName) }
            }
            3 -> {
                val fragment = value1 as AllDebridLoginFragment
                val pin = value2 as ADPin
                val model = fragment.viewModel
                // Runs the pin check on the IO dispatcher inside the ViewModel's scope, so it is
                // cancelled when that ViewModel is cleared.
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.checkPin(pin)
                }
            }
            else -> {
                (value1 as SubtitleAdapter.SubtitleViewHolder).binding.data?.let {
                    (value2 as SubtitleAdapter).onItemClick(it)
                }
            }
        }
    }
}
