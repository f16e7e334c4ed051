package app.bridge;

import java.util.concurrent.ExecutorService;
import java.util.zip.CRC32;

import org.json.JSONObject;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.j0_2;
import com.adcolony.sdk.r0_2;
import com.adcolony.sdk.r_2;

/**
 * Checksums the message's data string with CRC32 and returns it under the key crc32.
 */
public class Crc32Handler
        implements MessageHandler {

    public Crc32Handler(r_2 controller) {}

    @Override
    public void handle(g_2 message) {
        JSONObject payload = new JSONObject();
        String data = message.b.optString("data");
        ExecutorService executor = j0_2.a;
        CRC32 crc = new CRC32();
        int length = data.length();
        for (int i = 0; i < length; i++) {
            // CRC32.update(int) keeps only the low eight bits, so each char adds one byte to the
            // checksum.
            crc.update(data.charAt(i));
        }
        // The int cast turns checksums of 2^31 and above negative; for example, 0xFFFFFFFF becomes
        // -1.
        r0_2.j(payload, "crc32", (int) crc.getValue());
        message.a(payload).b();
    }
}
