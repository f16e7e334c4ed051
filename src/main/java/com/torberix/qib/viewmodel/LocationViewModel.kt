/*
 * Holds map and location state as public LiveData fields for observers: the follow and compass
 * flags, map center, last location, route points and distance, and the search query.
 */
package com.torberix.qib.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng

class LocationViewModel(application: Application) : AndroidViewModel(application) {
  @JvmField
  var followUser = true;
  @JvmField
  var compassEnabled = true;
    /**
     * Point.fromLngLat takes longitude first, and both coordinates start at 0.0.
     */
    @JvmField
    var centerPoint = MutableLiveData(
        com.mapbox.geojson.Point.fromLngLat(
            0.0, 0.0
        )
    )
    @JvmField
    var locationLiveData = MutableLiveData(
        android.location.Location("hamburg").apply {
            longitude = 9.9958
            latitude = 53.5527
        }
    )
    @JvmField
    var routePoints = MutableLiveData<ArrayList<com.mapbox.geojson.Point>>(ArrayList())
    @JvmField
    var routeDistance = MutableLiveData(0.0)
    @JvmField
    var searchQuery = MutableLiveData<String?>(null)
    /**
     * Declared after locationLiveData because it reads that value, which the !! requires to be
     * non-null. The camera starts at that location at zoom 15.
     */
    @JvmField
    var cameraPosition : CameraPosition = CameraPosition(
        LatLng(
            locationLiveData.value!!.latitude,
            locationLiveData.value!!.longitude
        ), 15.0, -1.0, -1.0, null
    )
  }
