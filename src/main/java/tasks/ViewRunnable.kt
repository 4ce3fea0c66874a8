package tasks

import com.dorroro.player.PlayerContract
import ui.player.adapter.PlayerMenuAdapter

/**
 * R8-merged Runnable that PlayerMenuAdapter posts on a row's root after binding it (kind 2, with
 * the row's holder and player). Its body is not in the tree; it is written from its one caller
 * and only lays out the row's pending binding.
 */
class ViewRunnable(private val kind: Int, private val holder: PlayerMenuAdapter.MenuViewHolder, private val player: PlayerContract) : Runnable {
    override fun run() {
        if (kind == 2) holder.binding.executePendingBindings()
    }
}
