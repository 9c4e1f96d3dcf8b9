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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

	/** A geocoder that knows two places at any point. */
	@Implements(Geocoder.class)
	public static class TwoPlaces {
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

	private static SelectActivity select(String townId) {
		return Screens.start(SelectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SelectActivity.class).putExtra("Lat", "3.0").putExtra("Lng", "101.8").putExtra("TownId", townId));
	}

	@Test
	@Config(shadows = TwoPlaces.class)
	public void showsThePlaceAndPositionWritesThemForTheTownAndOpensStreetView() {
		SelectActivity select = select("301");
		assertEquals("Malaysia\r\nSelangor\r\nHulu Langat\r\nKajang",
				((TextView) select.findViewById(R.id.AddInfo)).getText().toString());
		assertEquals("Lat:3.0", ((TextView) select.findViewById(R.id.addlat)).getText().toString());
		assertEquals("Lng:101.8", ((TextView) select.findViewById(R.id.addlng)).getText().toString());

		select.findViewById(R.id.Update).performClick();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		Cursor area = new DataBaseHelper(select).openDataBase()
				.rawQuery("SELECT ZLAT, ZLNG FROM ZAREA WHERE ZCOUNTYID=?", new String[] { "301" });
		area.moveToFirst();
		assertEquals("3.0", area.getString(0));
		assertEquals("101.8", area.getString(1));
		area.close();

		select.findViewById(R.id.StreetView).performClick();
		Intent street = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, street.getAction());
		assertEquals("google.streetview:cbll=3.0,101.8", street.getDataString());
	}

	@Test
	public void anUnknownTownIsNotUpdated() {
		SelectActivity select = select("999");
		select.findViewById(R.id.Update).performClick();
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
	}
}
