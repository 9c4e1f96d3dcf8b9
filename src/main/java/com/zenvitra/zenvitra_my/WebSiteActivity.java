/*
 * Opens the address from the WebSite extra in an in-app WebView, shows the Name extra as the
 * heading and the address in a text field. Followed links are loaded by the same WebView.
 */
package com.zenvitra.zenvitra_my;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class WebSiteActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Customized TitleBar
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.website);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		// Both extras are read without checks, so the starting intent must carry extras.
		String wkurl = this.getIntent().getExtras().getString("WebSite");
		String name = this.getIntent().getExtras().getString("Name");
		
		
		final TextView titleArea = (TextView) findViewById(R.id.titlearea);
		final TextView tvName = (TextView) findViewById(R.id.Name);
        tvName.setText(name);
        titleArea.setText("");
        
        final WebView webview = (WebView) findViewById(R.id.webview);
        final EditText tvurl = (EditText) findViewById(R.id.tvurl);
        
        webview.requestFocus();

        // The field only displays the address; loading is driven by the calls below.
        tvurl.setText(wkurl);
	        
        webview.getSettings().setJavaScriptEnabled(true);
	    webview.loadUrl(wkurl);
	    // Handle clicks on page, preventing browser UI.
		webview.setWebViewClient(new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        // Loading the link here and returning true keeps each followed link inside this
		        // WebView.
		        view.loadUrl(url);
		        return true;
		    }
		});
		// Ad banner
		AdView adView = (AdView)this.findViewById(R.id.adAtWebsite);
		adView.loadAd(new AdRequest());
	   }
   }
