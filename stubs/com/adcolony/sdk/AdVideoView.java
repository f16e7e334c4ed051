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

    public int x;
    public int y;
    public int width;
    public int height;
    public boolean K;
    public boolean I;
    public View indicatorView;
    public Frame Q = new Frame();
    public float l;
    public Object player;
    public Object R;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public AdVideoView(Context context, int id, AdContainer container) {
        super(context);
        viewId = id;
        this.container = container;
    }

    /**
     * True when the message's id, container_id and ad_session_id match the view and its container.
     */
    public static boolean matchesMessage(AdVideoView view, ControllerMessage message) {
        JSONObject data = message.data;
        return data.optInt("id") == view.viewId
                && data.optInt("container_id") == view.container.containerId
                && data.optString("ad_session_id").equals(view.container.adSessionId);
    }

    /**
     * Shows the view.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Releases the player.
     */
    public void releasePlayer() {
        player = null;
    }

    public static class Frame {
        public int t;
    }
}
