package com.dorroro.stream.ui;

/**
 * Injects dependencies into {@link SubtitlesBottomSheet}. FragmentComponentImpl implements it.
 */
public interface SubtitlesBottomSheetInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectSubtitlesBottomSheet(SubtitlesBottomSheet subtitlesBottomSheet);
}
