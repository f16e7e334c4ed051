package app.dispatch;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Set;

import o4.AppSettingsInfo;

/**
 * The ads settings kept in the "admob" preferences; TaskRunner mode 0 loads them under the lock a.
 */
public final class SharedSettings {

    public final Object a = new Object();
    public SharedPreferences f;
    public SharedPreferences.Editor g;
    public boolean h;
    public boolean s;
    public boolean k;
    public boolean t;
    public boolean w;
    public String i;
    public String j;
    public String u;
    public String v;
    public String x;
    public int p;
    public int o_3;
    public int y;
    public int z;
    public long m;
    public long n;
    public long A;
    public Set<String> q;
    public AppSettingsInfo l = new AppSettingsInfo(null, 0);
    public JSONObject r;

    /**
     * Runs after a load, while the lock is still held.
     */
    public void p() {
    }
}
