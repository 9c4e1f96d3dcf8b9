/*
 * Stand-in for the Google Maps v1 add-on (its renderer can't be had here): a layer on the map
 * that draws nothing and lets touches pass.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		return false;
	}
}
