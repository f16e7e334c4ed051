// Stand-in for AdColony's internal utilities: background executor, color parsing, string check,
// app version, SHA-1, UUIDs, posting to the main thread.
package com.adcolony.sdk;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkUtils {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Parses a color string such as "#RRGGBB" or "#AARRGGBB". An unparsable string gives black.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    public static boolean hasText(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * The app's version name, or the empty string when it is unknown.
     */
    public static String appVersion() {
        if (SdkCore.context == null) {
            return "";
        }
        try {
            String name = SdkCore.context.getPackageManager().getPackageInfo(SdkCore.context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * SHA-1 of the UTF-8 bytes, as lower-case hex.
     */
    public static String sha1(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String newUuid() {
        return UUID.randomUUID().toString();
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
