/*
 * Fetches the ad XML for one town and turns each marker element into an Ad, using a pull parser
 * over the HTTP stream.
 */
package com.zenvitra.zenvitra_my;

import android.util.Xml;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PullAdsService {
	public static ArrayList<Ad> getAds(String townId)
			throws Exception {
		
		ArrayList<Ad> adlist=null;
		Ad ad=null;		
		// townId is appended to the query string as it is, with no URL encoding.
		URL url = new URL("http://www.maplehub.example/my/ads/adxml.php?placeid="+ townId);
		URLConnection con = url.openConnection();
		InputStream is = con.getInputStream();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				// The loop first sees START_DOCUMENT, so the list always exists; a feed with no
				// markers returns an empty list.
				adlist = new ArrayList<Ad>();
				break;
			case XmlPullParser.START_TAG:
				if ("marker".equals(parser.getName())){
					ad=new Ad();
					// Attributes are read by index, not by name: client name, website, ad word,
					// then picture. The feed must list them in that order.
					ad.setClientName(parser.getAttributeValue(0));
					ad.setWebsite(parser.getAttributeValue(1));
					ad.setAdword(parser.getAttributeValue(2));
					ad.setAdpic(parser.getAttributeValue(3));
				}
				break;
			case XmlPullParser.END_TAG:
				if("marker".equals(parser.getName())){
					// The Ad is added only at the marker's end tag, so any tags nested inside a
					// marker do not affect it.
					adlist.add(ad);
					ad=null;
				}
				break;
			}
			event = parser.next();
		}
		is.close();
		return adlist;
	}
}
