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
    public Context context;
    public int containerId;
    public String adSessionId = "";
    public int moduleId;
    public boolean F;
    public Obstructions obstructions;

    public final HashMap<Integer, AdTextView> editableViews = new HashMap<>();
    public final Map<Integer, View> views = new HashMap<>();
    public final Map<Integer, Boolean> editableFlags = new HashMap<>();
    public final Map<Integer, TextView> textViews = new HashMap<>();
    public final Map<Integer, WebModuleView> webModuleViews = new HashMap<>();
    public final Map<Integer, AdVideoView> videoViews = new HashMap<>();
    public final List<MessageHandler> handlers = new ArrayList<>();
    public final List<String> handlerTypes = new ArrayList<>();

    public AdContainer(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * True when the message is meant for this container: its container_id and ad_session_id
     * match.
     */
    public boolean matchesMessage(ControllerMessage message) {
        JSONObject data = message.data;
        return data.optInt("container_id") == containerId && data.optString("ad_session_id").equals(adSessionId);
    }

    public static class Obstructions {
        public final List<View> views = new ArrayList<>();

        public void addObstruction(View view, ObstructionPurpose purpose, String reason) {
            views.add(view);
        }
    }
}
