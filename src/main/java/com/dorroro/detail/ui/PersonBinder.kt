/*
 * Binds a loaded TMDB person into the credit detail screen and starts loading that person's
 * credits, with results sent to LoadKnownForMediaCollector in the view model's scope. It then
 * fades the content in and fills the credit count and birthday lines. Both the count and the age
 * are computed here from the Person fields.
 */
package com.dorroro.detail.ui

import android.text.format.DateUtils
import android.view.View
import android.view.animation.AnimationUtils
import com.domain.persistence.entities.EntityType
import com.dorroro.ads.R
import com.dorroro.detail.ui.viewmodel.LoadKnownForMediaCollector
import com.uwetrottmann.tmdb2.entities.Person
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import data.tmdb.RelatedLoader as LoadPersonCredits
import java.util.Calendar
import java.util.Date

class PersonBinder(private val fragment: CreditDetailFragment) : Function1<Person, Unit> {

    override fun invoke(person: Person) {
        CreditDetailFragment.requireBinding(fragment).setPerson(person)

        val viewModel = fragment.getViewModel()
        viewModel.personCredits(LoadPersonCredits.RelatedParams(person.id, EntityType.PERSON))
            .onEach(LoadKnownForMediaCollector(viewModel)::invoke)
            .launchIn(viewModel.viewModelScope)

        val contentView: View = CreditDetailFragment.requireBinding(fragment).root

        contentView!!.startAnimation(
            AnimationUtils.loadAnimation(
                contentView.context, android.R.anim.fade_in
            )
        )


        // count credits
        var totalCredits = person.combined_credits?.cast?.size ?: 0
        // Combined credits win. Only when they are missing or empty are the movie and TV cast
        // counts added, so no combined credits with 12 movie and 5 TV credits gives 17. Crew
        // entries are never counted.
        if (totalCredits == 0) {
            totalCredits = person.movie_credits?.cast?.size ?: 0
            totalCredits += person.tv_credits?.cast?.size ?: 0
        }
        CreditDetailFragment.requireBinding(fragment).creditCount.text = totalCredits.toString()

        // show birth date, if known
        val birthday = person.birthday
        val birthdayView = CreditDetailFragment.requireBinding(fragment).birthdayView
        if (birthday != null) {
            var dateString = DateUtils.formatDateTime(
                fragment.context,
                birthday.time, DateUtils.FORMAT_SHOW_DATE
            )
            // The final text is the locale-formatted date followed by the age in parentheses.
            dateString += " ("

            // show age
            val birthDate = Calendar.getInstance()
            val nowDate = Calendar.getInstance()
            birthDate.time = birthday
            nowDate.time = Date()
            // Age is the year difference, minus one if this year's birthday has not come yet. For
            // example, born on day 15 of month 10 and checked on day 1 of month 3, thirty-four
            // years later, gives 34 minus 1, so 33. On the birthday itself no subtraction happens.
            var age = nowDate[Calendar.YEAR] - birthDate[Calendar.YEAR]
            if (nowDate[Calendar.MONTH] < birthDate[Calendar.MONTH] ||
                nowDate[Calendar.MONTH] == birthDate[Calendar.MONTH] &&
                nowDate[Calendar.DAY_OF_MONTH] < birthDate[Calendar.DAY_OF_MONTH]
            ) {
                age -= 1
            }
            dateString += age
            dateString += " years old)"
            birthdayView.text = dateString
        } else {
            // An unknown birthday shows a localized placeholder from the ads module's resources.
            birthdayView.text = fragment.resources.getString(R.string.unknown)
        }
    }
}
