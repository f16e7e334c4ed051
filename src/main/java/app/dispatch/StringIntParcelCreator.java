/*
 * Rebuilds a StringIntParcel from a parcel laid out as a header-prefixed object that holds
 * header-prefixed fields. createFromParcel finds where the object ends and reads fields until that
 * point. Each field's own end lets it skip ids it does not know.
 */
package app.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what StringIntParcel.writeToParcel writes: field 1 is the text, field 2 the number.
 * Other fields are skipped.
 */
public final class StringIntParcelCreator implements Parcelable.Creator<StringIntParcel> {

    @Override
    public StringIntParcel createFromParcel(Parcel parcel) {
        // The id bits of the outer header are ignored; only its size is used to find where the
        // object ends.
        int end = fieldEnd(parcel, parcel.readInt());
        String text = null;
        // A field that never appears keeps its default, null text or 0; a repeated field keeps its
        // last value.
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = fieldEnd(parcel, header);
            switch (header & 0xffff) {
                case 1:
                    text = parcel.readString();
                    break;
                case 2:
                    number = parcel.readInt();
                    break;
                default:
                    break;
            }
            // Jumping to the field end keeps the reader aligned even when a field is skipped or
            // read short.
            parcel.setDataPosition(fieldEnd);
        }
        parcel.setDataPosition(end);
        return new StringIntParcel(text, number);
    }

    @Override
    public StringIntParcel[] newArray(int size) {
        return new StringIntParcel[size];
    }

    // The size is in the header's high 16 bits, or in the next int when those are all set.
    private static int fieldEnd(Parcel parcel, int header) {
        // Example: header 0x00040002 gives id 2 and size 4, and header 0xFFFF0001 gives id 1 with
        // its size in the following int, which is read before dataPosition is taken.
        int size = (header & 0xffff0000) == 0xffff0000 ? parcel.readInt() : header >>> 16;
        return parcel.dataPosition() + size;
    }
}
