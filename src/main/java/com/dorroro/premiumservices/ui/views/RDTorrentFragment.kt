/*
 * Lists Real-Debrid torrents and turns user actions into use case flows. These actions are
 * checking a downloaded torrent's links, resolving a checked link, and adding a magnet. Each flow
 * is launched in the torrent view model's scope, and a collector writes its results back into that
 * model. Observers registered in onViewCreated react to errors, link checks and resolved links
 * against the view lifecycle. The add-magnet menu item opens AddMagnetDialog with this fragment as
 * listener, and the dialog reports back on dismissal.
 */
package com.dorroro.premiumservices.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import com.domain.network.api.realdebrid.model.RealDebridTorrentInfoObject
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.domain.persistence.entities.PremiumType
import com.domain.usecases.premium.realdebrid.UnRestrictCheck
import com.domain.usecases.premium.realdebrid.UnRestrictLink
import com.dorroro.premiumservices.ui.viewmodels.AddMagnetCollector
import com.dorroro.premiumservices.ui.viewmodels.CheckLinksCollector
import com.dorroro.premiumservices.ui.viewmodels.RDTorrentPagingViewModel
import com.dorroro.premiumservices.ui.viewmodels.RDTorrentViewModel
import com.dorroro.premiumservices.ui.viewmodels.ResolveLinkCollector
import com.norbelor.starone.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import data.debrid.usecase.AddMagnetUseCase
import adapters.TorrentListAdapter as UnRestrictCheckAdapter
import databinding.RealdedridTorrentFragmentBinding as FragmentRdTorrentBinding
import adapters.TorrentListAdapter
import decorations.ListSpacingDecoration
import com.domain.persistence.entities.EntityBase
import extensions.observe

@AndroidEntryPoint
class RDTorrentFragment : HiltRDTorrentBindingFragment<FragmentRdTorrentBinding>(), SwipeRefreshLayout.OnRefreshListener,
	AddMagnetDialog.OnFinishListener, MagnetListener.ItemActionListener, MenuProvider,
	UnRestrictCheckAdapter.ItemClickListener {

	/**
	 * viewModels() scopes it to this fragment, so it survives configuration changes.
	 */
	val pagingViewModel: RDTorrentPagingViewModel by viewModels()
	private val torrentViewModel: RDTorrentViewModel by viewModels()
	/**
	 * A new adapter is created in each onViewCreated, and reading this field before the first one
	 * throws.
	 */
	lateinit var adapter: TorrentListAdapter
	lateinit var magnetListener: MagnetListener

	@Inject
	lateinit var openSubtitleApi: OpenSubtitleV1Api

	override fun getLayoutId(): Int
		= R.layout.realdedrid_torrent_fragment

	/**
	 * The adapter is assigned before the observers start, since they receive this fragment.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		adapter = TorrentListAdapter(this)
		binding.recyclerView.layoutManager =
			LinearLayoutManager(requireContext())
		binding.recyclerView.adapter = adapter

		binding.recyclerView.addItemDecoration(ListSpacingDecoration(requireContext()))
		viewLifecycleOwner.observe(torrentViewModel.error, RDTorrentErrorSnackbar(this))
		// The observer is invoked with the coroutine's scope, runs only while the view is at least
		// started, and is cancelled with the view lifecycle.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { RDTorrentLoadObserver(this@RDTorrentFragment)(this) }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { RDTorrentLoadStateObserver(this@RDTorrentFragment)(this) }
		viewLifecycleOwner.observe(torrentViewModel.linkChecks, RDTorrentLinksOpener(this))
		viewLifecycleOwner.observe(torrentViewModel.resolvedLink, RDTorrentStreamPlayer(this))
	}

	/**
	 * Any argument that is not a RealDebridTorrentInfoObject throws ClassCastException. Only the
	 * status "downloaded" leads to a link check, and a null links list does nothing.
	 */
	override fun onTorrentInfoFetched(t: Any) {
		val info = t as RealDebridTorrentInfoObject
		if (info.status == "downloaded") {
			info.links?.let {
				val model = torrentViewModel
				// Clear the previous results before checking the new links
				model.linkChecks.value = ArrayList()
				// The flow runs in viewModelScope, so the check continues across view recreation
				// and each emission goes to CheckLinksCollector.
				model.unRestrictCheckUseCase(UnRestrictCheck.Params(it))
					.onEach(CheckLinksCollector(model))
					.launchIn(model.viewModelScope)
			}
		} else {
			// For any status other than "downloaded", the status itself is shown, and a null
			// status appears as "null".
			showSnackBarInfo(info.status.toString())
		}

	}

	override fun onTorrentInfoNotImplemented(t: Any) {
		val info = t as RealDebridTorrentInfoObject
		showSnackBarInfo("Not yet implemented")
	}

	override fun showUnrestrictedLink(unRestrictObject: UnRestrictCheckObject) {
		// Both null and "" stop here with a snackbar, so the !! below is only reached with a
		// non-empty link.
		if (unRestrictObject.link.isNullOrEmpty()) {
			showSnackBarInfo("Can't resolve this link!!")
			return
		}

		val model = torrentViewModel
		model.unRestrictLinkUseCase(UnRestrictLink.Params(unRestrictObject.link!!))
			.onEach(ResolveLinkCollector(model))
			.launchIn(model.viewModelScope)
	}

	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		menuInflater.inflate(R.menu.add_magnet, menu)
	}

	override fun onPrepareMenu(menu: Menu) {}

	/**
	 * Returning true marks the click as consumed, and false leaves other items to other menu
	 * providers.
	 */
	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		when (menuItem.itemId) {
			R.id.add_magnet -> {
				// Showing the dialog in parentFragmentManager lets a recreated dialog that has no
				// listener find this fragment among that manager's fragments.
				AddMagnetDialog(this).show(parentFragmentManager,"add_magnet")
				return true
			}
		}
		return false
	}

	override fun onMenuClosed(menu: Menu) {}
	override fun onMagnetSubmitted(text: String, magnetRequest: EntityBase?) {
		// A blank field when the sheet closes gives "", and nothing is submitted. The
		// magnetRequest is forwarded as given, and this dialog always sends null.
		if (text.isNotEmpty()) {
			val model = torrentViewModel
			model.addMagnetUseCase(AddMagnetUseCase.Params(text, magnetRequest, PremiumType.Real_Debrid))
				.onEach(AddMagnetCollector(model))
				.launchIn(model.viewModelScope)
		}
	}

	/**
	 * A swipe-to-refresh triggers no reload.
	 */
	override fun onRefresh() {}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// Tying the provider to viewLifecycleOwner removes the menu item when the view is
		// destroyed.
		requireActivity().addMenuProvider(this, viewLifecycleOwner)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroyView() {
		// Detaching lets the RecyclerView drop its view holders, while the adapter stays in the
		// field until the next onViewCreated replaces it.
		binding.recyclerView.adapter = null
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
	}
}
