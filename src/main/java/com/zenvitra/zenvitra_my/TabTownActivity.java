/*
 * Hosts four tabs for one town: a map, ads, a mayor application and an ad application, each a
 * child activity started from its own Intent. The town's extras are read once in onCreate. Only
 * the map tab receives all of them; the other three get just TownId. The options menu leads home,
 * to about and feedback screens, or through a confirmation dialog to quitting the app.
 */
package com.zenvitra.zenvitra_my;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class TabTownActivity extends TabActivity{
	/**
	 * Menu item ids are consecutive values from Menu.FIRST; the display order comes from the order
	 * of menu.add calls, not from these numbers.
	 */
	private static final int FEED_BACK = Menu.FIRST;
	private static final int ABOUT_US = Menu.FIRST+1;
	private static final int EXIT = Menu.FIRST+2;
	private static final int back = Menu.FIRST+3;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		final String name = this.getIntent().getExtras().getString("Name");
		final String townid = this.getIntent().getExtras().getString("TownId");
		// Lng and Lat arrive as strings and are parsed here, so TownMap receives float extras; a
		// malformed value throws NumberFormatException before any tab is built.
		final float lng = Float.valueOf(this.getIntent().getExtras().getString("Lng"));
		final float lat = Float.valueOf(this.getIntent().getExtras().getString("Lat"));
		final String wiki = this.getIntent().getExtras().getString("Wiki");
		final String website = this.getIntent().getExtras().getString("WebSite");

		TabHost tabhost=this.getTabHost();
		// Attaches the tab_town layout to the tab content container, with true adding it as a
		// child right away.
		LayoutInflater.from(this).inflate(R.layout.tab_town, tabhost.getTabContentView(), true);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		TextView titleArea;
		TextView tvName;
		ImageView flag;
		titleArea = (TextView)findViewById(R.id.titlearea);
		tvName = (TextView)findViewById(R.id.Name);
		flag = (ImageView)findViewById(R.id.flag);
		flag.setImageResource(R.drawable.my_flag);
		//设置Title上的区域的名称
		tvName.setText("");
		titleArea.setText(name);
		Log.d("TitleName",titleArea.getText().toString());

		tabhost.addTab(
				tabhost.newTabSpec("tab1")
				.setIndicator("Map",getResources().getDrawable(R.drawable.map))
				.setContent(new Intent(this, TownMap.class)
					.putExtra("Name", name)
					.putExtra("WebSite", website)
					.putExtra("Wiki", wiki)
					.putExtra("Lng", lng)
					.putExtra("Lat", lat)
					.putExtra("TownId", townid)));

		tabhost.addTab(
				tabhost.newTabSpec("tab2").setIndicator("Ads",getResources().getDrawable(R.drawable.ad))
				.setContent(new Intent(this, AdActivity.class)
						.putExtra("TownId", townid)));
		
		// Tab tags are "tab1", "tab2", "TAB3" and "tab4"; any code matching tabId must use these
		// exact strings, case included.
		tabhost.addTab(
				tabhost.newTabSpec("TAB3")
				.setIndicator("Mayor",getResources().getDrawable(R.drawable.applyzz))
				.setContent(new Intent(this, ApplyAgent.class)
						.putExtra("TownId", townid)));
		
		tabhost.addTab(
				tabhost.newTabSpec("tab4")
				.setIndicator("Apply Ads",getResources().getDrawable(R.drawable.applyad))
				.setContent(new Intent(this, ApplyAd.class)
						.putExtra("TownId", townid)));	
		
		// Tab changes are received but ignored.
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
			@Override
			public void onTabChanged(String tabId) {
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items are added as home, about, feedback, exit, and returning true lets the menu be
		// shown.
		menu.add(Menu.NONE,back,Menu.NONE,R.string.home)
		.setIcon(R.drawable.ic_menu_home);
		
		menu.add(Menu.NONE,ABOUT_US,Menu.NONE,R.string.about)
		.setIcon(R.drawable.about_us);
		
		menu.add(Menu.NONE,FEED_BACK,Menu.NONE, R.string.comment)
		.setIcon(R.drawable.feedback);
		
		menu.add(Menu.NONE,EXIT,Menu.NONE,R.string.exit)
		.setIcon(R.drawable.exit);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {	
		case ABOUT_US:
			Intent intent = new Intent(TabTownActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		case FEED_BACK:
			Intent fbintent = new Intent(TabTownActivity.this,Feedback.class);
			startActivity(fbintent);
			break;
		// On confirmation, FROYO or later goes to the home screen in a new task and then ends the
		// process with System.exit(0); older versions call restartPackage instead. The negative
		// button does nothing beyond dismissing the dialog.
		case EXIT:
			new AlertDialog.Builder(TabTownActivity.this)
			.setTitle(R.string.quit)
			.setMessage(R.string.alter)
			.setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("deprecation") 
		                public void onClick(DialogInterface dialog, int which) {                 
						int sdk_Version = Build.VERSION.SDK_INT;
				        if (sdk_Version>=Build.VERSION_CODES.FROYO){
					    Intent startMain = new Intent(Intent.ACTION_MAIN);
						startMain.addCategory(Intent.CATEGORY_HOME);
						startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(startMain);
						System.exit(0);
				        }else if (sdk_Version<Build.VERSION_CODES.FROYO){
						ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
						am.restartPackage(getPackageName());
				    }
		    }
			})
			.setNegativeButton(R.string.no,
		               new DialogInterface.OnClickListener() {
		                   public void onClick(DialogInterface dialog, int which) {
		                }
		            }
		            )
			.show();
			break;
		case back:
			Intent it = new Intent(TabTownActivity.this,CountyActivity.class);
			// With CLEAR_TOP, if CountyActivity is already in the task, the activities above it
			// are finished and it comes to the front instead of being stacked again.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			break;
		default:
				
		}
		// Returns true for every item, including unknown ids, so the selection is always treated
		// as handled.
		return true;
	}
}
