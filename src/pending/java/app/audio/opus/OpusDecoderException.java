/*
 * Error type that OpusAudioRenderer.I declares, with a message and optional cause.
 */
package app.audio.opus;

import t7.f;

public final class OpusDecoderException extends f {
    public OpusDecoderException(String str) {
        super(str);
    }

    public OpusDecoderException(String str, Throwable th) {
        super(str, th);
    }
}
