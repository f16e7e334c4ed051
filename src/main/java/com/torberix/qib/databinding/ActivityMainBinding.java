/*
 * Binds the main activity layout into typed fields: a LinearLayout root holding the coordinator,
 * drawer, navigation view, nav host, bottom sheet and ad container. inflate inflates the layout
 * and passes the root to bind, which looks up each required view by id and fails at once when one
 * is absent. The constructor only stores the views, and getRoot returns the root.
 */
package com.torberix.qib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import com.torberix.qib.R;

/**
 * View binding of layout/activity_main (written by hand: no binding compiler runs in this build).
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the child views, it has no public field.
     */
    private final LinearLayout rootView;
    public final CoordinatorLayout activityMain;
    public final FrameLayout adViewContainer;
    public final LinearLayout bannerConatiner;
    public final LinearLayout bottomSheet;
    public final LinearLayout bottomSheetContent;
    public final NestedScrollView bottomSheetScrollView;
    public final LinearLayout contentLayout;
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView navHostFragment;
    public final NavigationView navView;

    public ActivityMainBinding(LinearLayout rootView, CoordinatorLayout activityMain, FrameLayout adViewContainer, LinearLayout bannerConatiner, LinearLayout bottomSheet, LinearLayout bottomSheetContent, NestedScrollView bottomSheetScrollView, LinearLayout contentLayout, DrawerLayout drawerLayout, FragmentContainerView navHostFragment, NavigationView navView) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.adViewContainer = adViewContainer;
        this.bannerConatiner = bannerConatiner;
        this.bottomSheet = bottomSheet;
        this.bottomSheetContent = bottomSheetContent;
        this.bottomSheetScrollView = bottomSheetScrollView;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one and the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build the root's layout params; attaching happens below, so
        // the root is never attached twice.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out of this block leaves it on the
        // missing view for the message below. Views are checked in this order, so when several are
        // absent only the first is named: with navView and drawerLayout both missing, the message
        // names navView.
        missingId: {
            id = R.id.activityMain;
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null when nothing has the id or rootView is not a ViewGroup.
            CoordinatorLayout activityMain = ViewBindings.findChildViewById(rootView, id);
            if (activityMain == null) {
                break missingId;
            }

            id = R.id.adViewContainer;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.bannerConatiner;
            LinearLayout bannerConatiner = ViewBindings.findChildViewById(rootView, id);
            if (bannerConatiner == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.bottomSheetContent;
            LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContent == null) {
                break missingId;
            }

            id = R.id.bottomSheetScrollView;
            NestedScrollView bottomSheetScrollView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetScrollView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.navHostFragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.navView;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.drawerLayout;
            // drawerLayout is checked last but is passed before navHostFragment and navView,
            // matching the constructor's order.
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }
            // Reached only when all ten views were found; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ActivityMainBinding((LinearLayout) rootView, activityMain, adViewContainer, bannerConatiner, bottomSheet, bottomSheetContent, bottomSheetScrollView, contentLayout, drawerLayout, navHostFragment, navView);
        }
        // getResourceName gives the full package:type/entry name, for example
        // com.torberix.qib:id/navView, so the message reads "Missing required view with ID:
        // com.torberix.qib:id/navView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
