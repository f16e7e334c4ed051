/*
 * Binds the fragment_offline tree: a ConstraintLayout root holding a Mapbox MapView, a
 * ProgressBar, two Buttons and two ImageButtons. inflate reads the layout and passes its root to
 * bind. bind resolves the six children by id, stops at the first one that is absent and reports it
 * by name; only a complete set yields a binding. Callers reach the map and its controls through
 * the public final fields.
 */
package com.torberix.qib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;

import com.torberix.qib.R;

/**
 * View binding of layout/fragment_offline (written by hand: no binding compiler runs in this build).
 */
public final class FragmentOfflineBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button downloadButton;
    public final Button listButton;
    /**
     * If the element with this id is of another class, assigning it to the typed local in bind
     * throws a ClassCastException rather than treating the view as missing.
     */
    public final MapView mapView;
    public final ProgressBar progressBar;
    public final ImageButton zoomInButton;
    public final ImageButton zoomOutButton;

    public FragmentOfflineBinding(ConstraintLayout rootView, Button downloadButton, Button listButton, MapView mapView, ProgressBar progressBar, ImageButton zoomInButton, ImageButton zoomOutButton) {
        this.rootView = rootView;
        this.downloadButton = downloadButton;
        this.listButton = listButton;
        this.mapView = mapView;
        this.progressBar = progressBar;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentOfflineBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root gets no parent-derived
        // layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static FragmentOfflineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentOfflineBinding bind(View rootView) {
        int id;
        // The labelled block is a shared exit: every failed lookup jumps past it with id set to
        // the id just tried. For example, a missing progressBar leaves id at R.id.progressBar even
        // though the three earlier lookups succeeded.
        missingId: {
            id = R.id.downloadButton;
            Button downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.listButton;
            Button listButton = ViewBindings.findChildViewById(rootView, id);
            if (listButton == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.zoomInButton;
            ImageButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomInButton == null) {
                break missingId;
            }

            id = R.id.zoomOutButton;
            ImageButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomOutButton == null) {
                break missingId;
            }

            // Reached only after all six lookups returned non-null. The root must itself be a
            // ConstraintLayout, or this cast throws.
            return new FragmentOfflineBinding((ConstraintLayout) rootView, downloadButton, listButton, mapView, progressBar, zoomInButton, zoomOutButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
