package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Ints;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A set of selection overrides. */
public final class TrackSelectionOverrides implements Bundleable {
    /** A builder for {@link TrackSelectionOverrides}. */
    public static final class Builder {

        /**
         * Keyed by track group, so each group has at most one override.
         */
        public final HashMap<TrackGroup, TrackSelectionOverride> overrides;

        /** Creates a builder initialized with the given overrides. */
        public Builder(Map<TrackGroup, TrackSelectionOverride> overrides) {
            this.overrides = new HashMap<>(overrides);
        }

        /** Builds an {@link TrackSelectionOverrides} instance. */
        public TrackSelectionOverrides build() {
            return new TrackSelectionOverrides(overrides);
        }

        /**
         * Removes existing overrides of the same track type as {@code override}, before adding the
         * override.
         */
        public Builder addOverride(TrackSelectionOverride override) {
            // At most one override per track type remains. Removing first also replaces any
            // earlier override for the same group.
            removeOverridesOfType(override.getTrackType());
            overrides.put(override.trackGroup, override);
            return this;
        }

        /** Removes the overrides for the tracks with the given track type. */
        public Builder removeOverridesOfType(int trackType) {
            // Removing through the iterator keeps the loop from throwing
            // ConcurrentModificationException.
            Iterator<TrackSelectionOverride> iterator = overrides.values().iterator();
            while (iterator.hasNext()) {
                TrackSelectionOverride override = iterator.next();
                if (override.getTrackType() == trackType) {
                    iterator.remove();
                }
            }
            return this;
        }
    }
    /** An empty set of track selection overrides. */
    public static final TrackSelectionOverrides EMPTY =
            new TrackSelectionOverrides(ImmutableMap.of());

    /** The overrides, keyed by track group. */
    public final ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;

    public TrackSelectionOverrides(Map<TrackGroup, TrackSelectionOverride> overrides) {
        // ImmutableMap.copyOf throws NullPointerException on a null key or value.
        this.overrides = ImmutableMap.copyOf(overrides);
    }

    /** Returns a new {@link Builder} initialized with the data of this {@link TrackSelectionOverrides}. */
    public Builder buildUpon() {
        return new Builder(overrides);
    }

    /**
     * Returns the override for the given {@link TrackGroup}, or null if there is none.
     */
    @Nullable
    public TrackSelectionOverride getOverride(TrackGroup trackGroup) {
        return overrides.get(trackGroup);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackSelectionOverrides other = (TrackSelectionOverrides) obj;
        return overrides.equals(other.overrides);
    }

    @Override
    public int hashCode() {
        return overrides.hashCode();
    }

    // Bundleable implementation

    private static final int FIELD_OVERRIDES = 0;
    public static final Bundleable.Creator<TrackSelectionOverrides> CREATOR =
            bundle -> fromBundle(bundle);

    /**
     * A missing list gives no overrides. Two overrides for the same track group make build() throw
     * IllegalArgumentException.
     */
    public static TrackSelectionOverrides fromBundle(Bundle bundle) {
        List<TrackSelectionOverride> overrideList =
                BundleUtils.fromBundleList(
                        TrackSelectionOverride.CREATOR,
                        bundle.getParcelableArrayList(keyForField(FIELD_OVERRIDES)),
                        ImmutableList.of());
        ImmutableMap.Builder<TrackGroup, TrackSelectionOverride> overridesBuilder =
                new ImmutableMap.Builder<>();
        for (int i = 0; i < overrideList.size(); i++) {
            TrackSelectionOverride trackSelectionOverride = overrideList.get(i);
            overridesBuilder.put(trackSelectionOverride.trackGroup, trackSelectionOverride);
        }
        return new TrackSelectionOverrides(overridesBuilder.build());
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Only the values are written; fromBundle rebuilds each key from the override's own
        // trackGroup.
        bundle.putParcelableArrayList(
                keyForField(FIELD_OVERRIDES), BundleUtils.toBundleArrayList(overrides.values()));
        return bundle;
    }

    /**
     * Field numbers in base 36, e.g. 0 gives "0" and 1 gives "1".
     */
    public static String keyForField(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    /** Overrides the selection of the tracks in a {@link TrackGroup}. */
    public static final class TrackSelectionOverride implements Bundleable {

        /** The overridden {@link TrackGroup}. */
        public final TrackGroup trackGroup;
        /** The indices of the selected tracks in the {@link TrackGroup}. */
        public final ImmutableList<Integer> trackIndices;

        /**
         * Overrides the track selection.
         *
         * @param trackGroup  The {@link TrackGroup} whose tracks are overridden.
         * @param trackIndices The indices of selected tracks in the {@link TrackGroup}.
         */
        public TrackSelectionOverride(TrackGroup trackGroup, List<Integer> trackIndices) {
            // A non-empty list must lie within [0, length), e.g. length 3 with index 3 throws. An
            // empty list is allowed.
            if (!trackIndices.isEmpty() && (Collections.min(trackIndices) < 0 || Collections.max(trackIndices) >= trackGroup.length)) {
                throw new IndexOutOfBoundsException();
            }

            this.trackGroup = trackGroup;
            this.trackIndices = ImmutableList.copyOf(trackIndices);
        }

        /** Overrides the track selection of the given {@link TrackGroup} to select all of its tracks. */
        public TrackSelectionOverride(TrackGroup trackGroup) {
            this.trackGroup = trackGroup;
            ImmutableList.Builder<Integer> trackIndices = new ImmutableList.Builder<>();
            // Selects indices 0 to length - 1, and none for an empty group.
            for (int i = 0; i < trackGroup.length; i++) {
                trackIndices.add(i);
            }
            this.trackIndices = trackIndices.build();
        }

        /**
         * Returns the track type of this override.
         */
        public int getTrackType() {
            // Taken from the first format's sample MIME type, so the group needs at least one
            // format.
            return MediaTypes.getTrackType(trackGroup.getFormat(0).sampleMimeType);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            TrackSelectionOverride other = (TrackSelectionOverride) obj;
            return trackGroup.equals(other.trackGroup) && trackIndices.equals(other.trackIndices);
        }

        @Override
        public int hashCode() {
            // Uses both fields compared in equals, keeping equal overrides at equal hashes.
            int result = trackGroup.hashCode();
            result = result + 31 * trackIndices.hashCode();
            return result;
        }

        // Bundleable methods

        private static final int FIELD_TRACK_GROUP = 0;
        private static final int FIELD_TRACKS = 1;
        public static final Bundleable.Creator<TrackSelectionOverride> CREATOR =
                bundle -> fromBundle(bundle);

        public static TrackSelectionOverride fromBundle(Bundle bundle) {
            Bundle trackGroupBundle = bundle.getBundle(keyForField(FIELD_TRACK_GROUP));
            // A bundle without a track group fails here.
            Assertions.checkNotNull(trackGroupBundle);
            TrackGroup trackGroup = TrackGroup.CREATOR.fromBundle(trackGroupBundle);

            // A missing array means all tracks. toBundle always writes the array, so an empty
            // selection comes back empty, not as all tracks.
            int [] tracks = bundle.getIntArray(keyForField(FIELD_TRACKS));
            if (tracks == null) {
                return new TrackSelectionOverride(trackGroup);
            }
            return new TrackSelectionOverride(trackGroup, Ints.asList(tracks));
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putBundle(keyForField(FIELD_TRACK_GROUP), trackGroup.toBundle());
            bundle.putIntArray(keyForField(FIELD_TRACKS), Ints.toArray(trackIndices));
            return bundle;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }
    }

}
