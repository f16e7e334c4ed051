// Stand-in for AdColony's internal JSON helpers: put a value under a key, read an object.
package com.adcolony.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static boolean put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean put(JSONObject json, String key, JSONArray value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean put(JSONObject json, String key, JSONObject value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean put(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The object under key, or an empty object when there is none.
     */
    public static JSONObject getObject(JSONObject json, String key) {
        JSONObject value = json.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }

    public static boolean put(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The JSON object stored in the file at path, or an empty one. */
    public static JSONObject readFile(String path) {
        try {
            return new JSONObject(new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException | JSONException e) {
            return new JSONObject();
        }
    }

    /** Writes json to the file at path, creating its folders. */
    public static boolean writeFile(JSONObject json, String path) {
        java.io.File file = new java.io.File(path);
        file.getParentFile().mkdirs();
        try {
            java.nio.file.Files.write(file.toPath(), json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
