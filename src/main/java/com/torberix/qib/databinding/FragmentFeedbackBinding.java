/*
 * Binds the fragment_feedback tree: a ScrollView root with two buttons, a content LinearLayout,
 * two EditTexts, a RatingBar and three TextViews. The inflate overloads produce the root and call
 * bind. bind fetches the nine children by id in a fixed order and returns a binding only when
 * every one exists, so a caller never gets a binding with a null field. The constructor stores its
 * arguments as given and checks nothing; only bind enforces presence.
 */
package com.torberix.qib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberix.qib.R;

/**
 * View binding of layout/fragment_feedback (written by hand: no binding compiler runs in this build).
 */
public final class FragmentFeedbackBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as a ScrollView rather than
     * a plain View.
     */
    private final ScrollView rootView;
    public final Button btnSent;
    public final Button btnToMap;
    public final LinearLayout content;
    public final EditText email;
    public final RatingBar ratingBar;
    public final TextView title;
    public final TextView titleHistory;
    public final TextView titleRatingBar;
    public final EditText userOpinion;

    public FragmentFeedbackBinding(ScrollView rootView, Button btnSent, Button btnToMap, LinearLayout content, EditText email, RatingBar ratingBar, TextView title, TextView titleHistory, TextView titleRatingBar, EditText userOpinion) {
        this.rootView = rootView;
        this.btnSent = btnSent;
        this.btnToMap = btnToMap;
        this.content = content;
        this.email = email;
        this.ratingBar = ratingBar;
        this.title = title;
        this.titleHistory = titleHistory;
        this.titleRatingBar = titleRatingBar;
        this.userOpinion = userOpinion;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here addView is a separate step from the inflate call, so the layout root is returned
        // even when it is attached. An attaching inflate would have returned the parent instead.
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentFeedbackBinding bind(View rootView) {
        int id;
        // Lookups run in the order the fields are declared, and the first null stops the chain. If
        // both email and ratingBar are absent, id is still R.id.email when the block is left, so
        // the message names email.
        missingId: {
            id = R.id.btn_sent;
            Button btnSent = ViewBindings.findChildViewById(rootView, id);
            if (btnSent == null) {
                break missingId;
            }

            id = R.id.btn_to_map;
            Button btnToMap = ViewBindings.findChildViewById(rootView, id);
            if (btnToMap == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.email;
            EditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_history;
            TextView titleHistory = ViewBindings.findChildViewById(rootView, id);
            if (titleHistory == null) {
                break missingId;
            }

            id = R.id.title_ratingBar;
            TextView titleRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (titleRatingBar == null) {
                break missingId;
            }

            id = R.id.user_opinion;
            EditText userOpinion = ViewBindings.findChildViewById(rootView, id);
            if (userOpinion == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's top element is not a
            // ScrollView, even when all nine children were found.
            return new FragmentFeedbackBinding((ScrollView) rootView, btnSent, btnToMap, content, email, ratingBar, title, titleHistory, titleRatingBar, userOpinion);
        }
        // getResourceName turns the int id back into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
