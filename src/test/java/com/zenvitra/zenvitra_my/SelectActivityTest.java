/*
 * Tests the place screen that a long press on the map bubble opens. A shadow Geocoder returns
 * fixed addresses, so no lookup service is needed. The first test checks the address lines and
 * position shown. It then checks that Update writes the position into the town's ZAREA row, read
 * back through a new DataBaseHelper, and that a street-view Intent is sent for that position. The
 * second test gives a town id the data does not hold and expects the other toast text.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

	/** A geocoder that knows two places at any point. */
	@Implements(Geocoder.class)
	public static class TwoPlaces {
		/**
		 * Returns the same two addresses, Bangi then Kajang, whatever the position or limit asked
		 * for.
		 */
		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int most) {
			return Arrays.asList(place("Bangi"), place("Kajang"));
		}

		private static Address place(String locality) {
			Address place = new Address(Locale.US);
			place.setCountryName("Malaysia");
			place.setAdminArea("Selangor");
			place.setSubAdminArea("Hulu Langat");
			place.setLocality(locality);
			return place;
		}
	}

	/** The place screen that a long press on the bubble of this map opens. */
	private static SelectActivity select(Intent townMap) {
		// Starts the map from the given Intent, long-presses its bubble and starts the place
		// screen from the Intent that the press sent.
		TownMap map = Screens.start(TownMap.class, townMap);
		map.popView.performLongClick();
		return Screens.start(SelectActivity.class, Screens.next(map, SelectActivity.class));
	}

	@Test
	@Config(shadows = TwoPlaces.class)
	public void showsThePlaceAndPositionWritesThemForTheTownAndOpensStreetView() {
		SelectActivity select = select(Screens.kajangMap());
		// Country, state, district and locality are joined with CRLF. The locality is Kajang, the
		// second address's.
		assertEquals("Malaysia\r\nSelangor\r\nHulu Langat\r\nKajang",
				((TextView) select.findViewById(R.id.AddInfo)).getText().toString());
		assertEquals("Lat:2.9927", ((TextView) select.findViewById(R.id.addlat)).getText().toString());
		// The map keeps the town's position as a float, so 101.7909 comes back as 101.790901.
		assertEquals("Lng:101.790901", ((TextView) select.findViewById(R.id.addlng)).getText().toString());

		select.findViewById(R.id.Update).performClick();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// A fresh helper opens the same database file, so this reads the row that Update wrote for
		// town 301.
		Cursor area = new DataBaseHelper(select).openDataBase()
				.rawQuery("SELECT ZLAT, ZLNG FROM ZAREA WHERE ZCOUNTYID=?", new String[] { "301" });
		area.moveToFirst();
		assertEquals("2.9927", area.getString(0));
		assertEquals("101.790901", area.getString(1));
		area.close();

		select.findViewById(R.id.StreetView).performClick();
		Intent street = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, street.getAction());
		// The URI uses the float-derived longitude, 101.790901, not the text from the town list.
		assertEquals("google.streetview:cbll=2.9927,101.790901", street.getDataString());
	}

	@Test
	public void anUnknownTownIsNotUpdated() {
		// Only TownId changes, to 999. The rest of the Intent is Kajang's.
		SelectActivity select = select(Screens.kajangMap().putExtra("TownId", "999"));
		select.findViewById(R.id.Update).performClick();
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
	}
}
