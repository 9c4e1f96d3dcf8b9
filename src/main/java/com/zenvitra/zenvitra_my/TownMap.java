/*
 * Shows a map centred on a coordinate passed in as the Lat and Lng extras, with one marker and a
 * bubble view showing the focused marker's title and snippet. The fields point, overlayitem,
 * itemizedoverlay and mapOverlays are shared by onCreate, the button listeners and the inner
 * overlay class. Each path that moves the marker rebuilds the one-item overlay from them. Touching
 * the map moves the marker, and tapping or long-pressing the bubble launches other screens. The
 * drawer buttons open the website or wiki page, or jump to the device's last known location.
 * Without an active network only a toast appears and none of this is set up.
 */
package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public class TownMap extends MapActivity {

	TownMapOverlay itemizedoverlay;
	List<Overlay> mapOverlays;
	Drawable drawable;
	OverlayItem overlayitem;
	GeoPoint point;
	MapView areaMap;
	MapController mapController;
	View popView;
	ImageButton btnWebsite,btnwiki,btnLocation;
	TextView tvlat,tvlng;
	private ImageView imbg;
	private SlidingDrawer mDrawer;
	WebSite ws;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		// getFloat yields 0.0f when a key is missing, which centres the map on zero latitude and
		// longitude.
		float lng = this.getIntent().getExtras().getFloat("Lng");
		float lat = this.getIntent().getExtras().getFloat("Lat");
		final String townId = this.getIntent().getExtras().getString("TownId");
		final String name = this.getIntent().getExtras().getString("Name");
		final String wiki = this.getIntent().getExtras().getString("Wiki");
		final String website = this.getIntent().getExtras().getString("WebSite");
		Log.e("lng", ""+ lng);
		Log.e("lat", ""+ lat);
		Log.e("townid", townId);



		ConnectivityManager connec =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 		
		NetworkInfo info = connec.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when no network is active. The map then gets no marker,
		// bubble or listeners, and no ad is requested.
		if(info == null){    
			Toast.makeText(this, "No internet connection!", Toast.LENGTH_LONG).show();	
		}else{

			// Bubble shown above the marker
			LayoutInflater inflater = getLayoutInflater();
			popView = inflater.inflate(R.layout.boubble, null);
			tvlat = (TextView) popView.findViewById(R.id.map_bubbleTitle);
			tvlng = (TextView) popView.findViewById(R.id.map_bubbleText);
			// Display latitude and longitude on map view.
			tvlat.setText(Float.toString(lat));
			tvlng.setText(Float.toString(lng));
			imbg = (ImageView) findViewById(R.id.handle);
			mDrawer = (SlidingDrawer) findViewById(R.id.drawer);
			imbg.setBackgroundResource(R.drawable.left_arrow);

			// Drawer buttons
			btnWebsite = (ImageButton) findViewById(R.id.btnWebsite);
			btnwiki = (ImageButton) findViewById(R.id.btnWiki);
			btnLocation = (ImageButton) findViewById(R.id.btnLocation);


			areaMap = (MapView) findViewById(R.id.mapView);
			// The bubble starts without a geographic point. BOTTOM_CENTER puts its bottom centre
			// on whatever point the focus listener assigns later.
			areaMap.addView(popView, new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));
			popView.setVisibility(View.VISIBLE);

			//Built-in Zoom
			areaMap.setBuiltInZoomControls(true);

			// get the mapOverlays and its resources for our marker image.
			mapOverlays = areaMap.getOverlays();
			drawable = this.getResources().getDrawable(R.drawable.point);

			//Actualize location
			Double longitude = lng * 1E6;
			Double latitude = lat * 1E6;
			// Latitude comes first in the GeoPoint constructor.
			point = new GeoPoint(latitude.intValue(), longitude.intValue());
			mapController = areaMap.getController();

			mapController.setCenter(point);

			mapController.setZoom(18);
			itemizedoverlay = new TownMapOverlay(drawable);

			// The listener is set before setFocus below, so the first focus change already fills
			// and places the bubble.
			itemizedoverlay.setOnFocusChangeListener(onFocusChangeListener);

			//Add the itemizedoverlay to the mapoverlays list with the onFocusChangeListener. 
			//createItem(int i) and size() will be called internally
			overlayitem = new OverlayItem(point, "Lat:"+lat, "Lng:"+lng);
			itemizedoverlay.addOverlay(overlayitem);
			// Clearing first leaves this overlay as the only one on the map.
			mapOverlays.clear();

			//puts the current item on the screen.
			mapOverlays.add(itemizedoverlay);
			itemizedoverlay.setFocus(overlayitem);

			// Tapping the bubble opens Street View at the point
			popView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){

					// Dividing by 1E6 turns the stored microdegrees back into decimal degrees.
					// This uses the marker's current position, which touches and the location
					// button may have moved.
					String lt = Double.toString(point.getLatitudeE6()/1E6);
					String lg = Double.toString(point.getLongitudeE6()/1E6);
					String url = "google.streetview:cbll="+lt+","+lg;
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					i.setData(uri);
					startActivity(i);
				}
			});
			// A long press on the bubble opens the place screen for the current point and town
			popView.setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(View v){
					Intent i = new Intent(TownMap.this, SelectActivity.class);
					// Coordinates go out as decimal strings. Returning true marks the long press
					// as handled, so the short-click listener does not also fire.
					i.putExtra("Lat", Double.toString(point.getLatitudeE6()/1E6));
					i.putExtra("Lng", Double.toString(point.getLongitudeE6()/1E6));
					i.putExtra("TownId", townId);
					startActivity(i);
					return true;
				}
			});

			mDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
				//open
				@Override
				public void onDrawerOpened() {
					imbg.setBackgroundResource(R.drawable.right_arrow);
					// The drawer is clickable only while open; the close listener switches this
					// back.
					mDrawer.setClickable(true); 
				}
			});

			//close
			mDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
				public void onDrawerClosed() {
					imbg.setBackgroundResource(R.drawable.left_arrow);
					mDrawer.setClickable(false);  
				}	
			});

			btnWebsite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent wsintent = new Intent(TownMap.this,
							WebSiteActivity.class);
					wsintent.putExtra("WebSite", website);
					wsintent.putExtra("Name", name);
					startActivity(wsintent);
					// The drawer is closed after each launch, so it is shut when the user returns.
					mDrawer.close();
				}
			});
			btnwiki.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent wikiintent = new Intent(TownMap.this,
							WikiActivity.class);
					wikiintent.putExtra("Wiki", wiki);
					wikiintent.putExtra("Name", name);
					startActivity(wikiintent);
					mDrawer.close();
				}
			});	

			btnLocation.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					mDrawer.close();
					// getLocation returns null when no fix is cached. It returns a placeholder
					// whose provider is the string Error when location services are off; the check
					// below skips that case without moving the marker.
					Location mLocation = getLocation(TownMap.this);
					if (mLocation == null) {
						Toast.makeText(TownMap.this, "Cannot locate your place,please try again!",
								Toast.LENGTH_LONG).show();
					} else {
						if (mLocation.getProvider() != "Error"){
							//Actualize location
							Double longitude = mLocation.getLongitude() * 1E6;
							Double latitude = mLocation.getLatitude() * 1E6;
							point = new GeoPoint(latitude.intValue(), longitude.intValue());

							overlayitem = new OverlayItem(point, "Lat:"+point.getLatitudeE6()/1E6, "Lng:"+point.getLongitudeE6()/1E6);
							mapController.animateTo(point);
							// clear does not repopulate the overlay, so addOverlay must follow to
							// refresh it with the one new item.
							itemizedoverlay.clear();
							//Add the itemizedoverlay to the mapoverlays list with the onFocusChangeListener. 
							//createItem(int i) and size() will be called internally
							itemizedoverlay.addOverlay(overlayitem);
							mapOverlays.clear();
							mapOverlays.add(itemizedoverlay);
							// Focusing the new item makes the focus listener move the bubble onto
							// it.
							itemizedoverlay.setFocus(overlayitem);
						}
					}
				}
			});

			// Ad banner
			AdView adView = (AdView)this.findViewById(R.id.ad);
			adView.loadAd(new AdRequest());
		}
	}
	/**
	 * Draw the bubble only if a point overlay item has focus.
	 */
	private final ItemizedOverlay.OnFocusChangeListener onFocusChangeListener = new ItemizedOverlay.OnFocusChangeListener() {

		// The bubble is hidden first and shown again only when some item gains focus, so a loss of
		// focus leaves it hidden.
		public void onFocusChanged(ItemizedOverlay itemizedOverlay, OverlayItem newFocus) {

			if (popView!= null)
				popView.setVisibility(View.GONE);
			if (newFocus != null) {
				MapView.LayoutParams geoLP = (MapView.LayoutParams) popView.getLayoutParams();
				// Writing the new point into the layout params and then calling updateViewLayout
				// is what moves the bubble on the map.
				geoLP.point = newFocus.getPoint();
				tvlat.setText(newFocus.getTitle());
				// Show the snippet line only when there is one
				if(newFocus.getSnippet() != null && newFocus.getSnippet().length() != 0){
					tvlng.setVisibility(View.VISIBLE);
					tvlng.setText(newFocus.getSnippet());
				} else {
					tvlng.setVisibility(View.GONE);
				}
				areaMap.updateViewLayout(popView, geoLP);
				popView.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Being an inner class, its touch handler reads and replaces the activity's point,
	 * overlayitem, mapController and mapOverlays fields.
	 */
	class TownMapOverlay extends ItemizedOverlay<OverlayItem> {

		private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
		private Drawable marker;
		public TownMapOverlay(Drawable defaultMarker) {
			super(defaultMarker);
			this.marker = defaultMarker;
		}
		@Override
		protected OverlayItem createItem(int i) {
			return mOverlays.get(i);
		}
		@Override
		public void draw(Canvas canvas, MapView mapView,
				boolean shadow) {
			super.draw(canvas, mapView, shadow);
			// Sets the marker's bounds so its bottom centre sits on the item's point.
			boundCenterBottom(marker);
		}
		@Override
		public int size() {
			return mOverlays.size();
		}
		public void addOverlay(OverlayItem overlay) {
			mOverlays.add(overlay);
			// populate makes the base overlay read size and createItem again, so it must follow
			// every change to mOverlays.
			this.populate();
		}
		public void clear() {
			// clear does not call populate, so callers add the next item right after it.
			mOverlays.clear();

		}

		/**
		 * Move the marker to the point where the map is touched.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event, MapView mapView) {

			Projection proj = mapView.getProjection();
			// loc is only logged; the marker update below computes the point again.
			GeoPoint loc = proj.fromPixels((int)event.getX(), (int)event.getY());
			Log.d("point", point.toString());
			Log.d("loc", loc.toString());

			switch(event.getAction()){
			//finger touch down
			case MotionEvent.ACTION_DOWN:
				// Every touch down, including the first contact of a drag, moves the marker to the
				// touched spot and pans the map there.
				point = proj.fromPixels((int)event.getX(), (int)event.getY());
				overlayitem = new OverlayItem(point, "Lat:"+(point.getLatitudeE6()/1E6), "Lng:"+(point.getLongitudeE6()/1E6));
				mapController.animateTo(point);
				itemizedoverlay.clear();
				itemizedoverlay.addOverlay(overlayitem);
				mapOverlays.clear();
				mapOverlays.add(itemizedoverlay);
				break;

			}
			// The event is not consumed here; the base class result decides whether the map
			// handles it as well.
			return super.onTouchEvent(event, mapView);

		}

	}
	/**
	 * MapActivity requires this method; false reports that no route is shown.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}


	/**
	 * Asks for the best enabled provider with fine accuracy at low power. If GPS or network
	 * location is enabled, it returns that provider's last cached fix, which can be null.
	 * Otherwise it returns a placeholder Location with provider Error, shows a toast and opens the
	 * security settings screen.
	 */
	public Location getLocation(Context context) {
		//get a instance for Location Manger.
		LocationManager locMan = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		//set the parameter for sniffer.
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// enabledOnly is true, so only providers that are switched on are considered.
		String provider = locMan.getBestProvider(criteria, true);
		//get the last known location from the best provider
		Location location;
		if (locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			location = locMan.getLastKnownLocation(provider);
		} else {
			location = new Location("Error");
			Toast.makeText(TownMap.this, "Please open GPS or Wifi!",
					Toast.LENGTH_SHORT).show();

			//Open the security settings to enable GPS or Wifi location
			Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
			startActivityForResult(intent, 0);
		}
		return location;
	}

}
