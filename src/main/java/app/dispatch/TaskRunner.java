/*
 * Packs deferred work into one Runnable: each constructor fixes mode and stores up to three
 * arguments in target, payload and extra, and run() switches on mode to cast them back and act on
 * them. The tasks include loading ad settings from SharedPreferences under a lock, replaying
 * lifecycle callbacks up to a recorded stage, creating the measurement SDK and handing its client
 * to a remote measurement manager, marking buffered pings in SQLite, starting a request with a
 * timeout, and delivering a network Response to its listeners. The fields are final and set once
 * per instance. run() changes only the objects it was given.
 */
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
import com.google.android.gms.internal.ads.Futures;
import com.google.android.gms.internal.ads.ImmutableList;
import com.google.android.gms.internal.ads.o4_2;
import com.google.android.gms.internal.ads.ImmutableSet;

import java.util.AbstractCollection;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import o4.AppSettingsInfo;
import o4.ax0;
import o4.bw1;
import o4.ErrorListener;
import o4.Flag;
import o4.FlagDefinitions;
import o4.FlagRegistry;
import o4.FutureCallback;
import o4.fw0;
import o4.h2_2;
import o4.hd1;
import o4.hx0;
import o4.i40;
import o4.IMeasurementManager;
import o4.j40;
import o4.kv1;
import o4.l60;
import o4.ListenableFuture;
import o4.m60;
import o4.MeasurementClientWrapper;
import o4.MeasurementManagerProxy;
import o4.mu1;
import o4.my1;
import o4.o2_2;
import o4.p2_2;
import o4.r51;
import o4.r60;
import o4.RemoteLoadException;
import o4.Response;
import o4.sf0;
import o4.t50;
import o4.vm0;
import o4.VolleyError;
import o4.vu1;
import o4.x51;

import org.json.JSONException;
import org.json.JSONObject;

import ads.ListeningExecutor;
import logging.AdLog;

public final class TaskRunner implements Runnable {
    // Selects which task run() performs; set by the constructor used.
    public final int mode;
    /**
     * What this holds depends on mode. For example, it is the SharedSettings in mode 0, the
     * LifecycleCallback in modes 1 and 2, and the value string in mode 7.
     */
    public final Object target;
    /**
     * What this holds depends on mode: the preferences file name in mode 0, the saved-state key in
     * modes 1 and 2, the app id in mode 5, the key name in mode 7, the query id in mode 8, and the
     * Runnable that mode 12 runs after delivery.
     */
    public final Object extra;
    /**
     * What this holds depends on mode: the Context in modes 0 and 5, the fragment whose stage is
     * replayed in modes 1 and 2, and the Response in mode 12.
     */
    public final Object payload;

    @Override // java.lang.Runnable
    public final void run() {
        IMeasurementManager measurementManager = null;
        switch (this.mode) {
            case 0:
                SharedSettings settings = (SharedSettings) this.target;
                Context context = (Context) this.payload;
                String prefsName = (String) this.extra;
                Objects.requireNonNull(settings);
                // The file name always comes from the mode 0 constructor, which stores "admob".
                // The file is opened private to the app.
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                // The editor is created before the lock is taken and is published together with
                // the preferences. Nothing in this branch writes through it.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Loading runs under settings.lock so readers of these fields never see a half-loaded
                // mix of old and new values.
                synchronized (settings.lock) {
                    settings.preferences = sharedPreferences;
                    settings.editor = editor;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                    }
                    // Each read passes the field's current value as its default, so a key missing
                    // from the file leaves the in-memory value unchanged. For example, with no
                    // "version_code" entry, versionCode keeps whatever it held before.
                    settings.useHttps = settings.preferences.getBoolean("use_https", settings.useHttps);
                    settings.contentUrlOptedOut = settings.preferences.getBoolean("content_url_opted_out", settings.contentUrlOptedOut);
                    settings.contentUrlHashes = settings.preferences.getString("content_url_hashes", settings.contentUrlHashes);
                    settings.gadIdless = settings.preferences.getBoolean("gad_idless", settings.gadIdless);
                    settings.contentVerticalOptedOut = settings.preferences.getBoolean("content_vertical_opted_out", settings.contentVerticalOptedOut);
                    settings.contentVerticalHashes = settings.preferences.getString("content_vertical_hashes", settings.contentVerticalHashes);
                    settings.versionCode = settings.preferences.getInt("version_code", settings.versionCode);
                    // appSettings is replaced by a new AppSettingsInfo built from two keys. Each
                    // key falls back to the old object's json or lastUpdateMs.
                    settings.appSettings = new AppSettingsInfo(settings.preferences.getString("app_settings_json", settings.appSettings.json), settings.preferences.getLong("app_settings_last_update_ms", settings.appSettings.lastUpdateMs));
                    settings.appLastBackgroundTimeMs = settings.preferences.getLong("app_last_background_time_ms", settings.appLastBackgroundTimeMs);
                    settings.requestInSessionCount = settings.preferences.getInt("request_in_session_count", settings.requestInSessionCount);
                    settings.firstAdRequestTimeMs = settings.preferences.getLong("first_ad_req_time_ms", settings.firstAdRequestTimeMs);
                    settings.neverPoolSlots = settings.preferences.getStringSet("never_pool_slots", settings.neverPoolSlots);
                    settings.displayCutout = settings.preferences.getString("display_cutout", settings.displayCutout);
                    settings.appMeasurementNpa = settings.preferences.getInt("app_measurement_npa", settings.appMeasurementNpa);
                    settings.sdAppMeasureNpa = settings.preferences.getInt("sd_app_measure_npa", settings.sdAppMeasureNpa);
                    settings.sdAppMeasureNpaTimestamp = settings.preferences.getLong("sd_app_measure_npa_ts", settings.sdAppMeasureNpaTimestamp);
                    settings.inspectorInfo = settings.preferences.getString("inspector_info", settings.inspectorInfo);
                    settings.linkedDevice = settings.preferences.getBoolean("linked_device", settings.linkedDevice);
                    settings.linkedAdUnit = settings.preferences.getString("linked_ad_unit", settings.linkedAdUnit);
                    try {
                        // A missing key parses as an empty object. On a parse error, nativeAdvancedSettings keeps its
                        // previous value and the error is only logged.
                        settings.nativeAdvancedSettings = new JSONObject(settings.preferences.getString("native_advanced_settings", "{}"));
                    } catch (JSONException e) {
                        AdLog.error("Could not convert native advanced settings to json object", e);
                    }
                    // onLoaded() runs only after every field is loaded, still holding the lock.
                    settings.onLoaded();
                }
                return;
            case 1:
                // Replays callbacks up to the stage recorded in lifecycleStage. Each higher stage also gets
                // all lower ones, in order onCreate, onStart, onResume, onStop. Zero replays nothing.
                if (((f4.SupportLifecycleFragmentImpl) this.payload).lifecycleStage > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) this.target;
                    Bundle savedBundle = ((f4.SupportLifecycleFragmentImpl) this.payload).savedState;
                    // The callback's saved state is the sub-bundle stored under extra's key. With
                    // no saved state at all, onCreate receives null.
                    lifecycleCallback.onCreate(savedBundle != null ? savedBundle.getBundle((String) this.extra) : null);
                }
                if (((f4.SupportLifecycleFragmentImpl) this.payload).lifecycleStage >= 2) {
                    ((LifecycleCallback) this.target).onStart();
                }
                if (((f4.SupportLifecycleFragmentImpl) this.payload).lifecycleStage >= 3) {
                    ((LifecycleCallback) this.target).onResume();
                }
                if (((f4.SupportLifecycleFragmentImpl) this.payload).lifecycleStage >= 4) {
                    ((LifecycleCallback) this.target).onStop();
                }
                // Stage 5 adds no callback beyond onStop. It only checks that target is non-null
                // before returning.
                if (((f4.SupportLifecycleFragmentImpl) this.payload).lifecycleStage >= 5) {
                    Objects.requireNonNull((LifecycleCallback) this.target);
                    return;
                }
                return;
            case 2:
                // Same replay as mode 1, driven by LifecycleFragmentImpl's lifecycleStage and savedState.
                if (((f4.LifecycleFragmentImpl) this.payload).lifecycleStage > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) this.target;
                    Bundle savedBundle = ((f4.LifecycleFragmentImpl) this.payload).savedState;
                    lifecycleCallback.onCreate(savedBundle != null ? savedBundle.getBundle((String) this.extra) : null);
                }
                if (((f4.LifecycleFragmentImpl) this.payload).lifecycleStage >= 2) {
                    ((LifecycleCallback) this.target).onStart();
                }
                if (((f4.LifecycleFragmentImpl) this.payload).lifecycleStage >= 3) {
                    ((LifecycleCallback) this.target).onResume();
                }
                if (((f4.LifecycleFragmentImpl) this.payload).lifecycleStage >= 4) {
                    ((LifecycleCallback) this.target).onStop();
                }
                if (((f4.LifecycleFragmentImpl) this.payload).lifecycleStage >= 5) {
                    Objects.requireNonNull((LifecycleCallback) this.target);
                    return;
                }
                return;
            case 3:
                // Hands the holder's a and b fields, together with the sf0 from extra, to the
                // receiver's i0.
                o2_2 holder = (o2_2) this.target;
                ((p2_2) this.payload).i0(holder.a, holder.b, (sf0) this.extra);
                return;
            // Modes 4 and 11 run the same call, passing the request from payload and the response
            // from extra to target's D.
            case 4:
                ((vm0) this.target).D((mu1) this.payload, (my1) this.extra);
                return;
            case 5:
                Context appContext = (Context) this.payload;
                String appId = (String) this.extra;
                // FlagDefinitions.a runs with the context before FlagRegistry.instance is read for
                // the two flags below.
                FlagDefinitions.a(appContext);
                Bundle params = new Bundle();
                Flag<Boolean> measurementFlag = FlagDefinitions.MEASUREMENT_ENABLED;
                FlagRegistry config = FlagRegistry.instance;
                params.putBoolean("measurementEnabled", config.flags.get(measurementFlag).booleanValue());
                // When STORAGE_DENIED is set, both storage keys go into params as "denied".
                // Otherwise neither key is added.
                if (config.flags.get(FlagDefinitions.STORAGE_DENIED).booleanValue()) {
                    params.putString("ad_storage", "denied");
                    params.putString("analytics_storage", "denied");
                }
                Objects.requireNonNull(appContext, "null reference");
                // This is double-checked creation, so only the first run that finds instance null
                // builds the SDK. appId and params from later runs are then not used. For example,
                // a second run with another appId still gets the client made for the first.
                if (t4.MeasurementSdk.instance == null) {
                    synchronized (t4.MeasurementSdk.class) {
                        if (t4.MeasurementSdk.instance == null) {
                            t4.MeasurementSdk.instance = new t4.MeasurementSdk(appContext, "FA-Ads", "am", appId, params);
                        }
                    }
                }
                f.MeasurementClient measurementClient = t4.MeasurementSdk.instance.client;
                try {
                    // Any failure while loading the remote measurement manager is wrapped in RemoteLoadException.
                    try {
                        DynamiteModule module;
                        try {
                            module = DynamiteModule.load(appContext, DynamiteModule.PREFER_LOCAL, "com.google.android.gms.ads.dynamite");
                        } catch (Exception e) {
                            throw new RemoteLoadException(e);
                        }
                        IBinder binder = module.instantiate("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                        // A local interface means the manager lives in this process. Otherwise
                        // calls go through the MeasurementManagerProxy over the binder.
                        if (binder != null) {
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                            measurementManager = localInterface instanceof IMeasurementManager ? (IMeasurementManager) localInterface : new MeasurementManagerProxy(binder);
                        }
                    } catch (Exception e) {
                        throw new RemoteLoadException(e);
                    }
                    // If instantiate returned null, measurementManager stays null and this call
                    // throws NullPointerException, which the catch below handles together with the
                    // remote errors. The context and client are wrapped before they cross the
                    // binder.
                    measurementManager.d2(new wrapping.ObjectWrapper<>(appContext), new MeasurementClientWrapper(measurementClient));
                } catch (RemoteLoadException | NullPointerException | RemoteException e) {
                    // Failures are only logged as warnings, and run() returns normally.
                    AdLog.warn("#007 Could not call remote method.", e);
                }
                return;
            case 6:
                j40 owner = (j40) this.target;
                i40 handler = (i40) this.payload;
                String adUnitId = (String) this.extra;
                // Does nothing when owner.j holds null. Otherwise its value goes to handler.q. Any
                // exception there calls owner.a with the ad unit id and false instead of
                // propagating.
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
                // The listener is read once from the ad's A field. If it is null, the key/value
                // pair is dropped.
                m60 listener = ((l60) this.payload).A;
                if (listener != null) {
                    String key = (String) this.extra;
                    // The mode 7 constructor stores the value in target and the key name in extra,
                    // so the key comes first in the call below.
                    String value = (String) this.target;
                    ((r60) listener).h(key, value);
                    return;
                }
                return;
            case 8:
                SQLiteDatabase database = (SQLiteDatabase) this.target;
                String queryId = (String) this.extra;
                t50 blob = (t50) this.payload;
                ContentValues contentValues = new ContentValues();
                // Every row whose gws_query_id equals queryId gets event_state 1 before the
                // database and blob go to fw0.q. If no row matches, the update changes nothing and
                // q still runs.
                contentValues.put("event_state", 1);
                database.update("offline_buffered_pings", contentValues, "gws_query_id = ?", new String[]{queryId});
                fw0.q(database, blob);
                return;
            case 9:
                hx0 requestSource = (hx0) this.target;
                x51 securityReport = (x51) this.payload;
                r51 sessionToken = (r51) this.extra;
                // The request is bounded by sessionToken.timeoutSeconds, timed on requestSource.scheduler.
                // The callback is dispatched on requestSource.executor.
                ListenableFuture future = Futures.withTimeout(((ax0) requestSource.c).a(securityReport, sessionToken), sessionToken.timeoutSeconds, TimeUnit.SECONDS, (ScheduledExecutorService) requestSource.scheduler);
                FutureCallback callback = new FutureCallback(requestSource);
                ListeningExecutor executor = requestSource.executor;
                // The listener is registered on the returned future, so callback handling waits
                // for that future to complete, and it is dispatched on the request source's
                // executor.
                future.addListener(new a2.CallbackListener(future, callback), executor);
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
                // tracker.m receives a copy of the follow-up collection on every run, even when
                // the collection is empty.
                tracker.m = ImmutableSet.copyOf(collection);
                // Only a non-empty collection sets p to its first element and q to additionalData,
                // so additionalData is required to be non-null only in that case. An empty
                // collection leaves p and q as they were.
                if (!collection.isEmpty()) {
                    tracker.p = (h2_2) ((ImmutableList) collection).get(0);
                    Objects.requireNonNull(additionalData);
                    tracker.q = additionalData;
                }
                // o_3 is built once, from provider and the tracker's current m, p and l. Later
                // runs keep that first object even when m and p change.
                if (tracker.o_3 == null) {
                    tracker.o_3 = r3.a_2.y(provider, (ImmutableSet) tracker.m, (h2_2) tracker.p, (bw1) tracker.l);
                }
                // w is called on every run with provider.A(), whether or not o_3 was just built.
                tracker.w(provider.A());
                return;
            case 11:
                ((vm0) this.target).D((mu1) this.payload, (my1) this.extra);
                return;
            default:
                ((o4.Request) this.target).markDelivered();
                Response response = (Response) this.payload;
                VolleyError error = (VolleyError) response.error;
                // A Response with a null error counts as success, and its result goes to
                // deliverResponse. Otherwise only the error listener is tried.
                if (error == null) {
                    ((o4.Request) this.target).deliverResponse(response.result);
                } else {
                    o4.Request request = (o4.Request) this.target;
                    ErrorListener errorCallback = null;
                    // The callback is read under request.lock but invoked outside the lock. A null
                    // callback drops the error.
                    synchronized (request.lock) {
                        errorCallback = request.errorListener;
                    }
                    if (errorCallback != null) {
                        errorCallback.onErrorResponse(error);
                    }
                }
                // An intermediate response only adds a marker and does not call finish. Any other
                // response finishes the request with "done".
                if (((Response) this.payload).intermediate) {
                    ((o4.Request) this.target).addMarker("intermediate-response");
                    break;
                } else {
                    ((o4.Request) this.target).finish("done");
                    break;
                }
        }
        // Only the default branch breaks out of the switch, since every other mode returns, so
        // this step runs only for mode 12. There, extra is the Runnable given to the constructor;
        // it runs after finish or the marker, and a null Runnable skips the step.
        Runnable runnable = (Runnable) this.extra;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Mode 0 always reads the preferences file named "admob".
     */
    public TaskRunner(SharedSettings object, Context context) {
        this.mode = 0;
        this.target = object;
        this.payload = context;
        this.extra = "admob";
    }

    /**
     * The key selects this callback's sub-bundle from the fragment's saved state during replay.
     */
    public TaskRunner(f4.SupportLifecycleFragmentImpl fragment, LifecycleCallback callback, String key) {
        this.mode = 1;
        this.payload = fragment;
        this.target = callback;
        this.extra = key;
    }

    public TaskRunner(f4.LifecycleFragmentImpl fragment, LifecycleCallback callback, String key) {
        this.mode = 2;
        this.payload = fragment;
        this.target = callback;
        this.extra = key;
    }

    public TaskRunner(o2_2 object, p2_2 receiver, sf0 state) {
        this.mode = 3;
        this.target = object;
        this.payload = receiver;
        this.extra = state;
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

    public TaskRunner(j40 object, i40 handler, String adUnitId) {
        this.mode = 6;
        this.target = object;
        this.payload = handler;
        this.extra = adUnitId;
    }

    /**
     * The query id goes in extra and the blob in payload, matching the casts in mode 8.
     */
    public TaskRunner(SQLiteDatabase object, String queryIdentifier, t50 blob) {
        this.mode = 8;
        this.target = object;
        this.extra = queryIdentifier;
        this.payload = blob;
    }

    public TaskRunner(vm0 object, mu1 adRequest, my1 adResponse, q2.j0_2 callback) {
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
     * The arguments are stored crosswise: the key name in extra and the value in target.
     */
    public TaskRunner(l60 ad, String keyName, String value) {
        this.mode = 7;
        this.payload = ad;
        this.extra = keyName;
        this.target = value;
    }

    /**
     * The runnable may be null; run() then skips its final step after delivery.
     */
    public TaskRunner(o4.Request object, Response response, Runnable runnable) {
        this.mode = 12;
        this.target = object;
        this.payload = response;
        this.extra = runnable;
    }
}
