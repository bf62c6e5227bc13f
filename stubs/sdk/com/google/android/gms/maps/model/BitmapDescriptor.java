// Stand-in for the Google Maps SDK (Google Play services), which needs a host that Robolectric
// lacks: there the real map never calls back. A descriptor here only tells, in toString(), what it
// was made from, e.g. "fromResource(2131165280)" or "defaultMarker(210.0)".
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final String madeFrom;

    BitmapDescriptor(String madeFrom) {
        this.madeFrom = madeFrom;
    }

    @Override
    public String toString() {
        return madeFrom;
    }
}
