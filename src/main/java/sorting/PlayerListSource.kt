/*
 * Sorts players in ascending order of their source, using that type's natural compareTo order.
 */
package sorting

import com.dorroro.player.PlayerContract
import com.dorroro.player.ui.viewmodel.PlayerMenuViewModel

/** Orders the menu's players by their source. */
class PlayerListSource(private val viewModel: PlayerMenuViewModel) : Comparator<PlayerContract> {
    override fun compare(first: PlayerContract, second: PlayerContract): Int =
        first.source.compareTo(second.source)
}
