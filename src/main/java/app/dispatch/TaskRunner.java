package app.dispatch;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.d3_2;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.o4_2;
import com.google.android.gms.internal.ads.x1_2;

import java.util.AbstractCollection;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import o4.ax0;
import o4.bw1;
import o4.cm;
import o4.f50;
import o4.fw0;
import o4.gc0;
import o4.h2_2;
import o4.hd1;
import o4.hx0;
import o4.i40;
import o4.j40;
import o4.jf1;
import o4.kf1;
import o4.kv1;
import o4.l60;
import o4.lp;
import o4.m60;
import o4.mu1;
import o4.my1;
import o4.o2_2;
import o4.p2_2;
import o4.p5_2;
import o4.pa0;
import o4.qa0;
import o4.r51;
import o4.r60;
import o4.ra0;
import o4.rp;
import o4.s50;
import o4.s7_2;
import o4.sf0;
import o4.t50;
import o4.vm0;
import o4.vu1;
import o4.x3_2;
import o4.x51;
import o4.yx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of thirteen unrelated tasks picked by mode. Which object target, extra and payload hold
 * depends on the constructor, and each case casts them to those types.
 */
public final class TaskRunner implements Runnable {
    // Selects which task run() performs; set by the constructor used.
    public final int mode;
    /**
     * Holds the value string rather than the receiver in mode 7.
     */
    public final Object target;
    public final Object extra;
    public final Object payload;

    @Override // java.lang.Runnable
    public final void run() {
        ra0 measurementManager = null;
        // Every case except the default returns, so only mode 12 reaches the trailing Runnable
        // call.
        switch (this.mode) {
            case 0:
                SharedSettings settings = (SharedSettings) this.target;
                Context context = (Context) this.payload;
                String prefsName = (String) this.extra;
                Objects.requireNonNull(settings);
                // The preferences file name comes from extra, which the mode 0 constructor fixes
                // to "admob".
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Loading runs under settings.a so readers of these fields never see a half-loaded
                // mix of old and new values.
                synchronized (settings.a) {
                    settings.f = sharedPreferences;
                    settings.g = editor;
                    if (Build.VERSION.SDK_INT >= 23) {
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                    }
                    // Each read falls back to the field's current value, so a key missing from the
                    // file leaves the in-memory value as it was.
                    settings.h = settings.f.getBoolean("use_https", settings.h);
                    settings.s = settings.f.getBoolean("content_url_opted_out", settings.s);
                    settings.i = settings.f.getString("content_url_hashes", settings.i);
                    settings.k = settings.f.getBoolean("gad_idless", settings.k);
                    settings.t = settings.f.getBoolean("content_vertical_opted_out", settings.t);
                    settings.j = settings.f.getString("content_vertical_hashes", settings.j);
                    settings.p = settings.f.getInt("version_code", settings.p);
                    settings.l = new f50(settings.f.getString("app_settings_json", settings.l.e), settings.f.getLong("app_settings_last_update_ms", settings.l.f));
                    settings.m = settings.f.getLong("app_last_background_time_ms", settings.m);
                    settings.o_3 = settings.f.getInt("request_in_session_count", settings.o_3);
                    settings.n = settings.f.getLong("first_ad_req_time_ms", settings.n);
                    settings.q = settings.f.getStringSet("never_pool_slots", settings.q);
                    settings.u = settings.f.getString("display_cutout", settings.u);
                    settings.y = settings.f.getInt("app_measurement_npa", settings.y);
                    settings.z = settings.f.getInt("sd_app_measure_npa", settings.z);
                    settings.A = settings.f.getLong("sd_app_measure_npa_ts", settings.A);
                    settings.v = settings.f.getString("inspector_info", settings.v);
                    settings.w = settings.f.getBoolean("linked_device", settings.w);
                    settings.x = settings.f.getString("linked_ad_unit", settings.x);
                    try {
                        // A missing key parses as an empty object. On a parse error, r keeps its
                        // previous value and the error is only logged.
                        settings.r = new JSONObject(settings.f.getString("native_advanced_settings", "{}"));
                    } catch (JSONException e) {
                        o.a_2.u("Could not convert native advanced settings to json object", e);
                    }
                    // p() runs only after every field is loaded, still holding the lock.
                    settings.p();
                }
                return;
            case 1:
                // Replays callbacks up to the stage recorded in m. Each higher stage also gets all
                // lower ones, in order c, f, d, g. Zero replays nothing.
                if (((f4.f0_2) this.payload).m > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) this.target;
                    Bundle savedBundle = ((f4.f0_2) this.payload).n;
                    // With no saved bundle, c receives null rather than an empty bundle.
                    lifecycleCallback.c(savedBundle != null ? savedBundle.getBundle((String) this.extra) : null);
                }
                if (((f4.f0_2) this.payload).m >= 2) {
                    ((LifecycleCallback) this.target).f();
                }
                if (((f4.f0_2) this.payload).m >= 3) {
                    ((LifecycleCallback) this.target).d();
                }
                if (((f4.f0_2) this.payload).m >= 4) {
                    ((LifecycleCallback) this.target).g();
                }
                if (((f4.f0_2) this.payload).m >= 5) {
                    Objects.requireNonNull((LifecycleCallback) this.target);
                    return;
                }
                return;
            case 2:
                // Same replay as mode 1, driven by i0 and j0.
                if (((f4.g0_2) this.payload).i0 > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) this.target;
                    Bundle savedBundle = ((f4.g0_2) this.payload).j0;
                    lifecycleCallback.c(savedBundle != null ? savedBundle.getBundle((String) this.extra) : null);
                }
                if (((f4.g0_2) this.payload).i0 >= 2) {
                    ((LifecycleCallback) this.target).f();
                }
                if (((f4.g0_2) this.payload).i0 >= 3) {
                    ((LifecycleCallback) this.target).d();
                }
                if (((f4.g0_2) this.payload).i0 >= 4) {
                    ((LifecycleCallback) this.target).g();
                }
                if (((f4.g0_2) this.payload).i0 >= 5) {
                    Objects.requireNonNull((LifecycleCallback) this.target);
                    return;
                }
                return;
            case 3:
                o2_2 holder = (o2_2) this.target;
                ((p2_2) this.payload).i0(holder.a, holder.b, (sf0) this.extra);
                return;
            case 4:
                ((vm0) this.target).D((mu1) this.payload, (my1) this.extra);
                return;
            // target is not used in this mode.
            case 5:
                Context appContext = (Context) this.payload;
                String appId = (String) this.extra;
                rp.a(appContext);
                Bundle params = new Bundle();
                lp<Boolean> measurementFlag = rp.Z;
                cm config = cm.d;
                params.putBoolean("measurementEnabled", config.c.a(measurementFlag).booleanValue());
                // When this flag is on, both storage types are sent as denied in the initial
                // parameters.
                if (config.c.a(rp.g0).booleanValue()) {
                    params.putString("ad_storage", "denied");
                    params.putString("analytics_storage", "denied");
                }
                Objects.requireNonNull(appContext, "null reference");
                // Double-checked creation under the class lock. Only the first run builds the
                // instance, so later app ids and params are ignored.
                if (t4.b_2.i == null) {
                    synchronized (t4.b_2.class) {
                        if (t4.b_2.i == null) {
                            t4.b_2.i = new t4.b_2(appContext, "FA-Ads", "am", appId, params);
                        }
                    }
                }
                f.s_2 measurementClient = t4.b_2.i.d;
                try {
                    // Any failure while loading the remote measurement manager is wrapped in s50.
                    try {
                        DynamiteModule module;
                        try {
                            module = DynamiteModule.load(appContext, DynamiteModule.PREFER_LOCAL, "com.google.android.gms.ads.dynamite");
                        } catch (Exception e) {
                            throw new s50(e);
                        }
                        IBinder binder = module.instantiate("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                        int i = qa0.l;
                        // A local interface means the manager lives in this process. Otherwise
                        // calls go through the pa0 proxy over the binder.
                        if (binder != null) {
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                            measurementManager = localInterface instanceof ra0 ? (ra0) localInterface : new pa0(binder);
                        }
                    } catch (Exception e) {
                        throw new s50(e);
                    }
                    // If no binder was returned, measurementManager is still null. The
                    // NullPointerException is caught below and only logged.
                    measurementManager.d2(new m4.b_2<>(appContext), new yx(measurementClient));
                } catch (s50 | NullPointerException | RemoteException e) {
                    o.a_2.w("#007 Could not call remote method.", e);
                }
                return;
            case 6:
                j40 owner = (j40) this.target;
                i40 handler = (i40) this.payload;
                String adUnitId = (String) this.extra;
                // The handler runs only when owner.j holds a value. If it throws, owner.a is told
                // with false instead.
                if (owner.j.get() != null) {
                    try {
                        handler.q(owner.j.get());
                        return;
                    } catch (Exception unused) {
                        owner.a(adUnitId, false);
                        return;
                    }
                }
                return;
            case 7:
                m60 listener = ((l60) this.payload).A;
                // With no listener set, the key/value pair is dropped.
                if (listener != null) {
                    String key = (String) this.extra;
                    String value = (String) this.target;
                    ((r60) listener).h(key, value);
                    return;
                }
                return;
            case 8:
                SQLiteDatabase database = (SQLiteDatabase) this.target;
                String queryId = (String) this.extra;
                t50 blob = (t50) this.payload;
                int j = fw0.n;
                ContentValues contentValues = new ContentValues();
                contentValues.put("event_state", (Integer) 1);
                // Matching buffered pings are set to state 1 before the blob is passed to fw0.q.
                database.update("offline_buffered_pings", contentValues, "gws_query_id = ?", new String[]{queryId});
                fw0.q(database, blob);
                return;
            case 9:
                hx0 requestSource = (hx0) this.target;
                x51 securityReport = (x51) this.payload;
                r51 sessionToken = (r51) this.extra;
                // The request is bounded by sessionToken.N seconds, timed on requestSource.f. The
                // callback is dispatched on requestSource.d.
                jf1 future = d3_2.m(((ax0) requestSource.c).a(securityReport, sessionToken), sessionToken.N, TimeUnit.SECONDS, (ScheduledExecutorService) requestSource.f);
                gc0 callback = new gc0(requestSource);
                kf1 executor = requestSource.d;
                future.b(new a2.d0_2(future, callback), executor);
                return;
            case 10:
                vu1 coordinator = (vu1) this.target;
                hd1 followUpAdRequest = (hd1) this.payload;
                h2_2 additionalData = (h2_2) this.extra;
                o4_2 state = coordinator.c;
                AbstractCollection collection = followUpAdRequest.d();
                r3.a_2 tracker = state.n;
                kv1 provider = state.q;
                Objects.requireNonNull(provider);
                Objects.requireNonNull(tracker);
                // m is rebuilt from the whole collection on every run.
                tracker.m = x1_2.w(collection);
                // additionalData must be non-null only when the collection has elements; it is
                // stored together with the first element.
                if (!collection.isEmpty()) {
                    tracker.p = (h2_2) ((g2_2) collection).get(0);
                    Objects.requireNonNull(additionalData);
                    tracker.q = additionalData;
                }
                // o_3 is built once, from the first m and p, and is reused on later runs.
                if (tracker.o_3 == null) {
                    tracker.o_3 = r3.a_2.y(provider, (x1_2) tracker.m, (h2_2) tracker.p, (bw1) tracker.l);
                }
                tracker.w(provider.A());
                return;
            case 11:
                ((vm0) this.target).D((mu1) this.payload, (my1) this.extra);
                return;
            default:
                ((o4.r0_2) this.target).j();
                p5_2 response = (p5_2) this.payload;
                s7_2 error = (s7_2) response.n;
                if (error == null) {
                    ((o4.r0_2) this.target).q(response.l);
                } else {
                    o4.r0_2 request = (o4.r0_2) this.target;
                    x3_2 errorCallback = null;
                    // The callback is read under request.p but invoked outside the lock. A null
                    // callback drops the error.
                    synchronized (request.p) {
                        errorCallback = request.q;
                    }
                    if (errorCallback != null) {
                        errorCallback.f(error);
                    }
                }
                // An intermediate response leaves the request open; otherwise it is finished with
                // "done".
                if (((p5_2) this.payload).o) {
                    ((o4.r0_2) this.target).b("intermediate-response");
                    break;
                } else {
                    ((o4.r0_2) this.target).e("done");
                    break;
                }
        }
        // In mode 12 extra is an optional Runnable, run after the response is handled.
        Runnable runnable = (Runnable) this.extra;
        if (runnable != null) {
            runnable.run();
        }
    }

    public TaskRunner(SharedSettings object, Context ctx) {
        this.mode = 0;
        this.target = object;
        this.payload = ctx;
        // Fixes the preferences file name read in mode 0.
        this.extra = "admob";
    }

    public TaskRunner(f4.f0_2 runnable, LifecycleCallback task, String obj) {
        this.mode = 1;
        this.payload = runnable;
        this.target = task;
        this.extra = obj;
    }

    public TaskRunner(f4.g0_2 runnable, LifecycleCallback task, String obj) {
        this.mode = 2;
        this.payload = runnable;
        this.target = task;
        this.extra = obj;
    }

    public TaskRunner(o2_2 object, p2_2 inputStream, sf0 userState) {
        this.mode = 3;
        this.target = object;
        this.payload = inputStream;
        this.extra = userState;
    }

    public TaskRunner(vm0 object, mu1 adRequest, my1 adResponse) {
        this.mode = 4;
        this.target = object;
        this.payload = adRequest;
        this.extra = adResponse;
    }

    public TaskRunner(sf0 object, Context applicationContext, String appId) {
        this.mode = 5;
        this.target = object;
        this.payload = applicationContext;
        this.extra = appId;
    }

    public TaskRunner(j40 object, i40 param, String adUnitId) {
        this.mode = 6;
        this.target = object;
        this.payload = param;
        this.extra = adUnitId;
    }

    public TaskRunner(SQLiteDatabase object, String queryIdentifier, t50 blob) {
        this.mode = 8;
        this.target = object;
        this.extra = queryIdentifier;
        this.payload = blob;
    }

    public TaskRunner(vm0 object, mu1 adRequest, my1 adResponse, q2.j0_2 callback) {
        // Same action as mode 4.
        this.mode = 11;
        this.target = object;
        this.payload = adRequest;
        this.extra = adResponse;
    }

    public TaskRunner(hx0 object, x51 securityReport, r51 sessionToken) {
        this.mode = 9;
        this.target = object;
        this.payload = securityReport;
        this.extra = sessionToken;
    }

    public TaskRunner(vu1 object, hd1 followUpAdRequest, h2_2 additionalData) {
        this.mode = 10;
        this.target = object;
        this.payload = followUpAdRequest;
        this.extra = additionalData;
    }

    /**
     * Stores value in target and key in extra, the reverse of the argument order.
     */
    public TaskRunner(l60 ad, String keyName, String value) {
        this.mode = 7;
        this.payload = ad;
        this.extra = keyName;
        this.target = value;
    }

    public TaskRunner(o4.r0_2 object, p5_2 response, Runnable lifecycleCallback) {
        this.mode = 12;
        this.target = object;
        this.payload = response;
        this.extra = lifecycleCallback;
    }
}
