// Stand-in for Play services' SafeParcelWriter. Layout: every field starts with an int header,
// field id in the low 16 bits and size in the high 16 bits; a size of 0xffff means the size
// follows as its own int. The object itself is a field with id 20293 whose size covers all fields.
package h4;

import android.os.Parcel;

public final class SafeParcelWriter {

    private SafeParcelWriter() {
    }

    // Opens a field of yet unknown size; returns the position its size is counted from.
    public static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Closes the field opened at start by writing its size.
    public static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    // Writes a string field; a null string is written as an empty field only when writeNull is set.
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishField(parcel, start);
    }
}
