// Stand-in for AdColony's internal ad container: a FrameLayout that keeps the views created by
// controller messages in maps by id, the handlers registered for them, and its ids.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.bridge.AdTextView;
import app.bridge.MessageHandler;
import obstruction.ObstructionPurpose;

public class AdContainer extends FrameLayout {
    public Context J;
    public int u;
    public String w = "";
    public int v;
    public boolean F;
    public Obstructions I;

    public final HashMap<Integer, AdTextView> o = new HashMap<>();
    public final Map<Integer, View> r = new HashMap<>();
    public final Map<Integer, Boolean> q = new HashMap<>();
    public final Map<Integer, TextView> m = new HashMap<>();
    public final Map<Integer, WebModuleView> n = new HashMap<>();
    public final Map<Integer, AdVideoView> l = new HashMap<>();
    public final List<MessageHandler> D = new ArrayList<>();
    public final List<String> E = new ArrayList<>();

    public AdContainer(Context context) {
        super(context);
        J = context;
    }

    /**
     * True when the message is meant for this container: its container_id and ad_session_id
     * match.
     */
    public boolean b(ControllerMessage message) {
        JSONObject data = message.b;
        return data.optInt("container_id") == u && data.optString("ad_session_id").equals(w);
    }

    public static class Obstructions {
        public final List<View> views = new ArrayList<>();

        public void addObstruction(View view, ObstructionPurpose purpose, String reason) {
            views.add(view);
        }
    }
}
