/*
 * Wraps an inflated fragment_app tree as a ScrollView root plus its content and title views. Both
 * inflate overloads read the layout and hand the new root to bind. bind looks up each required
 * child by id and builds the binding only when all of them are found. bind can also be used on a
 * tree inflated elsewhere.
 */
package com.torberix.qib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberix.qib.R;

/**
 * View binding of layout/fragment_app (written by hand: no binding compiler runs in this build).
 */
public final class FragmentAppBinding implements ViewBinding {
    private final ScrollView rootView;
    public final LinearLayout content;
    public final TextView title;

    public FragmentAppBinding(ScrollView rootView, LinearLayout content, TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent, while still returning the layout's own root. When attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.fragment_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentAppBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so leaving this block through a break leaves it
        // naming the view that was not found.
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentAppBinding((ScrollView) rootView, content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
