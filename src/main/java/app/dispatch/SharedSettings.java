/*
 * Plain mutable store of settings values with no loading logic of its own; its public fields are
 * filled from outside. lock is the monitor under which loads run, and onLoaded is a hook called at
 * the end of a load, empty here.
 */
package app.dispatch;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Set;

import o4.AppSettingsInfo;

/**
 * The ads settings kept in the "admob" preferences; TaskRunner mode 0 loads them under the lock.
 */
public final class SharedSettings {

    /**
     * The fields are not volatile, so other threads see loaded values reliably only when they also
     * synchronize on this lock.
     */
    public final Object lock = new Object();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut;
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public boolean linkedDevice;
    public String contentUrlHashes;
    public String contentVerticalHashes;
    public String displayCutout;
    public String inspectorInfo;
    public String linkedAdUnit;
    public int versionCode;
    public int requestInSessionCount;
    public int appMeasurementNpa;
    public int sdAppMeasureNpa;
    public long appLastBackgroundTimeMs;
    public long firstAdRequestTimeMs;
    public long sdAppMeasureNpaTimestamp;
    public Set<String> neverPoolSlots;
    /**
     * Starts as a non-null AppSettingsInfo built from null and 0, so readers need no null check
     * before a load.
     */
    public AppSettingsInfo appSettings = new AppSettingsInfo(null, 0);
    public JSONObject nativeAdvancedSettings;

    /**
     * Runs after a load, while the lock is still held.
     */
    public void onLoaded() {
    }
}
