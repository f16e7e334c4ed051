// Stand-in for the Mapbox Maps SDK's MapView: a plain FrameLayout holding one MapboxMap and a
// compass ImageView tagged "compassView"; nothing is rendered.
// getMapAsync posts onMapReady on the main looper; onDestroy drops callbacks not yet run.
// onSaveInstanceState / onCreate keep the camera across a recreation.
// Touch handling: a tap calls the map click listeners with the tapped coordinate; a one-finger
// drag (when scroll gestures are enabled) pans the camera and calls the move listeners; a
// two-finger pinch (when zoom gestures are enabled) zooms by log2 of the change in finger distance
// and calls the scale listeners.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "mapbox_camera";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnCameraDidChangeListener> cameraDidChangeListeners = new ArrayList<>();
    private final MapboxMap mapboxMap;
    private final int touchSlop;
    private boolean destroyed;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private boolean moving;
    private boolean scaling;
    private boolean multiTouch;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView compassView = new ImageView(context);
        compassView.setTag("compassView");
        addView(compassView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mapboxMap = new MapboxMap(this, new UiSettings(compassView));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CAMERA)) {
            double[] camera = savedInstanceState.getDoubleArray(STATE_CAMERA);
            mapboxMap.applyCamera(new CameraPosition(new LatLng(camera[0], camera[1]), camera[2], camera[3], camera[4], null), false);
        }
    }

    /**
     * Empty, as are onResume, onPause, onStop and onLowMemory, whereas in the Mapbox SDK these
     * start, pause and stop map rendering and release memory.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        // Only stops queued callbacks; the map, listeners and views stay, whereas Mapbox's
        // onDestroy tears down the native map.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Only the camera's target, zoom, tilt and bearing are saved; Mapbox also keeps the
        // UiSettings.
        CameraPosition camera = mapboxMap.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[] {
                camera.target.getLatitude(), camera.target.getLongitude(), camera.zoom, camera.tilt, camera.bearing
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Posted even though the map already exists, whereas Mapbox calls onMapReady directly once
        // its map is ready.
        postOnMain(() -> callback.onMapReady(mapboxMap));
    }

    public void addOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
        cameraDidChangeListeners.add(listener);
    }

    void postOnMain(Runnable runnable) {
        if (!destroyed) {
            handler.post(runnable);
        }
    }

    void notifyCameraDidChange(boolean animated) {
        for (OnCameraDidChangeListener listener : new ArrayList<>(cameraDidChangeListeners)) {
            listener.onCameraDidChange(animated);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        UiSettings uiSettings = mapboxMap.getUiSettings();
        // There is no fling, rotation, tilt or double-tap zoom, which the Mapbox gestures handle.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                lastY = downY;
                moving = false;
                scaling = false;
                multiTouch = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                if (moving) {
                    moving = false;
                    mapboxMap.dispatchMoveEnd();
                }
                if (!scaling && event.getPointerCount() == 2 && uiSettings.isZoomGesturesEnabled()) {
                    scaling = true;
                    lastSpan = span(event);
                    mapboxMap.dispatchScaleBegin();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaling && event.getPointerCount() >= 2) {
                    float span = span(event);
                    if (lastSpan > 0 && span > 0) {
                        mapboxMap.moveCamera(CameraUpdateFactory.zoomBy(Math.log(span / lastSpan) / Math.log(2)));
                    }
                    lastSpan = span;
                    mapboxMap.dispatchScale();
                } else if (!multiTouch && uiSettings.isScrollGesturesEnabled()) {
                    float x = event.getX();
                    float y = event.getY();
                    if (!moving && Math.hypot(x - downX, y - downY) > touchSlop) {
                        moving = true;
                        mapboxMap.dispatchMoveBegin();
                    }
                    if (moving) {
                        LatLng target = mapboxMap.getProjection().fromScreenLocation(
                                new PointF(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY)));
                        mapboxMap.moveCamera(CameraUpdateFactory.newLatLng(target));
                        lastX = x;
                        lastY = y;
                        mapboxMap.dispatchMove();
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (scaling) {
                    scaling = false;
                    mapboxMap.dispatchScaleEnd();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    moving = false;
                    mapboxMap.dispatchMoveEnd();
                } else if (!multiTouch && Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                    performClick();
                    mapboxMap.dispatchMapClick(new PointF(event.getX(), event.getY()));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    moving = false;
                    mapboxMap.dispatchMoveEnd();
                }
                if (scaling) {
                    scaling = false;
                    mapboxMap.dispatchScaleEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public interface OnCameraDidChangeListener {
        void onCameraDidChange(boolean animated);
    }
}
