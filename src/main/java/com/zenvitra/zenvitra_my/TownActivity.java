/*
 * Lists the towns of one district and hands a chosen town to a tabbed detail screen. onCreate
 * reads the DistrictId extra, loads the rows through TownManager and binds them to the list with
 * TownAdapter. A tap reads back the Town that the adapter stored as the row's tag. It forwards
 * that town's name, coordinates, wiki, id and the incoming WebSite extra to TabTownActivity. The
 * options menu offers home, about, feedback and a quit dialog.
 */
package com.zenvitra.zenvitra_my;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

public class TownActivity extends ListActivity {
	ListView areaList;
	TownAdapter areaRowAdapter;
	// Options menu item ids
	private static final int FEED_BACK = Menu.FIRST;
	private static final int ABOUT_US = Menu.FIRST + 1;
	private static final int EXIT = Menu.FIRST + 2;
	/**
	 * back takes the next id after EXIT, so the four ids stay distinct and each case in
	 * onOptionsItemSelected matches one item.
	 */
	private static final int back = Menu.FIRST + 3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and the title layout
		// can only be set after it, so these calls keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.area);

		// Customised TitleBar
		getWindow()
		.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		// The starting intent must carry extras: without them getExtras() returns null and
		// onCreate fails here. TownManager matches DistrictId against its stateid column.
		String districtId = this.getIntent().getExtras().getString("DistrictId");
		String website = this.getIntent().getExtras().getString("WebSite");
		Log.e("stateid", districtId);

		//Click back button
		final Button btnDistrict = (Button) findViewById(R.id.btnDistrict);
		btnDistrict.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// ListActivity requires the area layout to hold a ListView with the android list id;
		// otherwise getListView fails.
		areaList = getListView();
		// A failure while loading or binding is only logged. The list then has no adapter, and the
		// ad below still loads.
		try {
			// Database
			TownManager am = new TownManager(getApplicationContext());
			ArrayList<Town> dlist = am.getAreas(districtId);
			areaRowAdapter = new TownAdapter(getApplicationContext(),
					R.layout.location_row, dlist);
			areaList.setAdapter(areaRowAdapter);

			areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos,
						long id) {
					Log.e("Click", "Ok");
					// The tag is read from the row's root view, while TownAdapter tags the view
					// with id loc_row. So this works only when loc_row is the root of the
					// location_row layout.
					RelativeLayout loc_row = (RelativeLayout) view;
					Town row = (Town) loc_row
							.getTag();
					// WebSite is not a Town field: it is the value this screen received, passed on
					// unchanged next to the town's own fields.
					startActivity(new Intent(TownActivity.this,
							TabTownActivity.class).putExtra("Name",
									row.getDunname()).putExtra("Lng",row.getLng()).putExtra("Lat",row.getLat()).putExtra("Wiki",row.getWiki()).putExtra("WebSite",website).putExtra("TownId",row.getDunid()));
					Log.e("name", row.getDunname());
					Log.e("lng", row.getLng());
					Log.e("lat", row.getLat());
					Log.e("townid", row.getDunid());
				}
			});

		} catch (Exception ex) {
			Log.e(ex.toString(), ex.toString());
		}

		AdView adView = (AdView)this.findViewById(R.id.areaad);
		adView.loadAd(new AdRequest());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Home menu
		menu.add(Menu.NONE, back, Menu.NONE, R.string.home).setIcon(R.drawable.ic_menu_home);
		//AboutUs menu
		menu.add(Menu.NONE, ABOUT_US, Menu.NONE, R.string.about).setIcon(R.drawable.about_us);
		//Comments menu
		menu.add(Menu.NONE, FEED_BACK, Menu.NONE, R.string.comment).setIcon(R.drawable.feedback);
		//Quit menu 
		menu.add(Menu.NONE, EXIT, Menu.NONE, R.string.exit).setIcon(R.drawable.exit);

		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// make sure items work when selected
		switch (item.getItemId()) {
		case FEED_BACK:
			Intent fbintent = new Intent(TownActivity.this,
					Feedback.class);
			startActivity(fbintent);
			break;
		case ABOUT_US:
			Intent intent = new Intent(TownActivity.this, 
					AboutActivity.class);
			startActivity(intent);
			break;
		case back:
			Intent it = new Intent(TownActivity.this,// clear the activities above CountyActivity
					CountyActivity.class);
			// With CLEAR_TOP, if CountyActivity is already in this task, every activity above it,
			// this one included, is finished, and the task unwinds back to it.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			break;
		case EXIT:
			//Quit confirmation dialog
			new AlertDialog.Builder(TownActivity.this)
			.setTitle(R.string.quit)
			.setMessage(R.string.alter)

			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(
						DialogInterface dialog, int which) {
					// SDK version >= 8: go to the Home screen and exit
					int sdk_Version = Build.VERSION.SDK_INT;
					if (sdk_Version >= Build.VERSION_CODES.FROYO){
						Intent startMain = new Intent(Intent.ACTION_MAIN);
						startMain.addCategory(Intent.CATEGORY_HOME);
						startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(startMain);
						// The home screen is launched first, so the launcher is in front when
						// System.exit ends the whole process.
						System.exit(0);
						// SDK version < 8: restart the package
					}else if (sdk_Version < Build.VERSION_CODES.FROYO){
						ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
						am.restartPackage(getPackageName());
					}
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				// The negative button does nothing itself; pressing it only dismisses the dialog.
				public void onClick(
						DialogInterface dialog, int which) {
				}
			}).show();
		break;
		}
		// True is returned for every item, unhandled ids included, so each menu selection counts
		// as consumed.
		return true;
	}
}
