/*
 * Binds the fragment_thank_you tree: a LinearLayout root and the single toMap Button. The inflate
 * overloads inflate the layout and call bind. bind returns a binding only if toMap is found, and
 * otherwise throws with the id's resource name.
 */
package com.torberix.qib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberix.qib.R;

/**
 * View binding of layout/fragment_thank_you (written by hand: no binding compiler runs in this build).
 */
public final class FragmentThankYouBinding implements ViewBinding {
    /**
     * getRoot returns this as a LinearLayout, so callers can use it without a cast.
     */
    private final LinearLayout rootView;
    public final Button toMap;

    public FragmentThankYouBinding(LinearLayout rootView, Button toMap) {
        this.rootView = rootView;
        this.toMap = toMap;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentThankYouBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentThankYouBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false keeps the returned view as the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_thank_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentThankYouBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toMap;
            Button toMap = ViewBindings.findChildViewById(rootView, id);
            if (toMap == null) {
                break missingId;
            }

            return new FragmentThankYouBinding((LinearLayout) rootView, toMap);
        }
        // For a missing toMap, this yields its name in package:type/entry form, which is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
