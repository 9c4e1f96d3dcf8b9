/*
 * Shows a fixed three-line contact list in a ListView under a custom title bar, plus an options
 * menu that opens Feedback, goes back to CountyActivity, or asks before leaving the app. onCreate
 * has to request the custom title feature before setContentView, and can set the title layout only
 * after it. onOptionsItemSelected switches on the same id constants that onCreateOptionsMenu
 * registers.
 */
package com.zenvitra.zenvitra_my;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends Activity {

	/**
	 * Menu item ids; they only have to differ from each other, because onOptionsItemSelected
	 * matches on them.
	 */
	private static final int FEED_BACK = Menu.FIRST;

	private static final int EXIT = Menu.FIRST + 2;
	private static final int back = Menu.FIRST + 3;
	private ListView aboutList;
	private AboutAdapter aboutAdapter;
	private List<String> strinfo;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws;
		// setFeatureInt then puts the titlebar layout in place.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.about);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		aboutList = (ListView) findViewById(R.id.about_list);
		strinfo=new ArrayList<String>();
		strinfo.add("Website: http://www.maplehub.example");
		strinfo.add("Email:info@maplehub.example");
		strinfo.add("Copyright MapleHub");
		// The adapter gets the list itself, so the three rows appear in the order they were added.
		aboutAdapter = new AboutAdapter(AboutActivity.this, strinfo);
		aboutList.setAdapter(aboutAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Home is added first, so it is listed first even though its id is the largest of the
		// three.
		menu.add(Menu.NONE, back, Menu.NONE, "Home").setIcon(R.drawable.ic_menu_home);
		menu.add(Menu.NONE, FEED_BACK, Menu.NONE, "Comment").setIcon(R.drawable.feedback);
		menu.add(Menu.NONE, EXIT, Menu.NONE, "Exit").setIcon(R.drawable.exit);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case FEED_BACK:
			Intent fbintent = new Intent(AboutActivity.this, Feedback.class);
			startActivity(fbintent);
			break;
		case EXIT:
			// Exit only opens a confirm dialog; nothing happens until Yes is pressed, and No just
			// closes the dialog.
			new AlertDialog.Builder(AboutActivity.this).setTitle(R.string.quit)
					.setMessage(R.string.alter)
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// On API level 8 (Froyo) and above, the home screen is brought
									// forward in a new task and the process then ends with
									// System.exit(0); below that level,
									// ActivityManager.restartPackage is called with this app's own
									// package name.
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
		case back:
			Intent it = new Intent(AboutActivity.this, CountyActivity.class);
			// CLEAR_TOP: if CountyActivity is already in the task, the activities above it are
			// finished rather than a second copy being stacked.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			break;
		}
		// Returns true for every item, including ids the switch does not match.
		return true;
	}
}
