// Stand-in for AdColony's internal controller: keeps the handlers registered per message type,
// hands received messages to them, and keeps the messages sent to the JS side in a list.
package com.adcolony.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.bridge.DiagnosticsContext;
import app.bridge.MessageHandler;
import settings.AppSettings;

public class Controller {
    public final Map<String, List<MessageHandler>> handlers = new HashMap<>();
    public final List<ControllerMessage> sent = new ArrayList<>();

    public boolean configurationReceived;
    public boolean sendUpdate;
    public boolean sendInstall;
    public boolean P;
    public long odtTimeout;
    public final Workers workers = new Workers();
    public final Map<String, Object> zones = new HashMap<>();
    public AppSettings appSettings;
    public Object m;

    public final List<Integer> closedIds = new ArrayList<>();
    public int refreshes;
    public boolean refreshActivity;
    public boolean refreshSession;

    private final Log log = new Log();
    private final Info info = new Info();
    private final AdRegistry ads = new AdRegistry();
    private final Modules modules = new Modules();

    public AdColonyAppOptions options;

    /** The app options of the last accepted configure, or null. */
    public AdColonyAppOptions appOptions() {
        return options;
    }

    /** The SDK's folder in the app's files. */
    public Storage storage() {
        return new Storage();
    }

    public static class Storage {
        public String path() {
            return SdkCore.context.getFilesDir().getAbsolutePath();
        }
    }

    public void register(String type, MessageHandler handler) {
        handlers.computeIfAbsent(type, k -> new ArrayList<>()).add(handler);
    }

    /**
     * Hands a message from the JS side to every handler registered under its type.
     */
    public void receive(ControllerMessage message) {
        List<MessageHandler> list = handlers.get(message.type);
        if (list == null) {
            return;
        }
        for (MessageHandler handler : new ArrayList<>(list)) {
            handler.handle(message);
        }
    }

    public void send(ControllerMessage message) {
        sent.add(message);
    }

    public void refresh(boolean activity, boolean session) {
        refreshActivity = activity;
        refreshSession = session;
        refreshes++;
    }

    public void closeAd(int id) {
        closedIds.add(id);
    }

    public Log log() {
        return log;
    }

    public Info info() {
        return info;
    }

    public AdRegistry ads() {
        return ads;
    }

    public Modules modules() {
        return modules;
    }

    public static class Log {
        public DiagnosticsContext diagnostics = new DiagnosticsContext();
        public final List<String> lines = new ArrayList<>();

        public void write(int level, int type, String text, boolean report) {
            lines.add(text);
        }
    }

    public static class Workers {
        public final ThreadPoolExecutor pool = new ThreadPoolExecutor(4, Integer.MAX_VALUE, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
    }

    public static class Info {
        public String controllerVersion = "";
    }

    public static class Modules {
        public final List<Object> removed = new ArrayList<>();

        public void remove(Object module) {
            removed.add(module);
        }
    }
}
