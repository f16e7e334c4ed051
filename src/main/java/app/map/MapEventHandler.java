/*
 * Acts both as a LiveData observer and as a map snapshot callback for MapFragment. As an observer,
 * the type fixed at construction decides how a new value is used: 0 takes a Location, 1 a search
 * string, 2 a route list, and anything else a Point. As a snapshot callback, it writes the bitmap
 * as a PNG to the external cache, turns the file into a FileProvider URI and starts a share
 * chooser. onSnapshotReady ignores type, so any instance can serve as the snapshot callback.
 */
package app.map;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.mapbox.geojson.Point;
import com.torberix.qib.R;
import com.torberix.qib.fragment.MapFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * One class serves several LiveData observers, chosen by type, and the map snapshot callback
 * onSnapshotReady(Bitmap).
 */
public final class MapEventHandler implements Observer, MapboxMap.SnapshotReadyCallback {
    // Selects which observed value this handler reacts to.
    public final int type;
    public final MapFragment fragment;

    public MapEventHandler(MapFragment mapFragment, int i) {
        this.type = i;
        this.fragment = mapFragment;
    }

    // Saves the map snapshot to the cache and offers it through a share chooser.
    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        Fragment fragment = this.fragment;
        // The file name is fixed, so each snapshot overwrites the previous one in the cache
        // directory.
        File file = new File(fragment.requireContext().getExternalCacheDir(), "www.share.example.png");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the written image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            Timber.e("shareSnapshot ERROR: FileNotFoundException");
            // When writing fails, the error is logged and the share is dropped before any URI or
            // intent is built.
            return;
        } catch (IOException e) {
            Timber.e("shareSnapshot ERROR: IOException");
            return;
        }
        // The authority is the package name plus ".provider", which must match a FileProvider the
        // app declares, or getUriForFile fails.
        Uri uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireActivity().getPackageName() + ".provider", file);
        try {
            String shareText = fragment.getString(R.string.share_text);
            // trimIndent drops the blank first line made by the leading newline, so the message
            // starts with the share text.
            String message = StringsKt.trimIndent("\n" + shareText + "\n\nhttps://play.google.com/store/apps/details?id=com.torberix.qib");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, fragment.getString(R.string.share));
            // Each matching package gets read and write access to the URI.
            Iterable<ResolveInfo> activities = fragment.requireActivity().getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : activities) {
                String packageName = info.activityInfo.packageName;
                fragment.requireActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            fragment.startActivity(chooser);
        } catch (Exception e) {
            Timber.e("shareSnapshot ERROR: creating Intent failed.");
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MapboxMap mapboxMap;
        switch (this.type) {
            case 0:
                // The user position is always repainted, but the camera moves only while following
                // is on.
                Location location = (Location) obj;
                fragment.paintUserPosition();
                if (fragment.getLocationViewModel().followUser) {
                    fragment.updateCamera(location);
                    return;
                }
                return;
            case 1:
                String str = (String) obj;
                // Nothing happens for a null query or while the map is not ready.
                if ((mapboxMap = fragment.mapboxMap) != null && str != null) {
                    fragment.search(str, mapboxMap);
                    return;
                }
                return;
            case 2:
                ArrayList arrayList = (ArrayList) obj;
                // The received list is not passed on, and the fragment repaints the route itself.
                fragment.paintRoute();
                return;
            default:
                Point point = (Point) obj;
                // The Point is cast but unused, and the user position is repainted.
                fragment.paintUserPosition();
                return;
        }
    }
}
