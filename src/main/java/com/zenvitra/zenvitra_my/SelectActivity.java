/*
 * Shows the address and coordinates of a point passed in the "Lat", "Lng" and "TownId" extras, and
 * offers two buttons. One writes the coordinates into the ZAREA row for that town id; the other
 * opens a street view of the point. Reverse geocoding runs synchronously in onCreate before the
 * listeners are set.
 */
package com.zenvitra.zenvitra_my;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

public class SelectActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom-title request has to come before setContentView, and the title layout can
		// only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.addinfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		final String lat = this.getIntent().getExtras().getString("Lat");
		final String lng = this.getIntent().getExtras().getString("Lng");
		final String townId = this.getIntent().getExtras().getString("TownId");
	
		TextView info;
		TextView tvlat,tvlng;
		Button update,st;
		
		info=(TextView)findViewById(R.id.AddInfo);
		tvlat=(TextView)findViewById(R.id.addlat);
		tvlng=(TextView)findViewById(R.id.addlng);
		//点击"update"按钮时，更数据库中的位置信息
		update = (Button)findViewById(R.id.Update);
		st = (Button) findViewById(R.id.StreetView);
		Geocoder gc = new Geocoder(SelectActivity.this);
		String strinfo = null;
		try {
			// Asks for up to five addresses, but the loop overwrites strinfo each time, so only
			// the last one is shown; with no results strinfo stays null. A non-numeric lat or lng
			// throws NumberFormatException, which is caught, leaving info unset.
			List<Address> addinfo = gc.getFromLocation(Double.valueOf(lat), Double.valueOf(lng), 5);
			if (!addinfo.isEmpty()){
				for(Address ad:addinfo) {
					strinfo = ad.getCountryName()+"\r\n"+ad.getAdminArea()+"\r\n"+
						ad.getSubAdminArea()+"\r\n"+ad.getLocality();
				}
			}
			info.setText(strinfo);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		tvlat.setText("Lat:"+lat);
		tvlng.setText("Lng:"+lng);
		
		update.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){

				DataBaseHelper dbh=new DataBaseHelper(SelectActivity.this);
				SQLiteDatabase sqliteDB = dbh.openDataBase();
				ContentValues values = new ContentValues();
				values.put("ZLAT", lat);
				values.put("ZLNG", lng);
				// Stores the coordinates as strings in ZLAT and ZLNG of rows whose ZCOUNTYID
				// equals townId; only exactly one changed row counts as success, so zero or
				// several rows show the second toast.
				int count = sqliteDB.update("ZAREA", values, "ZCOUNTYID=?", new String[] {townId});
				if (count==1){
					Toast.makeText(SelectActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(SelectActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
				}

			}
		});
		st.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// For lat "3.1" and lng "101.7" this builds "google.streetview:cbll=3.1,101.7",
				// which ACTION_VIEW hands to whatever app handles that scheme.
				String url = "google.streetview:cbll="+lat+","+lng;
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(url);
				i.setData(uri);
				SelectActivity.this.startActivity(i);
			}
		});
	}	
}
