/*
 * Shows a one-name form for the town given in the starting Intent. Tapping the button with a
 * non-empty name starts a new thread that posts the name and town id through HttpUtil.postForm.
 * The boolean result then goes back to the UI thread, which shows the thanks or failure dialog. An
 * empty name shows only the sorry dialog, and nothing is posted.
 */
package com.zenvitra.zenvitra_my;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The Mayor tab: applies to be mayor of the town given by the "TownId" extra. The name must be
 * non-empty before anything is posted.
 */
public class ApplyAgent extends Activity {
	private EditText username;
	String townid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.towelordinfo);

		// getExtras() is dereferenced at once, so the starting Intent must carry extras. If TownId
		// is missing, townid stays null.
		townid = getIntent().getExtras().getString("TownId");
		username = (EditText) findViewById(R.id.username);
		Button applyBtn = (Button) findViewById(R.id.applytowelord);
		applyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (username.getText().toString().equals("")) {
					showAlert(R.string.sorry);
				} else {
					// The post runs off the UI thread so the screen stays responsive. Dialogs must
					// be shown on the UI thread, which is why the result is passed through
					// runOnUiThread.
					new Thread(new Runnable() {
						public void run() {
							final boolean sent = submit();
							runOnUiThread(new Runnable() {
								public void run() {
									showAlert(sent ? R.string.thanks : R.string.failure);
								}
							});
						}
					}).start();
				}
			}
		});
	}

	private void showAlert(int msg) {
		new AlertDialog.Builder(ApplyAgent.this).setMessage(msg)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * Reads the field on the background thread when the post is built, so it sends whatever the
	 * name holds at that moment.
	 */
	private boolean submit() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", username.getText().toString()));
		params.add(new BasicNameValuePair("townid", townid));
		return HttpUtil.postForm("http://www.maplehub.example/my/android/applyagent.php", params);
	}
}
