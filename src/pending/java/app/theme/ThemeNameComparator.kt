package app.theme

import com.dorroro.setting.LanguageCode
import com.vungle.warren.utility.e_2

import java.util.Comparator

class ThemeNameComparator : Comparator<LanguageCode> {
    /**
     * Orders languages by english_name, with the comparison delegated to e_2.O.
     */
    override fun compare(first:LanguageCode, second:LanguageCode): Int = e_2.O(first.english_name, second.english_name)
}
