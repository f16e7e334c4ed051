// Stand-in for the Google Mobile Ads SDK's AdError: code, message and domain of a failed ad action.
package com.google.android.gms.ads;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    // A JSON object with Code, Message and Domain.
    @Override
    public String toString() {
        // Unlike the Mobile Ads SDK, no Cause entry is written, since this AdError has no cause.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("Code", code);
        map.put("Message", message);
        map.put("Domain", domain);
        return new JSONObject(map).toString();
    }
}
