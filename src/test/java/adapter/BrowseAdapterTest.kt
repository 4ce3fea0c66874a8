package adapter

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.paging.PagingData
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.norbelor.starone.R
import common.EntityAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A browse page of one movie: the adapter makes a card of the set width, binds it and opens it on click. */
@RunWith(RobolectricTestRunner::class)
class BrowseAdapterTest {

    @Test
    fun movieCardIsBoundAndOpensOnClick() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val opened = mutableListOf<EntityBase>()
        val adapter = BrowseAdapter(object : EntityAdapter.ItemClickListener<EntityBase> {
            override fun navigateToDetail(entity: EntityBase) { opened += entity }
            override fun onRetry() {}
            override fun onEntityAction(entity: EntityBase) {}
        })
        adapter.initWidth(180)
        val movie = MovieEntity(ids = Ids(tmdbid = 438631), general = GeneralInfo(title = "Dune"), rating = Rating())
        adapter.submitData(activity.lifecycle, PagingData.from(listOf<Any>(movie)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adapter.itemCount)

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(180, holder.itemView.layoutParams.width)
        assertEquals("Dune", (holder.binding as app.binding.MovieItemBinding).titleText.text.toString())

        holder.itemView.performClick()
        assertSame(movie, opened.single())
    }
}
