/*
 * Gives typed access to the views of the fragment_email_confirm layout. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each required child by id and builds
 * the binding, so every public field is non-null once an instance exists. getRoot returns the
 * inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberix.qib.R;

/**
 * View binding of layout/fragment_email_confirm (written by hand: no binding compiler runs in this build).
 */
public final class FragmentEmailConfirmBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Refers to the same ConstraintLayout as rootView, because bind passes the root for both.
     */
    public final ConstraintLayout emailConfirmLayout;
    public final TextView summary;
    public final TextView title;
    public final Button toMap;

    public FragmentEmailConfirmBinding(ConstraintLayout rootView, ConstraintLayout emailConfirmLayout, TextView summary, TextView title, Button toMap) {
        this.rootView = rootView;
        this.emailConfirmLayout = emailConfirmLayout;
        this.summary = summary;
        this.title = title;
        this.toMap = toMap;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEmailConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEmailConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind always works on the layout's own root.
        // When attachToParent is true, the root is then added to parent by hand.
        View root = inflater.inflate(R.layout.fragment_email_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentEmailConfirmBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the id that was not found.
        // For example, a missing title leaves id at R.id.title, and the message names that
        // resource.
        missingId: {
            id = R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.to_map;
            Button toMap = ViewBindings.findChildViewById(rootView, id);
            if (toMap == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or the cast throws a ClassCastException.
            return new FragmentEmailConfirmBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, summary, title, toMap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
