/*
 * Saves view state as a string-keyed map of Bundles nested in the parent saved state.
 * writeToParcel writes the super state, the entry count, a key array and a Bundle array. The
 * parcel constructor reads them back in that order and pairs keys[i] with bundles[i]. CREATOR
 * sends both unparceling paths through that constructor.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public class MapSavedState extends AbsSavedState {
    public static final Parcelable.Creator<MapSavedState> CREATOR = new SavedStateCreator();

    public final SimpleArrayMap<String, Bundle> states;

    public MapSavedState(Parcel parcel, ClassLoader classLoader, SavedStateCreator creator) {
        // AbsSavedState reads the super state first, which is why writeToParcel writes it before
        // the count.
        super(parcel, classLoader);
        int count = parcel.readInt();
        // The arrays are sized from count before the read calls fill them, so count must match
        // what was written.
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(count);
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        parcel.writeInt(size);
        // Parallel arrays keep each key and its Bundle at the same index, e.g. entry 2 goes to
        // keys[2] and bundles[2].
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        int index = 0;
        while (index < size) {
            keys[index] = this.states.keyAt(index);
            bundles[index] = this.states.valueAt(index);
            index++;
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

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
