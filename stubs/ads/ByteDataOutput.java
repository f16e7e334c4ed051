// Stand-in for the protobuf ByteString.Output stream: collects written bytes into a ByteData.
package ads;

import java.io.ByteArrayOutputStream;

public final class ByteDataOutput extends ByteArrayOutputStream {

    public ByteDataOutput(int initialCapacity) {
        super(initialCapacity);
    }

    public synchronized ByteData toByteData() {
        return new ByteData(toByteArray());
    }
}
