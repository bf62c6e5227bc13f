// Stand-in for the Google Maps SDK (Google Play services), which needs a host that Robolectric
// lacks: there the real map never calls back.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_AZURE = 210.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor("defaultMarker(" + hue + ")");
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("fromResource(" + resourceId + ")");
    }
}
