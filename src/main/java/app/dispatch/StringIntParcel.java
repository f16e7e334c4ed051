package app.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcel extends h4.AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new StringIntParcelCreator();
    public final String text;
    public final int number;

    public StringIntParcel(String text, int number) {
        // A null text is stored as "", so text is never null.
        this.text = text == null ? "" : text;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginField opens a region that finishField closes with headerPosition. text is field 1, and number is
        // written inline after it.
        int headerPosition = h4.SafeParcelWriter.beginField(parcel, 20293);
        h4.SafeParcelWriter.writeString(parcel, 1, text, false);
        parcel.writeInt(262146);
        parcel.writeInt(number);
        h4.SafeParcelWriter.finishField(parcel, headerPosition);
    }
}
