/*
 * Collects a comment and a contact. On Submit it posts both as a form from a new thread, and once
 * HttpUtil.postForm returns it shows the thanks or failure dialog on the UI thread. An empty
 * comment shows only the sorry dialog, while an empty contact is still sent. Cancel closes the
 * screen without posting.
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
 * Form for sending a comment, with the sender's contact, to the server. The comment must be
 * non-empty before anything is posted.
 */
public class Feedback extends Activity {
	private EditText advise, contact;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		advise = (EditText) findViewById(R.id.advise);
		contact = (EditText) findViewById(R.id.contact);
		Button submitBtn = (Button) findViewById(R.id.submit);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (advise.getText().toString().equals("")) {
					showAlert(R.string.sorry);
				} else {
					// The request runs here rather than on the UI thread. sent is final so that
					// the inner Runnable can capture it.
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
		Button cancelBtn = (Button) findViewById(R.id.cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The Activity is passed explicitly because this is called from inside anonymous listener and
	 * Runnable classes.
	 */
	private void showAlert(int msg) {
		new AlertDialog.Builder(Feedback.this).setMessage(msg)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * Both fields are read when the thread runs, not when the button was tapped.
	 */
	private boolean submit() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("advise", advise.getText().toString()));
		params.add(new BasicNameValuePair("contact", contact.getText().toString()));
		return HttpUtil.postForm("http://www.maplehub.example/my/android/feedback.php", params);
	}
}
