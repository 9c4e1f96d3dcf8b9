/*
 * Form for applying for an ad in a town. The submit listener drives the flow in three steps. First
 * it validates on the UI thread. Then it builds the form body and posts it through HttpUtil on a
 * new thread. Last, it hops back with runOnUiThread to show the outcome in an alert, since dialogs
 * have to be shown on the UI thread. The townid taken from the starting intent goes out with the
 * five typed fields.
 */
package com.zenvitra.zenvitra_my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class ApplyAd extends Activity {
    private EditText email,companyname, tel, website,adword;
    private Button submitBtn;
    /**
     * Read once from the TownId extra in onCreate and sent as the townid form field.
     */
    String townid;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyad);
        
        // Without extras on the starting intent, getExtras() returns null and this line throws.
        townid=getIntent().getExtras().getString("TownId");
        email=(EditText)findViewById(R.id.emial);            
        companyname=(EditText)findViewById(R.id.comparyname);            
        tel=(EditText)findViewById(R.id.tel);            
        website=(EditText)findViewById(R.id.website);
        adword=(EditText)findViewById(R.id.adword);
        submitBtn=(Button)findViewById(R.id.submitButton);        
        submitBtn.setOnClickListener(new View.OnClickListener() {
			// Order matters: validate first, then post off the UI thread, then report the outcome in
			// a dialog back on it.
			public void onClick(View v) {
				// A failed check shows the alert right away, and no thread or request is started.
				if(validate()){
					new Thread(new Runnable() {
						public void run() {
							final boolean applied = submit();
							runOnUiThread(new Runnable() {
								public void run() {
									if(applied){
										showAlert("Apply success!");
									}else{
										showAlert("Apply fail!");
									}
								}
							});
						}
					}).start();
				}else{
					showAlert("The information is not complete!");
				}
			}
		});
        // The banner loads whatever state the form is in.
        AdView adView = (AdView) findViewById(R.id.applyad1);
        adView.loadAd(new AdRequest());
    }
    
    /**
     * Modal, non-cancelable alert whose single OK button only dismisses it; validation and network
     * results both use it.
     */
    private void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ApplyAd.this);
        builder.setMessage(msg).setCancelable(false)
               
               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   }
               });
        AlertDialog alert = builder.create();
        alert.show();
        
    }
    
    /**
     * Builds the POST body from the current field text. The company name is sent under the key
     * username and the phone number under mobile, so the server sees those keys rather than the
     * field names. If UTF-8 were refused, the exception is printed and null is returned, leaving
     * the request without a body.
     */
    private UrlEncodedFormEntity makeEntity() {
        String stremail = email.getText().toString();
        String strcompanyname= companyname.getText().toString();
        String strtel = tel.getText().toString();
        String strwebsite= website.getText().toString();
        String stradword = adword.getText().toString();
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("email", stremail));
        params.add(new BasicNameValuePair("username", strcompanyname));
        params.add(new BasicNameValuePair("mobile", strtel));
        params.add(new BasicNameValuePair("website", strwebsite));
        params.add(new BasicNameValuePair("adword", stradword));
        params.add(new BasicNameValuePair("townid", townid));

        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }
    
    /**
     * Called only from the worker thread started by the submit listener.
     */
    private boolean submit(){
    	String url="http://www.maplehub.example/my/android/applyads.php";
    	
        HttpPost request = HttpUtil.getHttpPost(url);
     
        // add POST params
        request.setEntity(makeEntity());
 
        String result = HttpUtil.queryStringForPost(request);
 
    	// A reply of "Network Error" gives false; any other non-null reply, such as "0" or "1",
    	// gives true.
    	return (result != null &&!result.equals("Network Error"))||result.equals("1");
    }
    
    /**
     * Returns true only when all five fields are non-empty; text made only of spaces passes,
     * because nothing is trimmed.
     */
    private boolean validate(){
    	String stremail = email.getText().toString();
        String strcompanyname= companyname.getText().toString();
        String strtel = tel.getText().toString();
        String strwebsite= website.getText().toString();
        String stradword = adword.getText().toString();
    	if(stremail.equals("")||strcompanyname.equals("")||strtel.equals("")
    			||strwebsite.equals("")||stradword.equals("")){
    		return false;
    	}
    	return true;
    }
}
