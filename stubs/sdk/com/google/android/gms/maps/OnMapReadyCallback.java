// Stand-in for the Google Maps SDK (Google Play services), which needs a host that Robolectric
// lacks: there the real map never calls back.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
