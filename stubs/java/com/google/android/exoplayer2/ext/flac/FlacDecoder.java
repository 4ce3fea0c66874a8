// Stand-in for ExoPlayer's FLAC extension decoder (extension-flac: native, not served here): the
// output-buffer release AccountActionCallback's R8-merged owner callback calls. No decoding.
package com.google.android.exoplayer2.ext.flac;

import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer;

public abstract class FlacDecoder {
    public void releaseOutputBuffer(SimpleDecoderOutputBuffer buffer) {
    }
}
