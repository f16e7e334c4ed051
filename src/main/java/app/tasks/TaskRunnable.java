/*
 * Packs a deferred action into one Runnable: each constructor stores a numeric kind and two
 * operands, and run() switches on the kind, casts the operands back and performs that single
 * action. Most actions hand a value to a listener, sink, remote callback or executor. A few carry
 * their own logic: choosing whether a dispatch job runs inline or on an executor, finishing a
 * sign-in attempt, recording a bitmap into an ad report, applying a batched playback update, and
 * completing a PendingTask from a Callable. Instances hold no mutable state of their own, and any
 * locking is on the operands' own lock objects.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.CreativeType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import account.AccountAccessor;
import account.AccountResponse;
import ads.AdContainer;
import ads.AdEvent;
import ads.AdEventListener;
import ads.AdHandler;
import ads.AdReport;
import ads.AdReporter;
import ads.AdResponse;
import ads.AdVideoPlayer;
import ads.ByteData;
import ads.ByteDataOutput;
import ads.Collector;
import ads.ContentLoader;
import ads.CreativeEntry;
import ads.CreativeRecorder;
import ads.DecoderListener;
import ads.EventDispatcher;
import ads.EventEmitter;
import ads.EventRelay;
import ads.EventSink;
import ads.FormatInfo;
import ads.FormatListener;
import ads.ListeningExecutor;
import ads.LoaderCallback;
import ads.MediaLoader;
import ads.MessageHandler;
import ads.PeriodId;
import ads.PlaybackInfo;
import ads.PlaybackUpdate;
import ads.Player;
import ads.PlaylistTimeline;
import ads.PrimaryRelay;
import ads.ProtoBuilder;
import ads.RemoteContentCallback;
import ads.RenderHost;
import ads.ReportPayload;
import ads.ScriptBridge;
import ads.SecondaryRelay;
import ads.Session;
import ads.StateController;
import ads.StateEvent;
import ads.Timeline;
import ads.VideoEventReporter;
import ads.VideoListener;
import ads.VideoPlayerAdapter;
import ads.WebViewHolder;
import ads.Wrappers;
import app.dispatch.DispatchJob;
import app.dispatch.DispatchStep;
import async.CompletionListener;
import async.PendingTask;
import async.Registration;
import auth.SignInResponse;
import connection.ConnectionStatus;
import content.ContentHandle;
import core.Services;
import logging.AdLog;
import signin.SignInCallbacks;
import signin.SignInCoordinator;
import util.Marker;
import wrapping.ObjectWrapper;

public final class TaskRunnable implements Runnable {

    // selects which action run() performs
    public final int kind;

    /**
     * Which slot holds which operand depends on the constructor, and several store their first
     * parameter in secondArg. For example, kind 10 keeps the ContentLoader in secondArg and the
     * ContentHandle in firstArg, and run() reads each kind the way its constructor wrote it.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Kind 20: run() hands the event to the sink of the relay's target, read as a PrimaryRelay.
     */
    public TaskRunnable(EventRelay relay, AdEvent event) {
        this.kind = 20;
        this.firstArg = relay;
        this.secondArg = event;
    }

    /**
     * The Marker is not stored; it only selects this overload, giving kind 21, which reads the
     * same relay's target as a SecondaryRelay instead.
     */
    public TaskRunnable(EventRelay relay, AdEvent event, Marker dummy) {
        this.kind = 21;
        this.firstArg = relay;
        this.secondArg = event;
    }

    public TaskRunnable(MessageHandler handler, String name) {
        this.kind = 11;
        this.firstArg = handler;
        this.secondArg = name;
    }

    public TaskRunnable(Collector collector, String packageName) {
        this.kind = 5;
        this.secondArg = collector;
        this.firstArg = packageName;
    }

    public TaskRunnable(WebViewHolder holder, String script) {
        this.kind = 9;
        this.firstArg = holder;
        this.secondArg = script;
    }

    public TaskRunnable(CreativeRecorder recorder, Bitmap bitmap) {
        this.kind = 12;
        this.firstArg = recorder;
        this.secondArg = bitmap;
    }

    public TaskRunnable(VideoPlayerAdapter player, String errorMessage) {
        this.kind = 13;
        this.firstArg = player;
        this.secondArg = errorMessage;
    }

    public TaskRunnable(RenderHost host, Runnable callback) {
        this.kind = 14;
        this.firstArg = host;
        this.secondArg = callback;
    }

    public TaskRunnable(EventEmitter emitter, Object event) {
        this.kind = 15;
        this.firstArg = emitter;
        this.secondArg = event;
    }

    public TaskRunnable(StateController controller, StateEvent event) {
        this.kind = 16;
        this.firstArg = controller;
        this.secondArg = event;
    }

    public TaskRunnable(ScriptBridge source, String message) {
        this.kind = 17;
        this.firstArg = source;
        this.secondArg = message;
    }

    public TaskRunnable(AdReporter reporter, ReportPayload payload) {
        this.kind = 18;
        this.firstArg = reporter;
        this.secondArg = payload;
    }

    public TaskRunnable(AdContainer container, AdResponse response) {
        this.kind = 19;
        this.firstArg = container;
        this.secondArg = response;
    }

    public TaskRunnable(ContentLoader loader, ContentHandle content) {
        this.kind = 10;
        this.secondArg = loader;
        this.firstArg = content;
    }

    public TaskRunnable(EventDispatcher dispatcher, FormatInfo format) {
        this.kind = 3;
        this.firstArg = dispatcher;
        this.secondArg = format;
    }

    /**
     * Kinds 4 and 24 run the same code, both passing the exception to the dispatcher's onError.
     */
    public TaskRunnable(EventDispatcher dispatcher, Exception e) {
        this.kind = 4;
        this.firstArg = dispatcher;
        this.secondArg = e;
    }

    /**
     * The Marker only picks kind 24 over kind 4.
     */
    public TaskRunnable(EventDispatcher dispatcher, Exception e, Marker marker) {
        this.kind = 24;
        this.firstArg = dispatcher;
        this.secondArg = e;
    }

    public TaskRunnable(EventDispatcher dispatcher, String str) {
        this.kind = 7;
        this.secondArg = dispatcher;
        this.firstArg = str;
    }

    /**
     * The Marker only picks kind 23, under which run() passes the string to the listener's
     * onDecoderEvent.
     */
    public TaskRunnable(EventDispatcher dispatcher, String str, Marker marker) {
        this.kind = 23;
        this.firstArg = dispatcher;
        this.secondArg = str;
    }

    public TaskRunnable(EventDispatcher dispatcher, Session session) {
        this.kind = 8;
        this.secondArg = dispatcher;
        this.firstArg = session;
    }

    /**
     * The loader goes into secondArg and the exception into firstArg, the reverse of the parameter
     * order; case 6 reads them that way.
     */
    public TaskRunnable(MediaLoader loader, IOException e) {
        this.kind = 6;
        this.secondArg = loader;
        this.firstArg = e;
    }

    public TaskRunnable(BillingClientImpl client, BillingResult response) {
        this.kind = 0;
        this.firstArg = client;
        this.secondArg = response;
    }

    /**
     * Kind 1: run() decides whether the job runs on the calling thread or is queued on this
     * executor.
     */
    public TaskRunnable(DispatchJob job, ListeningExecutor executor) {
        this.kind = 1;
        this.firstArg = job;
        this.secondArg = executor;
    }

    /**
     * Kind 26 has no case label in run(); the default branch handles it by running the callable
     * and completing the task.
     */
    public TaskRunnable(PendingTask task, Callable callable) {
        this.kind = 26;
        this.firstArg = task;
        this.secondArg = callable;
    }

    public TaskRunnable(Player player, PlaybackUpdate update) {
        this.kind = 22;
        this.firstArg = player;
        this.secondArg = update;
    }

    /**
     * The response goes into firstArg and the coordinator into secondArg, the reverse of the
     * parameter order.
     */
    public TaskRunnable(SignInCoordinator coordinator, SignInResponse response) {
        this.kind = 2;
        this.secondArg = coordinator;
        this.firstArg = response;
    }

    /**
     * The registration goes into secondArg and the task into firstArg; case 25 reads them in that
     * order.
     */
    public TaskRunnable(Registration registration, PendingTask task) {
        this.kind = 25;
        this.secondArg = registration;
        this.firstArg = task;
    }

    @Override
    public final void run() {
        // Adding a kind needs both a constructor and a case. A kind with no case falls into the
        // default branch, which treats the operands as a PendingTask and a Callable.
        switch (this.kind) {
            case 1:
                DispatchJob job = (DispatchJob) this.firstArg;
                ListeningExecutor executor = (ListeningExecutor) this.secondArg;

                var services = Services.INSTANCE;

                // The global dispatcher decides from the job's source, request and options. If no
                // background work is needed, the job runs right here on the thread running this
                // task. Otherwise a DispatchStep for the job is queued on the executor, and this
                // call returns without waiting.
                boolean needsBackground = services.dispatcher.needsBackground(job.source, job.request, job.options);
                if (!needsBackground) {
                    services.dispatcher.runInline(job.source, job.request, job.options);
                } else {
                    executor.execute(new DispatchStep(job, 4));
                }
                break;
            case 2:
                SignInCoordinator coordinator = (SignInCoordinator) this.secondArg;
                SignInResponse response = (SignInResponse) this.firstArg;

                // A failed connection skips the account checks and reports failure. A successful
                // one must still carry an account response whose own status succeeded.
                ConnectionStatus result = response.result;
                if (result.isSuccess()) {
                    AccountResponse accountResponse = response.accountResponse;
                    // requireNonNull throws NullPointerException with this message when a
                    // successful result carries no account response.
                    Objects.requireNonNull(accountResponse, "null reference");

                    result = accountResponse.status;
                    if (!result.isSuccess()) {
                        String statusText = String.valueOf(result);
                        // The capacity is exact: the fixed prefix below is 48 characters, so a
                        // 20-character status text gives a starting capacity of 68 and the builder
                        // never grows.
                        StringBuilder message = new StringBuilder(statusText.length() + 48);

                        Log.wtf("SignInCoordinator", message.append("Sign-in succeeded with resolve account failure: ").append(statusText).toString(), new Exception());
                        ((com.google.android.gms.common.api.internal.GoogleApiManager.SignInResultHandler) coordinator.callbacks).onSignInFailed(result);
                        coordinator.client.disconnect();

                        // Returning here skips the shared disconnect after the branches, so this
                        // path disconnects the client once.
                        return;
                    }
                    SignInCallbacks callbacks = coordinator.callbacks;
                    AccountAccessor accessor = accountResponse.getAccessor();
                    Set<Scope> scopes = coordinator.scopes;

                    var signInCallbacks = (com.google.android.gms.common.api.internal.GoogleApiManager.SignInResultHandler) callbacks;
                    // A missing accessor or scope set is reported as a failure with a new
                    // ConnectionStatus(4), and nothing is stored on the callback.
                    if (accessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        signInCallbacks.onSignInFailed(new ConnectionStatus(4));
                    } else {
                        signInCallbacks.accessor = accessor;
                        signInCallbacks.scopes = scopes;
                        // The accessor and scopes are always kept on the callback. They are passed
                        // on at once only when its connected flag is set.
                        if (signInCallbacks.connected) {
                            signInCallbacks.client.getRemoteService(accessor, scopes);
                        }
                    }
                } else {
                    ((com.google.android.gms.common.api.internal.GoogleApiManager.SignInResultHandler) coordinator.callbacks).onSignInFailed(result);
                }

                // Each path that did not return above ends here, whether sign-in failed or
                // succeeded.
                coordinator.client.disconnect();
                break;
            case 3:
                // The dispatcher's listener is cast to FormatListener, so this kind relies on the
                // listener implementing that interface.
                EventDispatcher eventDispatcher = (EventDispatcher) this.firstArg;
                FormatInfo format = (FormatInfo) this.secondArg;

                ((FormatListener) eventDispatcher.listener).onFormat(format);
                break;
            case 4:
                eventDispatcher = (EventDispatcher) this.firstArg;
                Exception e2 = (Exception) this.secondArg;
                eventDispatcher.onError(e2);
                break;
            case 5:

                break;
            case 6:
                MediaLoader loader = (MediaLoader) this.secondArg;
                LoaderCallback callback = loader.callback;
                IOException ioe = (IOException) this.firstArg;

                // The loader's callback is cast to AdVideoPlayer. Without an event sink, the
                // exception is dropped.
                AdVideoPlayer videoPlayer = (AdVideoPlayer) callback;
                EventSink eventSink = videoPlayer.eventSink;
                if (eventSink != null) {
                    // The player's settings choose the channel: with reportLoadExceptions set it
                    // goes out as an onLoadException event, otherwise as an onLoadError error.
                    if (videoPlayer.settings.reportLoadExceptions) {
                        eventSink.sendEvent("onLoadException", ioe);
                    } else {
                        eventSink.sendError("onLoadError", ioe);
                    }
                }
                break;
            case 0:
                // Only the billing result is reported; onPurchasesUpdated gets null as its second
                // argument.
                BillingClientImpl client = (BillingClientImpl) this.firstArg;
                BillingResult billingResponse = (BillingResult) this.secondArg;

                ((BillingCallbacks) client.d.m).listener.onPurchasesUpdated(billingResponse, null);
                break;
            case 8:
                Session session = (Session) this.firstArg;

                synchronized (session) {
                    break;
                }
            case 7:
                break;
            case 9:
                WebViewHolder holder = (WebViewHolder) this.firstArg;
                String html = (String) this.secondArg;

                // loadData takes the string as the page content itself, not as a URL, with the
                // given MIME type and encoding.
                holder.webView.loadData(html, "text/html", "UTF-8");
                break;
            case 10:

                // The content handle is wrapped before it is passed to the remote callback. A
                // RemoteException is only logged as a warning, so run() still returns normally.
                try {
                    ((RemoteContentCallback) ((ContentLoader) this.secondArg).remote).onContentLoaded(Wrappers.wrap((ContentHandle) this.firstArg));
                } catch (RemoteException remoteException) {
                    AdLog.warn("#007 Could not call remote method.", remoteException);
                }
                break;
            case 11:
                MessageHandler handler = (MessageHandler) this.firstArg;
                String key = (String) this.secondArg;

                handler.handle(key);
                break;
            case 12:
                CreativeRecorder recorder = (CreativeRecorder) this.firstArg;
                Bitmap bitmap = (Bitmap) this.secondArg;

                // The PNG is written into the byte output before the lock is taken, so compression
                // does not run while recorder.lock is held.
                ByteDataOutput in = new ByteDataOutput(128);
                // For PNG, Android ignores the quality argument 0, since the format is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, in);

                // Reading recorder.report and appending to it happen together under recorder.lock,
                // so code synchronizing on the same lock sees whole entries.
                synchronized (recorder.lock) {
                    ProtoBuilder reportBuilder = recorder.report;

                    ProtoBuilder builder = CreativeEntry.newBuilder();
                    ByteData data = in.toByteData();

                    // Every mutation of a builder here is preceded by this check: once build() has
                    // marked it built, copyOnWrite is called and the flag cleared before its
                    // instance is changed.
                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }

                    CreativeEntry.setData((CreativeEntry) builder.instance, data);

                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }

                    CreativeEntry.setDefaults((CreativeEntry) builder.instance);

                    CreativeType type = CreativeType.TYPE_CREATIVE;

                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }

                    CreativeEntry.setType((CreativeEntry) builder.instance, type);

                    // The finished entry carries the PNG bytes, the defaults and the creative
                    // type. It is appended to the report builder under the same built-flag rule.
                    CreativeEntry entry = (CreativeEntry) builder.build();

                    if (reportBuilder.isBuilt) {
                        reportBuilder.copyOnWrite();
                        reportBuilder.isBuilt = false;
                    }

                    AdReport.addEntry((AdReport) reportBuilder.instance, entry);
                }
                break;
            case 13:
                VideoPlayerAdapter adapter = (VideoPlayerAdapter) this.firstArg;
                String error = (String) this.secondArg;

                // The error is dropped when no listener is set. Otherwise the listener is cast to
                // VideoEventReporter and gets a fixed label plus the message.
                VideoListener videoListener = adapter.listener;
                if (videoListener != null) {
                    ((VideoEventReporter) videoListener).reportError("ExoPlayerAdapter error", error);
                }
                break;
            case 14:
                RenderHost host = (RenderHost) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;

                // If the remote host returns false or throws RemoteException, the callback runs at
                // once on the current thread instead, so a failed post does not lose it.
                try {
                    if (!host.remote.post(new ObjectWrapper<>(runnable))) {
                        runnable.run();
                    }
                } catch (RemoteException e) {
                    runnable.run();
                }

                break;
            case 15:
                EventEmitter emitter = (EventEmitter) this.firstArg;
                Object emitted = this.secondArg;

                // Any Throwable from the emitter, Errors included, is reported to the global error
                // reporter and logged, then swallowed so it does not escape run().
                try {
                    emitter.emit(emitted);
                } catch (Throwable x) {
                    Services.INSTANCE.errorReporter.report(x, "EventEmitter.notify");

                    AdLog.error("Event emitter exception.", x);
                }
                break;
            case 16:
                StateController controller = (StateController) this.firstArg;
                StateEvent stateEvent = (StateEvent) this.secondArg;

                controller.onState(stateEvent);
                break;
            case 17:
                ScriptBridge bridge = (ScriptBridge) this.firstArg;
                String message = (String) this.secondArg;

                bridge.receiver.receive(message);
                break;
            case 18:
                AdReporter reporter = (AdReporter) this.firstArg;
                ReportPayload payload = (ReportPayload) this.secondArg;

                // This case only schedules the work: a ReportTask for the payload is queued on the
                // reporter's own executor.
                reporter.executor.execute(new ReportTask(reporter, payload));

                break;
            case 19:
                AdContainer container = (AdContainer) this.firstArg;
                AdResponse adResponse = (AdResponse) this.secondArg;
                // prepare() runs before the handler is read. The container's event listener is
                // attached only when both it and the response's handler are non-null; otherwise
                // nothing is attached.
                adResponse.prepare();

                var settings = container.settings;
                AdHandler adHandler = adResponse.getHandler();
                AdEventListener eventListener = settings.eventListener;
                if (eventListener != null && adHandler != null) {
                    adHandler.setEventListener(eventListener);
                }
                break;
            case 20:
                EventRelay relay = (EventRelay) this.firstArg;
                AdEvent event = (AdEvent) this.secondArg;

                // One relay class feeds two kinds of target: kind 20 reads its target as a
                // PrimaryRelay and kind 21 as a SecondaryRelay, and a target of the other type
                // fails the cast.
                var primarySink = ((PrimaryRelay) relay.target).sink;

                primarySink.deliver(event);
                break;
            case 21:
                relay = (EventRelay) this.firstArg;

                AdEvent relayed = (AdEvent) this.secondArg;

                var secondarySink = ((SecondaryRelay) relay.target).sink;
                secondarySink.deliver(relayed);

                break;
            case 22:
                Player player = (Player) this.firstArg;
                PlaybackUpdate update = (PlaybackUpdate) this.secondArg;

                // Updates are applied in batches: each one subtracts its ackCount, and state is
                // applied only when pendingAcks reaches exactly 0. For example, with pendingAcks
                // 3, an update acknowledging 2 leaves 1 and only records reasons; a later update
                // acknowledging 1 brings it to 0 and applies.
                player.pendingAcks -= update.ackCount;
                // positionPending persists across updates until the batch is applied, so a
                // position change reported by an earlier update in the batch still counts.
                if (update.positionChanged) {
                    player.positionReason = update.positionReason;
                    player.positionPending = true;
                }

                if (update.stateChanged) {
                    player.stateReason = update.stateReason;
                }

                if (player.pendingAcks == 0) {
                    var timeline = update.info.timeline;
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskIndex = -1;
                        player.maskPositionMs = 0;
                    }

                    // A non-empty timeline is read as a PlaylistTimeline whose child timelines
                    // must match the holders one for one. checkState fails if the counts differ;
                    // otherwise child i is stored on holder i.
                    if (!timeline.isEmpty()) {
                        var list = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        com.google.android.gms.internal.ads.Preconditions.checkState(list.size() == player.holders.size());
                        for (int i = 0; i < list.size(); i++) {
                            player.holders.get(i).timeline = (Timeline) list.get(i);
                        }
                    }

                    // unset position
                    long position = -9223372036854775807L;

                    // The position stays at the unset value, Long.MIN_VALUE + 1, unless a pending
                    // position change is confirmed below.
                    boolean positionPending = player.positionPending;
                    var positionChanged = false;
                    if (positionPending) {
                        // A pending change counts only if the period differs or the reported
                        // position differs from the requested one. For example, the same period
                        // with positionUs 5000 against a requested 5000 gives false, and the
                        // position stays unset.
                        positionChanged = !update.info.periodId.equals(player.playbackInfo.periodId) || update.info.positionUs != player.playbackInfo.requestedPositionUs;
                        if (positionChanged) {
                            // For an empty timeline or an ad period the reported position is used
                            // as is. Otherwise it is also passed to adjustPosition.
                            // The position is then what adjustPosition returns.
                            if (timeline.isEmpty() || update.info.periodId.isAd()) {
                                position = update.info.positionUs;
                            } else {
                                PlaybackInfo info = update.info;
                                PeriodId mediaPeriodId = info.periodId;
                                long positionUs = info.positionUs;
                                position = player.adjustPosition(timeline, mediaPeriodId, positionUs);
                            }
                        }
                    }

                    // Clearing the flag before updateState makes the next batch start with no
                    // pending position change.
                    player.positionPending = false;

                    player.updateState(update.info, 1, player.stateReason, false, positionChanged, player.positionReason, position, -1);
                }
                break;
            case 23:
                EventDispatcher dispatcher = (EventDispatcher) this.firstArg;
                String decoderEvent = (String) this.secondArg;

                ((DecoderListener) dispatcher.listener).onDecoderEvent(decoderEvent);
                break;
            case 24:
                eventDispatcher = (EventDispatcher) this.firstArg;

                Exception e6 = (Exception) this.secondArg;

                eventDispatcher.onError(e6);

                break;
            case 25:
                Registration registration = (Registration) this.secondArg;

                // The listener is read and called under registration.lock. Code that clears it
                // under the same lock either runs first, so no call is made, or waits until this
                // call finishes.
                synchronized (registration.lock) {

                    if (registration.listener != null) {
                        ((CompletionListener) registration.listener).onComplete((PendingTask) this.firstArg);
                    }
                }

                break;
            default:
                // The PendingTask gets the callable's result. A thrown Exception is stored as is,
                // while any other Throwable, such as an Error, is first wrapped in a
                // RuntimeException.
                try {
                    ((PendingTask) this.firstArg).setResult(((Callable) this.secondArg).call());
                } catch (Exception e) {
                    ((PendingTask) this.firstArg).setException(e);
                } catch (Throwable t) {
                    ((PendingTask) this.firstArg).setException(new RuntimeException(t));
                }
                break;
        }
    }
}
