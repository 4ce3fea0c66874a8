/*
 * Binds a SeasonEntity into the generated season_item binding and reads back the title text, first
 * with a release date and then without one.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.domain.persistence.entities.SeasonEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.norbelor.starone.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The season row's binding inflates season_item and shows the season's title and air date. */
@RunWith(RobolectricTestRunner::class)
class SeasonItemBindingTest {

    @Test
    fun showsTheSeasonTitleAndReleaseDate() {
        // The date part of the title is formatted with the default locale, so the locale is pinned
        // to US for the expected month abbreviation and order.
        Locale.setDefault(Locale.US)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.season_item, null, false)
        val binding = SeasonItemBindingImpl(null, root)

        // 2021-03-15 12:00 UTC
        val season = SeasonEntity(number = 2, completed = false, aired = true,
            general = GeneralInfo(title = "Season 2", releaseDate = 1615809600000L))
        binding.setSeason(season)
        binding.executePendingBindings()

        assertEquals("Season 2 - Mar 15, 2021", binding.title.text.toString())

        // With no releaseDate the title shows the season title alone, without the " - " separator.
        binding.setSeason(season.copy(general = GeneralInfo(title = "Specials")))
        binding.executePendingBindings()
        assertEquals("Specials", binding.title.text.toString())
    }
}
