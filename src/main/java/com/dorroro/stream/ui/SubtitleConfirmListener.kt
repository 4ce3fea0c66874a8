/*
 * Runs when the subtitle language dialog is confirmed. It turns the checked flags into language
 * codes, shows them on the bottom sheet, saves them to shared preferences and refetches subtitles.
 */
package com.dorroro.stream.ui

import android.content.DialogInterface
import com.dorroro.stream.ui.viewmodel.SubtitleViewModel

class SubtitleConfirmListener(
    private val checkedItems: BooleanArray,
    private val fragment: SubtitlesBottomSheet,
    private val languageCodes: List<String>
) : DialogInterface.OnClickListener {
    /**
     * The button index is ignored, so any button wired to this listener saves the selection.
     */
    override fun onClick(dialogInterface: DialogInterface?, index: Int) {
        updateSubtitleLanguage(
            checkedItems, fragment, languageCodes
        )
    }

    private fun updateSubtitleLanguage(
        checkedItems: BooleanArray,
        fragment: SubtitlesBottomSheet,
        languageCodes: List<String>
    ) {
        // For example, flags [true, false, true] with codes [en, de, fr] give [en, fr]. The label
        // then shows "[en, fr]" and the preference is stored as "en,fr".
        val subtitleLanguages = getCheckedSubtitleLanguages(checkedItems, languageCodes)

        fragment.binding.languagesLabel.text = subtitleLanguages.toString()

        // With nothing checked, the label shows "[]" while the stored preference and the loaded
        // subtitles stay as they were.
        if (subtitleLanguages.size > 0) {
            fragment.sharedPreferences.edit().putString(
                "pref_subtitle_languages", subtitleLanguages.joinToString(",")
            ).apply()

            val subtitleViewModel = fragment.getViewModel()
            updateSubtitleViewModel(subtitleViewModel)
        }
    }

    private fun getCheckedSubtitleLanguages(
        checkedItems: BooleanArray,
        languageCodes: List<String>
    ): MutableList<String> {
        val subtitleLanguages = mutableListOf<String>()
        // Flags are matched to codes by index, so checkedItems must not be longer than
        // languageCodes, or the lookup throws IndexOutOfBoundsException.
        checkedItems.forEachIndexed { i, isChecked ->
            if (isChecked) subtitleLanguages += languageCodes[i]
        }
        return subtitleLanguages
    }

    private fun updateSubtitleViewModel(subtitleViewModel: SubtitleViewModel) {
        val languageLive = subtitleViewModel.entity

        // A fetch needs both the media entity and the stream; if either is not loaded yet, the new
        // languages are only saved.
        if (languageLive.value != null && subtitleViewModel.streamEntity.value != null) {
            subtitleViewModel.fetchSubtitles(
                languageLive.value!!,
                subtitleViewModel.streamEntity.value!!
            )
        }
    }
}
