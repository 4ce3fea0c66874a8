/*
 * Shows one credit: it reads the credit id from the fragment arguments, sets up a horizontal
 * recommendation list, and connects each view-model stream to an observer object that receives
 * this fragment. Loading starts last. It collects the view model's credit flow and hands every
 * emission to a collector bound to the same view model.
 */
package com.dorroro.detail.ui

import ui.detail.adapter.RecommendAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.domain.usecases.LoadCredit
import com.dorroro.detail.ui.viewmodel.CastDetailViewModel
import com.dorroro.detail.ui.viewmodel.LoadCreditDetailCollector
import com.norbelor.starone.R
import app.ui.binding.CreditItemBinding
import extensions.observe
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CreditDetailFragment : CreditDetailFragmentBase<CreditItemBinding>() {

    val viewModel: CastDetailViewModel by viewModels()
    lateinit var recommendAdapter: RecommendAdapter
    override fun getLayoutId(): Int = R.layout.fragment_credit_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast to String throws when the "credit_id" argument is missing or is not a String,
        // so callers must always supply it.
        val id = arguments?.get("credit_id") as String
        recommendAdapter = RecommendAdapter()
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.listView.adapter = recommendAdapter
        observe(viewModel.loading, CreditLoadingObserver(this))
        observe(viewModel.person, PersonBinder(this))
        observe(viewModel.credit, CreditBinder(this))
        observe(viewModel.castItems, CreditRecommendObserver(this))
        observe(viewModel.error, CreditErrorObserver(this))
        // Load the credit details and collect the results in the view model's scope
        val model = viewModel
        // Collection is launched in the view model's scope, so it lasts as long as that scope and
        // not the fragment's view; onEach passes each emitted result to LoadCreditDetailCollector,
        // which writes into the view model that the observers above read.
        model.loadCredit(LoadCredit.Params(id))
            .onEach(LoadCreditDetailCollector(model)::invoke)
            .launchIn(model.viewModelScope)

    }

    companion object {
        /** The binding, as the screen's observers read it. */
        fun requireBinding(fragment: CreditDetailFragment) = fragment.binding
    }

}
