// Stand-in for the Google Maps SDK (Google Play services), which needs a host that Robolectric
// lacks: there the real map never calls back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(p -> new CameraPosition(p.target, p.zoom + 1, p.tilt, p.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(p -> new CameraPosition(p.target, zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(p -> cameraPosition);
    }
}
