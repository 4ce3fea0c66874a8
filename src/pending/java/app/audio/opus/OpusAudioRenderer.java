package app.audio.opus;

import android.os.Handler;

import androidx.room.u_2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.CryptoConfig;
import com.google.android.exoplayer2.ext.opus.OpusDecoder;
import com.google.android.exoplayer2.ext.opus.OpusLibrary;

import r7.l_2;
import r7.m_2;
import r7.s_2;

import t7.d_2;

import z9.n0_2;

public class OpusAudioRenderer extends s_2 {
    public OpusAudioRenderer() {
        super();
    }

    @Override
    public final d_2 I(Format format, CryptoConfig cryptoConfig) throws OpusDecoderException {
        u_2.Q("createOpusDecoder");
        // A format with n = 1000 starts at 1000, and one that leaves n at -1 starts at 5760.
        int initialInputBufferSize = format.n != -1 ? format.n : 5760;
        Format outputFormat = n0_2.B(4, format.z, format.A);
        // Float output is chosen only when o.o returns 2 for the format built with 4.
        boolean outputFloat = o.o(outputFormat) == 2;
        OpusDecoder decoder = new OpusDecoder(initialInputBufferSize, format.o, cryptoConfig, outputFloat);
        decoder.t = false;
        u_2.Z();
        return decoder;
    }

    @Override
    public final Format L(d_2 decoder) {
        OpusDecoder opusDecoder = (OpusDecoder) decoder;
        return n0_2.B(opusDecoder.n ? 4 : 2, opusDecoder.o, 48000);
    }

    @Override
    public final int Q(Format format) {
        // F = 0 gives false, F = 1 gives true, and any other F is unsupported only when it differs
        // from OpusLibrary.b.
        boolean drmUnsupported = format.F != 0 && (format.F == 1 || format.F != OpusLibrary.b);
        if (OpusLibrary.a.a() && "audio/opus".equalsIgnoreCase(format.m)) {
            Format pcmFormat = n0_2.B(2, format.z, format.A);
            if (!o.b(pcmFormat)) {
                return 1;
            }
            return drmUnsupported ? 2 : 4;
        }
        return 0;
    }

    @Override
    public final String getName() {
        return "LibopusAudioRenderer";
    }

    public OpusAudioRenderer(Handler handler, l_2 listener, m_2 audioSink) {
        super(handler, listener, audioSink);
    }
}
