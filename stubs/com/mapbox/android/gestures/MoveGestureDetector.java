// Stand-in for the Mapbox gestures library's MoveGestureDetector: a plain type handed to
// MapboxMap.OnMoveListener callbacks; it detects nothing itself.
package com.mapbox.android.gestures;

public class MoveGestureDetector {
}
