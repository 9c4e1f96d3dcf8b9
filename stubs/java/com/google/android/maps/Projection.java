/*
 * Stand-in for the Google Maps v1 add-on (its renderer can't be had here): screen pixels to
 * points.
 */
package com.google.android.maps;

public interface Projection {
	GeoPoint fromPixels(int x, int y);
}
