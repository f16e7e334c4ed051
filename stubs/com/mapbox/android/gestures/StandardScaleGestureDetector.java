// Stand-in for the Mapbox gestures library's StandardScaleGestureDetector: a plain type handed to
// MapboxMap.OnScaleListener callbacks; it detects nothing itself.
package com.mapbox.android.gestures;

public class StandardScaleGestureDetector {
}
