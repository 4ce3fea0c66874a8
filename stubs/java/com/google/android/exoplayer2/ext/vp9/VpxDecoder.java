// Stand-in for ExoPlayer's VP9 extension decoder (extension-vp9: native, not served here): the
// output-buffer release AccountActionCallback's R8-merged owner callback calls. No decoding.
package com.google.android.exoplayer2.ext.vp9;

import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer;

public abstract class VpxDecoder {
    public void releaseOutputBuffer(VideoDecoderOutputBuffer buffer) {
    }
}
