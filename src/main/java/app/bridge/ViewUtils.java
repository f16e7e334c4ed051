package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * View geometry helpers. Screen sizes are cached per orientation in the static fields.
 */
public class ViewUtils {

    public static int portraitWidth;
    public static int portraitHeight;
    public static int landscapeWidth;
    public static int landscapeHeight;

    /**
     * Estimates how much of initialRect is covered by views drawn above the given view.
     * Returns percentVisible when the view or one of its parents is hidden, the view is
     * detached, or a single covering view reaches percentVisible.
     */
    public static float computeVisibleArea(View view, Rect initialRect, float percentVisible, boolean subtractStatusBar) {

        List<View> subViewList = new LinkedList<>();
        List<Rect> adSpaceList = new LinkedList<>();
        List<Rect> visiblePerSubViewList = new LinkedList<>();
        List<View> viewPotentiallyCoveringAd = new LinkedList<>();
        List<Rect> copyVisiblePerSubViewList = new ArrayList<>();

        // adSpaceList starts as the whole rect. Later it is split into the pieces that no obstacle
        // covers.
        adSpaceList.add(initialRect);

        ViewGroup currentView = (ViewGroup) view.getParent();
        View rootView = view.getRootView();

        // Content view of the hosting activity, if any
        View contentView = null;
        try {
            // If the context is not an Activity, the cast fails and contentView stays null.
            contentView = ((Activity) view.getContext()).findViewById(android.R.id.content);
        } catch (Exception ignored) {
        }

        // The view itself comes last, so its own later siblings are checked too.
        subViewList.add(view);
        // Collect the visible parents up to the root
        while (currentView != null) {
            // The walk stops at the root view's direct child. That child is not collected.
            if (currentView.getParent() != rootView) {
                if (currentView.getVisibility() != View.VISIBLE || currentView.getAlpha() == 0) {
                    return percentVisible;
                }
                // A zero-sized parent other than the content view hides the view
                if (contentView != null && subtractStatusBar && currentView != contentView
                        && (currentView.getLayoutParams().height == 0 || currentView.getLayoutParams().width == 0)) {
                    return percentVisible;
                }
                // Parents are inserted at the front, so the list runs from the outermost collected
                // parent down to the direct parent, then the view.
                subViewList.add(0, currentView);
                currentView = (ViewGroup) currentView.getParent();
            } else {
                break;
            }
        }

        // Detached from the view tree
        if (currentView == null) {
            // currentView is null here only when the parent chain ended before reaching the root's
            // child.
            return percentVisible;
        }

        // Collect the siblings drawn above each parent and above the view
        for (View subView : subViewList) {
            currentView = (ViewGroup) subView.getParent();
            if (currentView == null) {
                return percentVisible;
            }
            // Children of view pagers are skipped
            if ("viewpager".equalsIgnoreCase(currentView.getClass().getSimpleName())) {
                continue;
            }
            // Siblings after the child are drawn above it
            int indexOfSubView = currentView.indexOfChild(subView);
            // Children after indexOfSubView are drawn above it in the default drawing order.
            for (int i = indexOfSubView + 1; i < currentView.getChildCount(); i++) {
                View siblingView = currentView.getChildAt(i);
                if (!hasNoBackground(siblingView)) {
                    // If it's a view, add it at the top of the list
                    if (siblingView.getVisibility() == View.VISIBLE && siblingView.getAlpha() != 0) {
                        // Siblings are prepended, so those found later are checked first.
                        viewPotentiallyCoveringAd.add(0, siblingView);
                    }
                } else {
                    // A transparent view group: collect its visible children that may cover the view
                    if ((siblingView instanceof ViewGroup) && siblingView.getVisibility() == View.VISIBLE && siblingView.getAlpha() != 0) {
                        List<View> viewGroupPotentiallyCoveringStack = null;
                        List<View> viewGroupPotentiallyCovering = null;

                        viewGroupPotentiallyCoveringStack = new LinkedList<>();
                        viewGroupPotentiallyCovering = new ArrayList<>();

                        viewGroupPotentiallyCoveringStack.add(siblingView);

                        // This works as a stack. Each visited group is removed, and a transparent
                        // nested group is inserted at the cursor and stepped back over, so it is
                        // visited next.
                        ListIterator<View> iterator = viewGroupPotentiallyCoveringStack.listIterator();

                        while (iterator.hasNext()) {
                            ViewGroup child = (ViewGroup) iterator.next();
                            iterator.remove();

                            for (int j = 0; j < child.getChildCount(); j++) {
                                View nextView = child.getChildAt(j);

                                // Only visible children count. Transparent leaf views are skipped.
                                if ((nextView.getVisibility() == View.VISIBLE) && nextView.getAlpha() != 0) {
                                    if (nextView instanceof ViewGroup) {
                                        if (hasNoBackground(nextView)) {
                                            iterator.add(nextView); // queue the nested group
                                            iterator.previous(); // step back so it is visited next
                                        } else {
                                            viewGroupPotentiallyCovering.add(nextView);
                                        }
                                    } else if (!hasNoBackground(nextView)) {
                                        viewGroupPotentiallyCovering.add(nextView);
                                    }
                                }
                            }
                        }
                        if (viewGroupPotentiallyCovering.isEmpty()) {
                            viewGroupPotentiallyCovering = null;
                        }
                        if (viewGroupPotentiallyCovering != null) {
                            // Everything found in one transparent group is prepended as a block.
                            viewPotentiallyCoveringAd.addAll(0, viewGroupPotentiallyCovering);
                        }
                    }
                }
            }
        }

        //iterate these view which are above the ad to find intersect area, etc
        boolean stopChecking = false;
        float coveredArea = 0.0f;

        for (View potentialObstacle : viewPotentiallyCoveringAd) {
            // coveredArea is the pixel area of the latest overlapping obstacle, not a running sum.
            // It is compared with percentVisible in the same units.
            if (coveredArea >= percentVisible) {
                break;
            }

            Rect viewRect = new Rect();

            // Close buttons are ignored
            try {
                // A tag that is not a String throws ClassCastException. The exception is caught,
                // and that view is then checked as an obstacle.
                if (potentialObstacle != null && potentialObstacle.getTag() != null && ((String) potentialObstacle.getTag()).contains("BTN_CLOSE")) {
                    continue;
                }
            } catch (Exception e) {
            }

            // getGlobalVisibleRect returns false for a view with no on-screen part, and such views
            // are skipped.
            if (potentialObstacle.getGlobalVisibleRect(viewRect)) {
                if (subtractStatusBar) {
                    viewRect.top++;
                }
                // Check if the rectangle intersects with the area of the banner
                if (viewRect.intersect(initialRect)) {
                    // If the intersection is greater than the minimum visible area, don't even bother with the rest

                    visiblePerSubViewList.add(viewRect);
                    // intersect already clipped viewRect in place to the overlap. For example, a
                    // 100x50 overlap gives 5000.
                    coveredArea = viewRect.width() * viewRect.height();
                    if (coveredArea >= percentVisible) {
                        stopChecking = true;
                        break;
                    }
                }
            }
        }

        //see if its obstructed
        if (stopChecking) {
            // its obstructed
            return percentVisible;
        }

        if (!visiblePerSubViewList.isEmpty()) {
            if (visiblePerSubViewList.size() == 1) {
                // With a single obstacle, its overlap area is returned directly.
                return coveredArea;
            } else {
                for (Rect topViewRect : visiblePerSubViewList) {
                    copyVisiblePerSubViewList.clear();
                    // The loop iterates a snapshot, so adSpaceList can lose and gain pieces during
                    // the loop. intersect narrows a copy of topViewRect, so no later piece is
                    // tested against the narrowed rect.
                    copyVisiblePerSubViewList.addAll(adSpaceList);

                    for (int i = 0; i < copyVisiblePerSubViewList.size(); i++) {
                        Rect currentTopViewRect = new Rect(topViewRect);
                        Rect currentAdSpaceRect = copyVisiblePerSubViewList.get(i);

                        // If there is intersection between an overlapping view and ad space
                        if (currentTopViewRect.intersect(currentAdSpaceRect)) {
                            // Remove the original ad space as it no longer exists
                            adSpaceList.remove(copyVisiblePerSubViewList.get(i));

                            // The eight pieces around the overlap do not overlap each other. For
                            // example, ad 0,0,100,100 with overlap 20,30,60,70 gives pieces
                            // totalling 10000 - 1600 = 8400.
                            for (int j = 1; j < 9; j++) {
                                Rect newAdSpaceRect = new Rect();

                                switch (j) {
                                    // Top left
                                    case 1: {
                                        newAdSpaceRect.set(currentAdSpaceRect.left, currentAdSpaceRect.top, currentTopViewRect.left, currentTopViewRect.top);
                                        break;
                                    }
                                    // Top center
                                    case 2: {
                                        newAdSpaceRect.set(currentTopViewRect.left, currentAdSpaceRect.top, currentTopViewRect.right, currentTopViewRect.top);
                                        break;
                                    }
                                    // Top right
                                    case 3: {
                                        newAdSpaceRect.set(currentTopViewRect.right, currentAdSpaceRect.top, currentAdSpaceRect.right, currentTopViewRect.top);
                                        break;
                                    }
                                    // Right middle
                                    case 4: {
                                        newAdSpaceRect.set(currentTopViewRect.right, currentTopViewRect.top, currentAdSpaceRect.right, currentTopViewRect.bottom);
                                        break;
                                    }
                                    // Bottom right
                                    case 5: {
                                        newAdSpaceRect.set(currentTopViewRect.right, currentTopViewRect.bottom, currentAdSpaceRect.right, currentAdSpaceRect.bottom);
                                        break;
                                    }
                                    // Bottom center
                                    case 6: {
                                        newAdSpaceRect.set(currentTopViewRect.left, currentTopViewRect.bottom, currentTopViewRect.right, currentAdSpaceRect.bottom);
                                        break;
                                    }
                                    // Bottom Left
                                    case 7: {
                                        newAdSpaceRect.set(currentAdSpaceRect.left, currentTopViewRect.bottom, currentTopViewRect.left, currentAdSpaceRect.bottom);
                                        break;
                                    }
                                    // Center Left
                                    case 8: {
                                        newAdSpaceRect.set(currentAdSpaceRect.left, currentTopViewRect.top, currentTopViewRect.left, currentTopViewRect.bottom);
                                        break;
                                    }
                                }
                                // Keep only non-empty pieces
                                if (newAdSpaceRect.height() > 0 && newAdSpaceRect.width() > 0) {
                                    adSpaceList.add(newAdSpaceRect);
                                }
                            }
                        }
                    }
                }
            }
            //check if the space is covered
            if (!adSpaceList.isEmpty()) {
                float total = 0.0f;
                for (Rect rectangle : adSpaceList) {
                    int width = rectangle.width();
                    int height = rectangle.height();

                    // width * height is multiplied as int before it is added to the float total.
                    total += width * height;
                }
                // When the uncovered area is at least percentVisible, the method falls through and
                // returns the last obstacle's overlap.
                if (total < percentVisible) {
                    return percentVisible - total;
                }
            }
        }
        return coveredArea;
    }

    public static boolean hasNoBackground(View v) {
        // A null view reports false, so it is treated as having a background.
        if (v == null) {
            return false;
        }

        // Drawable alpha is only checked above API level 18
        int apiLevel = Build.VERSION.SDK_INT;
        // Drawable.getAlpha exists from API 19. A null background also counts as none.
        if (v.getBackground() == null || (apiLevel > 18 && v.getBackground().getAlpha() == 0)) {
            return true;
        }
        return false;
    }

    public static float getViewAlpha(View v) {
        return v.getAlpha();
    }

    /**
     * Once a height above 0 is cached for the current orientation, it is returned without reading
     * the display. Other orientations read the display each time and are not cached. Any failure
     * returns 0.
     */
    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                && landscapeHeight > 0) {
            return landscapeHeight;
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT
                && portraitHeight > 0) {
            return portraitHeight;
        }

        try {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            Display display = wm.getDefaultDisplay();

            display.getSize(size);
            screenHeight = size.y;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeHeight = screenHeight;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitHeight = screenHeight;
            }

        } catch (Exception e) {
            screenHeight = 0;
        }

        return screenHeight;
    }

    /**
     * Uses the same per-orientation caching and failure rules as getScreenHeight, applied to
     * width.
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;

        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                && landscapeWidth > 0) {
            return landscapeWidth;
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT
                && portraitWidth > 0) {
            return portraitWidth;
        }
        try {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            Display display = wm.getDefaultDisplay();
            display.getSize(size);
            screenWidth = size.x;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeWidth = screenWidth;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitWidth = screenWidth;
            }
        } catch (Exception e) {
            screenWidth = 0;
        }

        return screenWidth;
    }

}
