/*
 * A bottom sheet that lists subtitle search results from the view model and, when a row is tapped,
 * asks the view model to download that subtitle for the current stream entity. When the download
 * result arrives, it works out a MIME type from the link's extension, wraps the link in a playback
 * request with the entity's title and duration, passes it to the listener and closes. The language
 * button and the languages observer share one picker, which stores the chosen codes as a
 * comma-joined preference and fetches the results again. A download error shows a snackbar
 * pointing to settings and closes the sheet.
 */
package com.dorroro.stream.ui

import ui.SubtitleAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorroro.stream.ui.BaseBottomSheetFragment
import com.domain.network.api.openSubtitle.models.DownloadErrorBody
import com.dorroro.stream.ui.viewmodel.SubtitleViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.norbelor.starone.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SubtitlesBottomSheetBinding
import decorations.ListSpacingDecoration
import extensions.observe
import javax.inject.Inject
import search.Profile as UserProfile
import playback.PlaybackRequest as SubtitleResult
import com.domain.persistence.entities.duration
import com.domain.persistence.entities.title

@AndroidEntryPoint
class SubtitlesBottomSheet : BaseBottomSheetFragment<SubtitlesBottomSheetBinding>() {

  /**
   * Every observer below reads this fragment-scoped view model.
   */
  private val viewModel: SubtitleViewModel by viewModels()

  /** The sheet's view model, for the language picker's confirm listener (the property stays private: the stream
   * screen's `apply` block on a new sheet must still read its own view model). */
  @JvmName("subtitleViewModel") fun getViewModel(): SubtitleViewModel = viewModel
  /**
   * If this is null, a chosen subtitle is still built and the sheet still closes, but nothing
   * receives the result.
   */
  var listener: Listener? = null
  private var subtitleAdapter: SubtitleAdapter? = null

  @Inject
  lateinit var sharedPreferences: SharedPreferences

  @Inject
  lateinit var profile: UserProfile

  override fun getLayoutId(): Int {
    return R.layout.subtitles_bottom_sheet
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.subtitlesList.layoutManager = LinearLayoutManager(requireContext())
    // A tap sends the item's first file id and its language; it does nothing while streamEntity
    // has no value.
    subtitleAdapter = SubtitleAdapter { item ->
      viewModel.streamEntity.value?.let { entity ->
        viewModel.downloadSubtitleAndResolveStream(
          item.attributes.files[0].file_id,
          item.attributes.language,
          entity
        )
      }
    }
    binding.subtitlesList.adapter = subtitleAdapter
    binding.subtitlesList.addItemDecoration(ListSpacingDecoration(requireContext()))

    // The preference holds the same comma-joined code list the picker writes; when nothing is
    // stored, the profile's language is shown.
    binding.changeLanguage.text = "[" + sharedPreferences.getString(
      "pref_subtitle_languages",
      profile.language
    )!! + "]"
    binding.changeLanguage.setOnClickListener { showLanguagePicker() }
    // The first tap finds no languages and calls loadLanguages; once the list arrives, this
    // observer opens the picker with it.
    observe(viewModel.languages) { showLanguagePicker() }
    observe(viewModel.downloadResult) { pair ->
      val (first, second) = pair!!
      // Only a pair whose second value is non-null is turned into a result; otherwise the sheet
      // stays open.
      if (second != null) {
        val query = viewModel.entityState.value?.title ?: "..."
        // For example, a link ending in "file.srt" gives the extension "srt", which the MIME
        // lookup may not recognise.
        val extension = MimeTypeMap.getFileExtensionFromUrl(second.link)
        var mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // Subtitle formats the platform MIME table does not know
        if (mime == null) {
          // The checks run in order, so "srt" is tested before the broader "sub" match.
          if (extension.contains("srt")) mime = "application/x-subrip"
          else if (extension.contains("webvtt")) mime = "text/vtt"
          else if (extension.contains("sub")) mime = "text/x-ssa"
        }
        // If no MIME type was found, the download list stays null and the result carries no
        // subtitle file.
        val download = mime?.run {
          listOf<SubtitleResult.Download>(
            SubtitleResult.Download(
              second.link!!,
              second.file_name,
              mime,
              second.languageCode
            )
          )
        }
        // When there is no entity state, the title falls back to "..." and the duration to 0.
        val result = SubtitleResult(
          first, query, download, viewModel.entityState.value?.duration ?: 0L)
        result.entityBase = (viewModel.entityState.value)
        listener?.onSubtitlesChosen(result)
        dismiss()
      }
    }
    observe(viewModel.subtitleResults) { results ->
      subtitleAdapter?.submitList(
        results?.second
      )
    }
    // An error with a null message is ignored, and the sheet stays open.
    observe(viewModel.downloadError) { error ->
      val message = error.message
      if (message != null) {
        var msg: String = resources.getString(R.string.opensubtitle_download_error)
        // The message is parsed as a JSON error body; if parsing fails, the generic string
        // resource is kept.
        try {
          msg =
            Gson().fromJson(message, DownloadErrorBody::class.java)
              .message +
            "\nCheck OpenSubtitle account in setting"
        } catch (ex: Exception) {
        }
        // The snackbar is attached to the activity's layout rather than the sheet, because the
        // sheet closes right after showing it.
        val snackbar = Snackbar.make(
          requireActivity().requireViewById<View>(com.dorroro.ads.R.id.main_drawer_layout),
          msg,
          Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
          R.string.goto_setting
        ) {
          SettingsActivity.launch(
            this
          )
        }
        snackbar.show()

        dismiss()
      }
    }
    // Any positive loading value shows the progress bar; zero or less hides it.
    observe(viewModel.loadingState) { state ->
      if (state!! <= 0) binding.progressBar.hide()
      else binding.progressBar.show()
    }
  }

  fun showLanguagePicker() {
    if (viewModel.languages.value != null) {
      val title = resources.getString(R.string.language)
      val languages = viewModel.languages.value!!
      val selectLangs =
        sharedPreferences.getString("pref_subtitle_languages", profile.language)!!
      val table: MutableList<String> = ArrayList(10)
      for (lang in languages) table.add(lang.language_name.toString())

      val group_titles = table.toTypedArray()
      val languageCodes = ArrayList<String>(10)
      for (language in languages) languageCodes.add(language.language_code.toString())

      val translates = ArrayList<Boolean>(10)
      // The stored value is a comma-joined code list such as "en,fr"; a language is preselected
      // when its code is one of the entries in that list.
      for (lang in languages) translates.add(selectLangs.split(",").contains(lang.language_code.toString()))

      // The dialog's check listener changes this array in place, so the OK handler reads the boxes
      // as they are when it is pressed.
      val selectedMeta = BooleanArray(translates.size)
      var index = 0
      for (`val` in translates) selectedMeta[index++] = `val`
      AlertDialog.Builder(
        requireContext()
      )
        .setTitle(title)
        .setMultiChoiceItems(
          group_titles,
          selectedMeta,
        ) { _, which, isChecked -> selectedMeta[which] = isChecked }
        .setPositiveButton("OK") { _, _ ->
          val codes = languageCodes.filterIndexed { i, _ -> selectedMeta[i] }.joinToString(",")
          sharedPreferences.edit().putString("pref_subtitle_languages", codes).apply()
          binding.changeLanguage.text = "[$codes]"
          // Results are fetched again only when both the entity and the stream entity have values.
          viewModel.entity.value?.let { entity -> viewModel.streamEntity.value?.let { viewModel.fetchSubtitles(entity, it) } }
        }
        .show()
    } else {
      viewModel.loadLanguages()
    }
  }

  companion object {
    /** No row chosen (the language picker's click listener reads it). */
    const val INDEX_NONE = -1
  }

  /**
   * The listener receives the request built from the chosen subtitle.
   */
  interface Listener {
    fun onSubtitlesChosen(result: SubtitleResult)

    fun onDismissed()
  }
}
