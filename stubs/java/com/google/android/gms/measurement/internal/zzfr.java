// Stand-in for play-services-measurement's internal service host `zzfr` (not served here): only
// its log, `zzay()`, whose `zzk()` level writes a message to android.util.Log; nothing is sent.
package com.google.android.gms.measurement.internal;

public class zzfr {
    public static class Log {
        private final Level level = new Level();

        public Level zzk() { return level; }
    }

    public static class Level {
        public void zza(String message) { android.util.Log.w("FA", message); }
    }

    private final Log log = new Log();

    public Log zzay() { return log; }
}
