/*
 * Holds one adapter class that implements many callback interfaces, where the kind given to the
 * constructor picks which branch of the shared entry points runs. apply turns database cursor rows
 * into one joined byte array, a row count or a list of event contexts. h rebuilds player objects
 * from Bundle keys: a media request, a rating, a timeline window, an ad group or a cue group.
 * readJson parses either a report entry or a build-id record. The other methods ignore kind and
 * give fixed answers, and since kind is final, an instance always takes the same branch.
 */
package app.media.bundle;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.l_2;

import com.google.android.exoplayer2.c1_2;
import com.google.android.exoplayer2.g1_2;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j1;
import com.google.android.exoplayer2.p0_2;
import com.google.android.exoplayer2.p1_2;
import com.google.android.exoplayer2.r1_2;
import com.google.android.exoplayer2.s1_2;
import com.google.android.exoplayer2.t0_2;
import com.google.common.collect.m0_2;
import com.google.firebase.FirebaseCommonRegistrar;

import encoding.Encoding;

import events.EventContext;

import extractor.ExtractorFactory;

import formats.DefaultFormatExtractor;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

import store.EventStore;

import util.ListenerSet;

public final class BundleAdapter implements Callback, handlers.Handlers.Handler, EventStore.Function, h_2.a_2, ListenerSet.Event, extractor.ExtractorRegistry.Loader.ConstructorSource, ExtractorFactory, platform.VersionInfo.Reader, reports.ReportJson.Parser {
    /**
     * Selects the branch in apply, readJson and h; a value with no matching case falls to that
     * method's default.
     */
    public final int kind;

    public BundleAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object cursor) {
        // Kinds 3 and 4 have their own cases; every other kind, including those meant for h, takes
        // the blob-joining default.
        switch (this.kind) {
            default:
                // Reads column 0 of each row as a blob and joins all rows in cursor order, in two
                // passes because the total length is known only after every row is seen. Rows of 3
                // and 5 bytes give one 8-byte array with the second chunk copied at offset 3. An
                // empty cursor yields a zero-length array.
                Cursor blobCursor = (Cursor) cursor;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList chunks = new ArrayList();
                int total = 0;
                while (blobCursor.moveToNext()) {
                    byte[] blob = blobCursor.getBlob(0);
                    chunks.add(blob);
                    total += blob.length;
                }
                byte[] bytes = new byte[total];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    int length = chunk.length;
                    System.arraycopy(chunk, 0, bytes, offset, length);
                    offset += length;
                }
                return bytes;
            case 3:
                // Returns column 0 of the first row as a Long, or 0 when the cursor has no rows;
                // later rows are not read.
                Cursor countCursor = (Cursor) cursor;
                Encoding encoding2 = EventStore.DEFAULT_ENCODING;
                return countCursor.moveToNext() ? Long.valueOf(countCursor.getLong(0)) : Long.valueOf(0L);
            case 4:
                Cursor contextCursor = (Cursor) cursor;
                Encoding encoding3 = EventStore.DEFAULT_ENCODING;
                ArrayList contexts = new ArrayList();
                // Each row becomes one context: column 1 is the name, column 2 an int mapped to a
                // priority, and column 3 optional Base64 text decoded with default flags into the
                // extras, left null when the column is null. Column 0 is not read.
                while (contextCursor.moveToNext()) {
                    EventContext.Builder builder = events.EventContexts.builder();
                    builder.setName(contextCursor.getString(1));
                    builder.setPriority(priority.PriorityMapping.fromValue(contextCursor.getInt(2)));
                    String string = contextCursor.getString(3);
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    contexts.add(builder.build());
                }
                return contexts;
        }
    }

    @Override
    public final extractor.Extractor[] getExtractors(Uri uri, Map map) {
        // The uri and map are ignored; every call returns a new one-element array.
        return createDefaultExtractors();
    }

    public final extractor.Extractor[] createDefaultExtractors() {
        return new extractor.Extractor[]{new DefaultFormatExtractor()};
    }

    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        int i = this.kind;
        // Kind 20 hands the whole object to the report entry reader; any other kind parses a
        // build-id object here.
        if (i == 20) {
            return reports.ReportJson.readEntry(jsonReader);
        }
        codec.Encoder encoder = reports.ReportJson.ENCODER;
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        // Unknown names are skipped so extra fields do not fail parsing, and a repeated name
        // overwrites the earlier value.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "arch":
                    arch = jsonReader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Builds a list of the names of fields never seen, each preceded by a space, so one
        // exception reports every missing field at once; if only libraryName is absent the message
        // ends with " libraryName".
        String missing = arch == null ? " arch" : "";
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = l_2.e(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new model.BuildIdInfo(arch, libraryName, buildId);
    }

    @Override
    public final String getInstallerSource(Context context) {
        // Returns an empty string when the package manager reports no installer; otherwise the
        // name is passed through FirebaseCommonRegistrar.a before it is returned.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final boolean isLive() {
        // Always false for this adapter, whatever its kind.
        return false;
    }

    @Override
    public final Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] order = extractor.ExtractorRegistry.TYPE_ORDER;
        // Loads the extractor class by name at runtime, so an absent class reaches the caller as
        // ClassNotFoundException and an absent no-argument constructor as NoSuchMethodException.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(extractor.Extractor.class).getConstructor(new Class[0]);
    }

    @Override
    public final h_2 h(Bundle bundle) {
        // Kinds 6, 8, 9 and 16 have their own cases; any other kind is read as a cue group.
        switch (this.kind) {
            case 6:
                t0_2.i_2.a_2 builder = new t0_2.i_2.a_2();
                // Keys come from t0_2.i_2.a with indexes 0 to 2; absent keys leave the builder
                // fields null.
                builder.a = (Uri) bundle.getParcelable(t0_2.i_2.a(0));
                builder.b = bundle.getString(t0_2.i_2.a(1));
                builder.c = bundle.getBundle(t0_2.i_2.a(2));
                return new t0_2.i_2(builder);
            case 8:
                // The type is stored under key "0" (0 in base 36). A missing key gives -1, which
                // like any value outside 0 to 3 ends in the IllegalArgumentException below; each
                // known type passes the same bundle to its own reader.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                j1 rating;
                if (ratingType == 0) {
                    rating = (j1) p0_2.e.h(bundle);
                } else if (ratingType == 1) {
                    rating = (j1) c1_2.d.h(bundle);
                } else if (ratingType == 2) {
                    rating = (j1) p1_2.e.h(bundle);
                } else if (ratingType == 3) {
                    rating = (j1) r1_2.e.h(bundle);
                } else {
                    throw new IllegalArgumentException(strings.StringJoin.append("Unknown RatingType: ", ratingType));
                }
                return rating;
            case 9:
                Bundle itemBundle = bundle.getBundle(s1_2.c_2.c(1));
                // The nested bundles are optional and become null when absent. The time fields
                // default to the same fixed constant, while the position, the period indexes and
                // the offset default to 0.
                t0_2 item = itemBundle != null ? (t0_2) t0_2.i.h(itemBundle) : null;
                long presentationStartTime = bundle.getLong(s1_2.c_2.c(2), -9223372036854775807L);
                long windowStartTime = bundle.getLong(s1_2.c_2.c(3), -9223372036854775807L);
                long elapsedRealtimeOffset = bundle.getLong(s1_2.c_2.c(4), -9223372036854775807L);
                boolean seekable = bundle.getBoolean(s1_2.c_2.c(5), false);
                boolean dynamic = bundle.getBoolean(s1_2.c_2.c(6), false);
                Bundle liveConfigBundle = bundle.getBundle(s1_2.c_2.c(7));
                t0_2.f liveConfig = liveConfigBundle != null ? (t0_2.f) ((t0_2.f) null).h.h(liveConfigBundle) : null;
                boolean placeholder = bundle.getBoolean(s1_2.c_2.c(8), false);
                long defaultPosition = bundle.getLong(s1_2.c_2.c(9), 0L);
                long duration = bundle.getLong(s1_2.c_2.c(10), -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(s1_2.c_2.c(11), 0);
                int lastPeriodIndex = bundle.getInt(s1_2.c_2.c(12), 0);
                long positionInFirstPeriod = bundle.getLong(s1_2.c_2.c(13), 0L);
                s1_2.c_2 window = new s1_2.c_2();
                // placeholder is assigned after d, so the value read from the bundle is the one
                // kept, whatever d sets.
                window.d(s1_2.c_2.t, item, null, presentationStartTime, windowStartTime, elapsedRealtimeOffset, seekable, dynamic, liveConfig, defaultPosition, duration, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriod);
                window.m = placeholder;
                return window;
            case 16:
                // An absent time, offset or flag reads as 0 or false, while both counts default to
                // -1.
                long adTime = bundle.getLong(ads.AdState.AdGroup.key(0));
                int adCount = bundle.getInt(ads.AdState.AdGroup.key(1), -1);
                int originalAdCount = bundle.getInt(ads.AdState.AdGroup.key(7), -1);
                ArrayList adUris = bundle.getParcelableArrayList(ads.AdState.AdGroup.key(2));
                int[] adStates = bundle.getIntArray(ads.AdState.AdGroup.key(3));
                long[] adDurations = bundle.getLongArray(ads.AdState.AdGroup.key(4));
                long contentResumeOffset = bundle.getLong(ads.AdState.AdGroup.key(5));
                boolean serverSideInserted = bundle.getBoolean(ads.AdState.AdGroup.key(6));
                // Absent arrays are replaced by empty ones so the ad group never receives a null
                // array, and the Uri list is copied into an array.
                return new ads.AdState.AdGroup(adTime, adCount, originalAdCount, adStates == null ? new int[0] : adStates,
                        adUris == null ? new Uri[0] : (Uri[]) adUris.toArray(new Uri[0]),
                        adDurations == null ? new long[0] : adDurations, contentResumeOffset, serverSideInserted);
            default:
                cues.CueGroup defaultGroup = cues.CueGroup.DEFAULT;
                // The cues sit under key "0" and the time under key "1"; a missing cue list gives
                // m0_2.f and a missing time gives 0.
                ArrayList cueBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                m0_2 cueList = cueBundles == null ? m0_2.f : util.BundleLists.fromBundleList(cues.Cue.CREATOR, cueBundles);
                long presentationTime = bundle.getLong(Integer.toString(1, 36));
                return new cues.CueGroup(cueList, presentationTime);
        }
    }

    @Override
    public final void invoke(Object listener) {
        ((g1_2.c_2) listener).x();
    }
}
