/*
 * Binds the fragment_shop tree, a LinearLayout root with one RecyclerView, productList. inflate
 * reads the layout and calls bind. bind throws a NullPointerException carrying the id's name when
 * productList is absent, and otherwise returns the binding. bind can be reused on any already
 * inflated tree of this layout.
 */
package com.torberix.qib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberix.qib.R;

/**
 * View binding of layout/fragment_shop (written by hand: no binding compiler runs in this build).
 */
public final class FragmentShopBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView productList;

    public FragmentShopBinding(LinearLayout rootView, RecyclerView productList) {
        this.rootView = rootView;
        this.productList = productList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentShopBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.productList;
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, so an id set on the root does not satisfy this lookup.
            RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
            if (productList == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw.
            return new FragmentShopBinding((LinearLayout) rootView, productList);
        }
        // Runs only after the break, with id still R.id.productList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
