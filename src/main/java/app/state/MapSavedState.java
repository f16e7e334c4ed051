package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.d_2;

import savedstate.SavedStateBase;

/**
 * Saved state holding one Bundle per String key. The parcel layout is superState, entry count, key
 * array, bundle array.
 */
public class MapSavedState extends SavedStateBase {
    public static final Parcelable.Creator<MapSavedState> CREATOR = new SavedStateCreator();

    public final d_2<String, Bundle> states;

    /**
     * Reads in the same order writeToParcel writes. A count of 0 gives empty arrays and an empty
     * map. A negative count throws NegativeArraySizeException.
     */
    public MapSavedState(Parcel parcel, ClassLoader classLoader, SavedStateCreator creator) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        // This array's length must equal the written one, or Parcel rejects the read.
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new d_2<>(readInt);
        // Keys and bundles are paired by position, so both arrays must come from the same
        // ordering.
        for (int i = 0; i < readInt; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.a_2.a("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        int size = this.states.n;
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        int index = 0;
        while (index < size) {
            keys[index] = (String) this.states.i(index);
            bundles[index] = (Bundle) this.states.l(index);
            index++;
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    /**
     * The variant without a ClassLoader passes null to the constructor.
     */
    public static class SavedStateCreator implements Parcelable.ClassLoaderCreator<MapSavedState> {
        @Override
        public MapSavedState[] newArray(int size) {
            return new MapSavedState[size];
        }

        @Override
        public MapSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new MapSavedState(parcel, classLoader, null);
        }

        @Override
        public MapSavedState createFromParcel(Parcel parcel) {
            return new MapSavedState(parcel, null, null);
        }
    }
}
