// Stand-in for the Google Maps SDK (Google Play services), which needs a host that Robolectric
// lacks: there the real map never calls back. A marker here keeps its title, position and icon.
package com.google.android.gms.maps.model;

public final class Marker {

    private final String title;
    private final BitmapDescriptor icon;
    private LatLng position;

    /**
     * Stand-in only: the map makes a marker from the options it is added with.
     */
    public Marker(MarkerOptions options) {
        title = options.title;
        position = options.position;
        icon = options.icon;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Stand-in only (the real marker has no getter for it): the icon it was added with, or null
     * for the default one.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
