// Stand-in for a Google Mobile Ads SDK internal protobuf message: one creative (its bytes and type).
package ads;

import com.google.android.gms.internal.ads.CreativeType;

public final class CreativeEntry {

    public ByteData data;
    public boolean defaultsSet;
    public CreativeType type;

    public CreativeEntry() {
    }

    public CreativeEntry(CreativeEntry other) {
        this.data = other.data;
        this.defaultsSet = other.defaultsSet;
        this.type = other.type;
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new CreativeEntry(), entry -> new CreativeEntry((CreativeEntry) entry));
    }

    public static void setData(CreativeEntry entry, ByteData data) {
        entry.data = data;
    }

    public static void setDefaults(CreativeEntry entry) {
        entry.defaultsSet = true;
    }

    public static void setType(CreativeEntry entry, CreativeType type) {
        entry.type = type;
    }
}
