/*
 * Computes a CRC-32 checksum over the message's data string and replies with it as an int under
 * crc32.
 */
package app.bridge;

import java.util.concurrent.ExecutorService;
import java.util.zip.CRC32;

import org.json.JSONObject;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;
import com.adcolony.sdk.SdkUtils;

public class Crc32Handler
        implements MessageHandler {

    public Crc32Handler(Controller controller) {}

    @Override
    public void handle(ControllerMessage message) {
        JSONObject payload = new JSONObject();
        String data = message.data.optString("data");
        ExecutorService executor = SdkUtils.executor;
        CRC32 crc = new CRC32();
        int length = data.length();
        // CRC32.update(int) uses only the low eight bits of its argument. A char above 255
        // therefore adds just its low byte to the checksum.
        for (int i = 0; i < length; i++) {
            crc.update(data.charAt(i));
        }
        // getValue returns a long from 0 to 2^32-1. The int cast keeps the low 32 bits, so
        // 0xFFFFFFFF is sent as -1.
        JsonUtils.put(payload, "crc32", (int) crc.getValue());
        message.reply(payload).send();
    }
}
