/*
 * Sorts LanguageCode values by the natural order of their english_name fields.
 */
package app.theme

import com.dorroro.setting.LanguageCode

import java.util.Comparator

class ThemeNameComparator : Comparator<LanguageCode> {
    override fun compare(first:LanguageCode, second:LanguageCode): Int = compareValues(first.english_name, second.english_name)
}
