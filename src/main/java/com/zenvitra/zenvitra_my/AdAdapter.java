package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Ad list adapter using the ViewHolder pattern; the picture is downloaded off the UI thread each
 * time a row is bound.
 */
public class AdAdapter extends BaseAdapter {

	private final Context context;
	private final List<Ad> rows;
	private LayoutInflater inflater;
	// The adapter is made on AdActivity's loading thread, so the handler is tied to the UI thread.
	private Handler handler = new Handler(Looper.getMainLooper());

	public AdAdapter(Context context, List<Ad> items) {

		this.context = context;
		rows = items;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder viewHolder;
		Ad row = rows.get(position);

		// For a new row, inflate with attachToRoot false so the ListView adds it itself, and cache
		// the child views in the tag.
		if (rowView == null) {
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.ad_row, parent, false);
			viewHolder.adPic = (ImageView) rowView
					.findViewById(R.id.ivAdPicAtAdRow);
			viewHolder.adWord = (TextView) rowView
					.findViewById(R.id.tvAdWordAtAdRow);
			viewHolder.clientName = (TextView) rowView
					.findViewById(R.id.clientName);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}
		viewHolder.adWord.setText(row.getAdword());
		viewHolder.clientName.setText(row.getClientName());
		// A recycled row drops the previous ad's picture. bm stays null on IOException or when the
		// data is not an image, and the row then shows none; a picture that comes after the row was
		// bound to another ad is not shown.
		final ImageView adPic = viewHolder.adPic;
		final String picUrl = "http://www.maplehub.example/my/ads/adpic/"+ row.getAdpic();
		adPic.setImageDrawable(null);
		adPic.setTag(picUrl);
		new Thread(new Runnable() {
			public void run() {
				Bitmap bm = null;
				try {
					bm = loadImageFromWeb(picUrl);
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap picture = bm;
				handler.post(new Runnable() {
					public void run() {
						if (picture != null && picUrl.equals(adPic.getTag())) {
							adPic.setImageBitmap(picture);
						}
					}
				});
			}
		}).start();
		return rowView;
	}

	private class ViewHolder {
		ImageView adPic;
		TextView adWord;
		TextView clientName;
	}

	/**
	 * Opens a connection and decodes the whole stream into a bitmap; decodeStream returns null for
	 * undecodable data.
	 */
	private Bitmap loadImageFromWeb(String sUrl) throws IOException {
		URL url = new URL(sUrl);
		URLConnection webConnection = url.openConnection();
		webConnection.connect();
		InputStream is = webConnection.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(is);
		Bitmap returnedBitmap = BitmapFactory.decodeStream(bis);
		bis.close();
		is.close();
		return returnedBitmap;
	}
}
