package com.dorroro.home.ui.homeTv

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.app.SearchSupportFragment.SearchResultProvider
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.presenters.MoviePresenter
import app.presenters.ShowPresenter
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.EntityBase
import logging.Logger
import java.net.URLEncoder

/**
 * In-app search screen that shows movie and show results in rows.
 */

class SearchFragment : HiltHomeTvFragment(), SearchResultProvider,
    OnItemViewClickedListener{
    /**
     * Top-level adapter returned to the search framework; it holds one ListRow per category,
     * appended by the results observer.
     */
    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())

    // Adapter holding the search result rows.
    override fun getResultsAdapter(): ObjectAdapter {
        return rowsAdapter
    }

    override fun onQueryTextChange(newQuery: String): Boolean {
        Logger.log(newQuery)
        val remove = rowsAdapter.size()
        // Clears old rows on every keystroke, including when the text becomes empty, so the screen
        // empties even though no search starts.
        if (remove != 0) {
            rowsAdapter.clear()
        }
        if (!TextUtils.isEmpty(newQuery) && newQuery != "nil") {
            // only search if the query is not empty and not "nil"
            viewModel.setQuery(newQuery)
        }

        return true
    }

    /**
     * Same as onQueryTextChange but without the "nil" check; returning true reports the event as
     * handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Logger.log(query)
            val remove = rowsAdapter.size()
            if (remove != 0) rowsAdapter.clear()
            if (!TextUtils.isEmpty(query)) viewModel.setQuery(query)
        return true
    }

    private val viewModel : SearchViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* provider - set result provider*/
        setSearchResultProvider(this)

        /* provider - clicked results provider*/
        setOnItemViewClickedListener(this)
    }


    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        if (item is EntityBase) {
            val id = ids(item)?.tmdbid
            // The title is URL-encoded as UTF-8 so spaces and symbols survive, the media type
            // fills both the path segment and the type parameter, and imdbid is always empty.
            val name = String.format(
                "mmat://detail/%s/?imdbid=&tmdbid=%s&title=%s&type=%s&season=%s&episode=%s",  mediaTypeName(item), id, URLEncoder.encode(title(item), "utf-8"), mediaTypeName(item), season(
                    item
                ),
                episode(item)
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(name))
            // If the target activity is already in the task, the activities above it are finished
            // instead of another copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ContextCompat.startActivity(requireContext(), intent, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission appends a Movies row and then a Shows row at the end of rowsAdapter; both
        // rows are added even when a category has no matches.
        viewModel.resultsLiveData.observe(viewLifecycleOwner){
            list ->
            val movies = mutableListOf<EntityBase>()
            // Entities whose type is neither MOVIE nor SHOW are left out of both rows.
            list.forEach{
                if(entityType(it) == EntityType.MOVIE){
                    movies.add(it)
                }
            }
            val movieAdapter = ArrayObjectAdapter(requireActivity().let { MoviePresenter(it) })
            movieAdapter.setItems(movies, MovieItemDiff())
            val row = ListRow(HeaderItem("Movies :"), movieAdapter)
            rowsAdapter.add(rowsAdapter.size(), row)
            val shows = mutableListOf<EntityBase>()
            list.forEach{
                if(entityType(it) == EntityType.SHOW){
                    shows.add(it)
                }
            }
            val showAdapter = ArrayObjectAdapter(requireActivity().let { ShowPresenter(it) })
            showAdapter.setItems(shows, ShowItemDiff())
            val showRow = ListRow(HeaderItem("Shows :"), showAdapter)
            rowsAdapter.add(rowsAdapter.size(), showRow)

        }

    }




}
