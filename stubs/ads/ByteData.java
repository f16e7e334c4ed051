// Stand-in for the protobuf ByteString used by the Google Mobile Ads SDK internals: immutable bytes.
package ads;

public final class ByteData {

    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }
}
