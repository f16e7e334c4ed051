// Stand-in for AdColony's internal video view: a plain View that keeps its bounds, player,
// indicator view and worker executor; no playback.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AdVideoView extends View {
    public final int viewId;
    public final AdContainer container;

    public int t;
    public int u;
    public int v;
    public int w;
    public boolean K;
    public boolean I;
    public View T;
    public Frame Q = new Frame();
    public float l;
    public Object V;
    public Object R;
    public ExecutorService a0 = Executors.newSingleThreadExecutor();

    public AdVideoView(Context context, int id, AdContainer container) {
        super(context);
        viewId = id;
        this.container = container;
    }

    /**
     * True when the message's id, container_id and ad_session_id match the view and its container.
     */
    public static boolean a(AdVideoView view, ControllerMessage message) {
        JSONObject data = message.b;
        return data.optInt("id") == view.viewId
                && data.optInt("container_id") == view.container.u
                && data.optString("ad_session_id").equals(view.container.w);
    }

    /**
     * Shows the view.
     */
    public void d() {
        setVisibility(VISIBLE);
    }

    /**
     * Releases the player.
     */
    public void e() {
        V = null;
    }

    public static class Frame {
        public int t;
    }
}
