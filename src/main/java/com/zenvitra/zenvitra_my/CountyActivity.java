/*
 * Home screen. It lists every county read by CountyManager and offers a search bar that
 * autocompletes town names from SQLManager. Tapping a county opens TownActivity with that county's
 * website and id. A search hit opens TabTownActivity with the town's coordinates, wiki, id and
 * name, plus its county's website. The search bar and the top bar swap visibility: the search
 * button shows the search bar, and onResume brings the top bar back. Back and the Exit menu item
 * both ask before leaving.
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

public class CountyActivity extends ListActivity {

	/**
	 * View fields set once in onCreate; onResume can use searchLayout and topBar because onCreate
	 * always runs before it.
	 */
	ListView districtList;
	CountyAdapter districtRowAdapter;
	LinearLayout searchLayout;
	RelativeLayout topBar;
	/**
	 * Menu ids; AboutActivity declares the same values for Comment and Exit.
	 */
	private static final int FEED_BACK = Menu.FIRST;
	private static final int ABOUT_US = Menu.FIRST + 1;
	private static final int EXIT = Menu.FIRST + 2;

	@Override
	protected void onResume() {
		// Hiding the search bar here means a search left open is collapsed each time the screen
		// comes back to the front.
		searchLayout.setVisibility(View.GONE);
		topBar.setVisibility(View.VISIBLE);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, and setFeatureInt must come after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.district);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		districtList = getListView();
		topBar = (RelativeLayout) findViewById(R.id.topBar);
		searchLayout = (LinearLayout) findViewById(R.id.serachLayout);
		ImageView btnSearch = (ImageView) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				searchLayout.setVisibility(View.VISIBLE);
				topBar.setVisibility(View.GONE);
			}
		});
		
		// Final because the Go button's listener captures it for later lookups.
		final SQLManager sqlManager = new SQLManager(getApplicationContext());
		// Read before the try block; the autocomplete names below are built from this list.
		ArrayList<Town> clist=sqlManager.getCounties();
		
		try {

			// A failure reading the counties is only logged; the list then has no adapter, but the
			// search bar below is still set up.
			ArrayList<County> dlist = new CountyManager(
					getApplicationContext()).getDistricts();
			districtRowAdapter = new CountyAdapter(getApplicationContext(),
					R.layout.location_row, dlist);
			districtList.setAdapter(districtRowAdapter);

			districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					Log.e("Click", "Ok");
					RelativeLayout loc_row = (RelativeLayout) view;
					// The County comes from the tag that CountyAdapter puts on the loc_row view,
					// so the clicked row's root view has to be that view.
					County row = (County) loc_row.getTag();
					Intent intent = new Intent();
					// CLEAR_TOP: if a TownActivity is already in the task, the activities above it
					// are finished instead of a new copy being stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(getApplicationContext(),
							TownActivity.class)
							.putExtra("WebSite", row.getWebsite())
							.putExtra("DistrictId", row.getStateid());
					startActivity(intent);
				}
			});

		} catch (Exception ex) {
			Log.e(ex.toString(), ex.toString());
		}
		final AutoCompleteTextView searchKey = (AutoCompleteTextView) findViewById(R.id.serachKey);

		// One slot per town, filled in list order with getDunname; duplicate names are kept, so
		// the dropdown can show a name twice.
		String[] commune = new String[clist.size()];
		int num = 0;
		for (Town i : clist) {
			commune[num++] = i.getDunname();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CountyActivity.this,
				android.R.layout.simple_dropdown_item_1line, commune);
		
		searchKey.setAdapter(adapter);
		ImageView btnGo = (ImageView) findViewById(R.id.btnGO);
		btnGo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String key = searchKey.getText().toString();
				// An empty key, or a name that is no town's, only shows a toast.
				Town cy=sqlManager.getTown(key);
				if (key.equals("") || cy == null) {
					Toast.makeText(CountyActivity.this,
							"Please entery the county what your want to search!", Toast.LENGTH_SHORT).show();
				} else {
					// getCounty is queried with the same key as getTown, and the county's website
					// goes into the extras next to the town's data.
					County c = sqlManager.getCounty(key);
					startActivity(new Intent(CountyActivity.this, TabTownActivity.class).putExtra(
							"Lat", cy.getLat()).putExtra("Lng", cy.getLng())
							.putExtra("WebSite", c.getWebsite()).putExtra("Wiki", cy.getWiki())
									.putExtra("TownId", cy.getDunid()).putExtra("Name",cy.getDunname()));
				}
			}
		});
    	// Look up the AdView as a resource and load a request.
    	AdView adView = (AdView)this.findViewById(R.id.districtad);
    	adView.loadAd(new AdRequest());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and replaced by a confirm dialog. Yes finishes only this activity,
		// whereas the menu's Exit leaves the app as a whole.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			new AlertDialog.Builder(CountyActivity.this)
					.setTitle(R.string.quit)
					.setMessage(R.string.alter)
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									CountyActivity.this.finish();
								}
							})
					.setNegativeButton(R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									return;
								}
							}).show();
			// Returning true stops the default back handling, so the activity stays until Yes is
			// pressed.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// About is added first, so the menu reads About, Comment, Exit, whatever the ids are.
		menu.add(Menu.NONE, ABOUT_US, Menu.NONE, "About").setIcon(R.drawable.about_us);
		menu.add(Menu.NONE, FEED_BACK, Menu.NONE, "Comment").setIcon(R.drawable.feedback);
		menu.add(Menu.NONE, EXIT, Menu.NONE, "Exit").setIcon(R.drawable.exit);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case FEED_BACK:
			Intent fbintent = new Intent(CountyActivity.this, Feedback.class);
			startActivity(fbintent);
			break;
		case ABOUT_US:
			Intent intent = new Intent(CountyActivity.this,
					AboutActivity.class);
			startActivity(intent);
			break;
		case EXIT:
			new AlertDialog.Builder(this).setTitle(R.string.quit)
					.setMessage(R.string.alter)
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Same exit path as in AboutActivity: on API level 8 and up,
									// go home and call System.exit(0); below that, restartPackage
									// on this package.
									int sdk_Version = Build.VERSION.SDK_INT;
									if (sdk_Version >= Build.VERSION_CODES.FROYO) {
										Intent startMain = new Intent(
												Intent.ACTION_MAIN);
										startMain
												.addCategory(Intent.CATEGORY_HOME);
										startMain
												.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(startMain);
										System.exit(0);
									} else if (sdk_Version < Build.VERSION_CODES.FROYO) {
										ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
										am.restartPackage(getPackageName());
									}
								}
							})
					.setNegativeButton(R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									return;
								}
							}).show();
			break;
		}
		// Returns true for every item, matched or not.
		return true;
	}
}
