/*
 * Binds the fragment_user tree: a ScrollView root containing two buttons, two EditTexts (email and
 * emailRepeat) and the LinearLayout registerAppBlock. inflate reads the layout and hands its root
 * to bind. bind resolves the five children in a fixed order and builds the binding only when none
 * is missing. The constructor stores the views as given, without checks.
 */
package com.torberix.qib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberix.qib.R;

/**
 * View binding of layout/fragment_user (written by hand: no binding compiler runs in this build).
 */
public final class FragmentUserBinding implements ViewBinding {
    private final ScrollView rootView;
    public final Button btnSubmit;
    public final Button btnWebPage;
    public final EditText email;
    public final EditText emailRepeat;
    /**
     * Bound as a LinearLayout; a different element class under registerAppBlock makes bind throw a
     * ClassCastException, not the missing-view exception.
     */
    public final LinearLayout registerAppBlock;

    public FragmentUserBinding(ScrollView rootView, Button btnSubmit, Button btnWebPage, EditText email, EditText emailRepeat, LinearLayout registerAppBlock) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.btnWebPage = btnWebPage;
        this.email = email;
        this.emailRepeat = emailRepeat;
        this.registerAppBlock = registerAppBlock;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user, parent, false);
        // addView runs after inflation and appends the root as parent's last child. Attaching
        // therefore requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentUserBinding bind(View rootView) {
        int id;
        // Each failed check breaks here with id still pointing at that view. A layout lacking both
        // emailRepeat and registerAppBlock reports emailRepeat, the earlier of the two.
        missingId: {
            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btnWebPage;
            Button btnWebPage = ViewBindings.findChildViewById(rootView, id);
            if (btnWebPage == null) {
                break missingId;
            }

            id = R.id.email;
            EditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.emailRepeat;
            EditText emailRepeat = ViewBindings.findChildViewById(rootView, id);
            if (emailRepeat == null) {
                break missingId;
            }

            id = R.id.registerAppBlock;
            LinearLayout registerAppBlock = ViewBindings.findChildViewById(rootView, id);
            if (registerAppBlock == null) {
                break missingId;
            }

            return new FragmentUserBinding((ScrollView) rootView, btnSubmit, btnWebPage, email, emailRepeat, registerAppBlock);
        }
        // Only a missing view reaches here; the successful path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
