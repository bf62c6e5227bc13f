// Stand-in for the Google Maps SDK (Google Play services), which needs a host that Robolectric
// lacks: there the real map never calls back. A camera update here is the move it makes from one
// camera position to the next.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {

    final UnaryOperator<CameraPosition> move;

    CameraUpdate(UnaryOperator<CameraPosition> move) {
        this.move = move;
    }
}
