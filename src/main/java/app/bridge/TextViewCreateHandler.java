/*
 * Builds a text view when the container accepts a create message, choosing one of three kinds from
 * the message's editable and button flags. An editable view is filled from the message data, laid
 * out at x, y with the given width and height, and styled. It then gets ten per-view handlers
 * registered with SdkCore by name, and the container keeps both the handlers and their names in
 * matching order. Button and label views are set up by ButtonView.setup instead. Every created
 * view is stored under its id in container.views and in either editableViews or textViews, and
 * editableFlags records which map it is, the split TextViewRemoveHandler relies on.
 */
package app.bridge;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdContainer;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.SdkCore;
import com.adcolony.sdk.SdkUtils;

import java.util.HashMap;

import obstruction.ObstructionPurpose;

import org.json.JSONObject;

/**
 * Holds the container whose views, maps and handler lists each create message updates.
 */
public class TextViewCreateHandler implements MessageHandler {
    public final AdContainer container;

    public TextViewCreateHandler(AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(ControllerMessage message) {
        // Messages the container does not accept are ignored entirely: no view is made and nothing
        // is registered.
        if (container.matchesMessage(message)) {
            TextView textView;
            JSONObject args = message.data;
            // A missing id reads as 0 through optInt, and a second create with an id already in
            // use replaces the earlier entries in the maps.
            int id = args.optInt("id");
            // The editable flag is checked first, so a message with both editable and button true
            // builds an editable view.
            if (args.optBoolean("editable")) {
                AdTextView editable = new AdTextView(container.context, message, id, container);
                textView = editable;
                // Missing keys read as 0 for the numeric fields and as an empty string for the
                // string fields, through optInt and optString.
                JSONObject info = editable.message.data;
                editable.adSessionId = info.optString("ad_session_id");
                editable.x = info.optInt("x");
                editable.y = info.optInt("y");
                editable.width = info.optInt("width");
                editable.height = info.optInt("height");
                editable.fontFamily = info.optInt("font_family");
                editable.fontStyle = info.optInt("font_style");
                editable.fontSize = info.optInt("font_size");
                editable.backgroundColor = info.optString("background_color");
                editable.fontColor = info.optString("font_color");
                editable.text = info.optString("text");
                editable.alignX = info.optInt("align_x");
                editable.alignY = info.optInt("align_y");
                // The view starts hidden until a visibility message changes it.
                editable.setVisibility(View.INVISIBLE);
                // Gravity 0 leaves placement to the margins alone, so the view's top-left corner
                // sits at x, y in the container; for example x = 20 and y = 40 put it 20 pixels
                // from the left and 40 from the top.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(editable.width, editable.height);
                params.setMargins(editable.x, editable.y, 0, 0);
                params.gravity = 0;
                // The view is added before its typeface, text and colors are set, so those later
                // calls act on a view already in the container but still hidden.
                editable.container.addView(textView, params);

                // Font family values 0 to 3 pick a typeface; any other value leaves the TextView's
                // default typeface.
                switch (editable.fontFamily) {
                    case 0:
                        editable.setTypeface(Typeface.DEFAULT);
                        break;
                    case 1:
                        editable.setTypeface(Typeface.SERIF);
                        break;
                    case 2:
                        editable.setTypeface(Typeface.SANS_SERIF);
                        break;
                    case 3:
                        editable.setTypeface(Typeface.MONOSPACE);
                        break;
                }
                // The style is applied on top of the family chosen above, which is why this switch
                // runs second; values outside 0 to 3 leave the style unchanged.
                switch (editable.fontStyle) {
                    case 0:
                        editable.setTypeface(editable.getTypeface(), Typeface.NORMAL);
                        break;
                    case 1:
                        editable.setTypeface(editable.getTypeface(), Typeface.BOLD);
                        break;
                    case 2:
                        editable.setTypeface(editable.getTypeface(), Typeface.ITALIC);
                        break;
                    case 3:
                        editable.setTypeface(editable.getTypeface(), Typeface.BOLD_ITALIC);
                        break;
                }
                editable.setText(editable.text);
                // The one-argument setTextSize treats fontSize as scaled pixels.
                editable.setTextSize(editable.fontSize);
                editable.setGravity(editable.gravityFor(true, editable.alignX) | editable.gravityFor(false, editable.alignY));
                // An empty color string keeps the default color. A non-empty one is converted by
                // SdkUtils.parseColor.
                if (!editable.backgroundColor.equals("")) {
                    // Colors are read here only at creation; later changes come through the font
                    // color and background color handlers registered below.
                    editable.setBackgroundColor(SdkUtils.parseColor(editable.backgroundColor));
                }
                if (!editable.fontColor.equals("")) {
                    editable.setTextColor(SdkUtils.parseColor(editable.fontColor));
                }

                // Register the per-view message handlers and remember their names on the container.
                MessageHandler setVisible = new VisibilityHandler(editable);
                SdkCore.addHandler("TextView.set_visible", setVisible);
                // Each handler is kept on container.handlers as well as registered with SdkCore,
                // so the container holds every handler this view added.
                editable.container.handlers.add(setVisible);
                MessageHandler setBounds = new LayoutHandler(editable);
                SdkCore.addHandler("TextView.set_bounds", setBounds);
                editable.container.handlers.add(setBounds);
                MessageHandler setFontColor = new FontColorHandler(editable);
                SdkCore.addHandler("TextView.set_font_color", setFontColor);
                editable.container.handlers.add(setFontColor);
                MessageHandler setBackgroundColor = new BackgroundColorHandler(editable);
                SdkCore.addHandler("TextView.set_background_color", setBackgroundColor);
                editable.container.handlers.add(setBackgroundColor);
                MessageHandler setTypeface = new FontFamilyHandler(editable);
                SdkCore.addHandler("TextView.set_typeface", setTypeface);
                editable.container.handlers.add(setTypeface);
                MessageHandler setFontSize = new TextViewSetFontSizeHandler(editable);
                SdkCore.addHandler("TextView.set_font_size", setFontSize);
                editable.container.handlers.add(setFontSize);
                MessageHandler setFontStyle = new TextViewSetFontStyleHandler(editable);
                SdkCore.addHandler("TextView.set_font_style", setFontStyle);
                editable.container.handlers.add(setFontStyle);
                MessageHandler getText = new TextViewGetTextHandler(editable);
                SdkCore.addHandler("TextView.get_text", getText);
                editable.container.handlers.add(getText);
                MessageHandler setText = new TextUpdateHandler(editable);
                SdkCore.addHandler("TextView.set_text", setText);
                editable.container.handlers.add(setText);
                MessageHandler align = new GravityHandler(editable);
                SdkCore.addHandler("TextView.align", align);
                editable.container.handlers.add(align);
                // handlerTypes holds the names registered above, in the same order as the handlers added to
                // handlers.
                editable.container.handlerTypes.add("TextView.set_visible");
                editable.container.handlerTypes.add("TextView.set_bounds");
                editable.container.handlerTypes.add("TextView.set_font_color");
                editable.container.handlerTypes.add("TextView.set_background_color");
                editable.container.handlerTypes.add("TextView.set_typeface");
                editable.container.handlerTypes.add("TextView.set_font_size");
                editable.container.handlerTypes.add("TextView.set_font_style");
                editable.container.handlerTypes.add("TextView.get_text");
                editable.container.handlerTypes.add("TextView.set_text");
                editable.container.handlerTypes.add("TextView.align");

                ((HashMap) container.editableViews).put(id, textView);
                container.views.put(id, textView);
                container.editableFlags.put(id, true);
            } else if (args.optBoolean("button")) {
                // Buttons get the platform's default button style and are configured by their own
                // setup call, not inline as the editable branch is.
                ButtonView button = new ButtonView(container.context, android.R.style.Widget_DeviceDefault_Button, message, id, container);
                button.setup();
                container.textViews.put(id, button);
                container.views.put(id, button);
                container.editableFlags.put(id, false);
                textView = button;
            } else {
                // Plain labels use the same ButtonView class but are built without the button
                // style argument.
                ButtonView label = new ButtonView(container.context, message, id, container);
                textView = label;
                label.setup();
                container.textViews.put(id, label);
                container.views.put(id, textView);
                container.editableFlags.put(id, false);
            }

            // When container.obstructions is set, every created view is reported as an obstruction with purpose
            // OTHER. A RuntimeException from that call is caught, so view creation still
            // completes.
            ObstructionPurpose type = ObstructionPurpose.OTHER;
            if (container.obstructions != null) {
                try {
                   container.obstructions.addObstruction(textView, type, null);
                } catch (RuntimeException ignored) { }
            }
        }
    }
}
