/*
 * Lists the ads for one town. The TownId extra is passed to PullAdsService.getAds on a background
 * thread while a cancelable progress dialog is shown. The resulting list is wrapped in an
 * AdAdapter and handed to the ListView through a Handler tied to the UI thread. The alist field is
 * shared: the loader thread writes it and the click listener reads it to open the tapped ad's
 * website with ACTION_VIEW. A banner AdView is loaded last.
 */
package com.zenvitra.zenvitra_my;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

public class AdActivity extends ListActivity {
	private ArrayList<Ad> alist;
	private ListView adList;
	private AdAdapter adRowAdapter;
	/**
	 * Created while the activity is constructed on the UI thread, so the runnables posted to it
	 * run on that thread.
	 */
	private Handler handler = new Handler();
	// progress dialog
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad);
		// The starting intent has to carry extras; without them, getExtras() returns null and this
		// line throws.
		final String townId = getIntent().getExtras().getString("TownId");
		Log.e("Town ID", townId + "");
		adList = getListView();
		try {
			// progress dialog
			progressDialog = ProgressDialog.show(AdActivity.this,
					"please wait...", "Acquiring data...", true, true,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							// Cancelling the dialog, for example with the back key, closes the
							// whole screen, not just the dialog.
							AdActivity.this.finish();
						}
					});

			// new thread to pull data
			new Thread(new Runnable() {
				public void run() {
					try {
						alist = PullAdsService.getAds(townId);

						adRowAdapter = new AdAdapter(getApplicationContext(),
								alist);
						setListAdapter();
						progressDialog.dismiss();

					} catch (Exception e) {
						e.printStackTrace();
						progressDialog.dismiss();
					}
				}
			}).start();

			adList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					Log.e("Click", "Ok");
					// pos indexes the same list the adapter was built from, so the tapped row and
					// the Ad line up.
					Ad row = alist.get(pos);
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(row
							.getWebsite()));
					startActivity(i);
				}
			});

		} catch (Exception ex) {
			Log.e(ex.toString(), ex.toString());
		}
		AdView adView = (AdView) this.findViewById(R.id.adAtAd);
	    adView.loadAd(new AdRequest());
	}

	/**
	 * Called from the loader thread; the post moves setAdapter onto the UI thread, because views
	 * may only be changed there.
	 */
	public void setListAdapter() {
		handler.post(new Runnable() {
			public void run() {
				adList.setAdapter(adRowAdapter);
			}
		});
	}
}
