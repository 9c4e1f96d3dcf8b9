package com.zenvitra.zenvitra_my;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Posts the app's forms to the server.
 */
public class HttpUtil {

	public static HttpPost getHttpPost(String url) {
		return new HttpPost(url);
	}

	/**
	 * Returns the reply body, or "Network Error" when the post fails or the server does not
	 * answer 200.
	 */
	public static String queryStringForPost(HttpPost request) {
		try {
			HttpResponse response = new DefaultHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "Network Error";
	}

	/**
	 * Posts the pairs as a UTF-8 form; true when the server answers "1", that it kept them.
	 */
	public static boolean postForm(String url, List<NameValuePair> params) {
		HttpPost request = getHttpPost(url);
		try {
			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		} catch (IOException e) {
			return false;
		}
		return "1".equals(queryStringForPost(request));
	}
}
