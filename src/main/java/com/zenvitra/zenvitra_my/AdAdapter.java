package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * Ad list adapter using the ViewHolder pattern; the picture is downloaded each time a row is
 * bound.
 */
public class AdAdapter extends BaseAdapter {

	private final Context context;
	private final List<Ad> rows;
	private LayoutInflater inflater;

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
		// bm stays null on IOException or when the data is not an image; the image view then keeps
		// what it already shows, which for a recycled row is the previous ad's picture.
		Bitmap bm = null;
		try {
			bm = loadIamgeFromWeb("http://www.maplehub.example/my/ads/adpic/"+ row.getAdpic());
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bm != null) {
			viewHolder.adPic.setImageBitmap(bm);
		}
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
	private Bitmap loadIamgeFromWeb(String sUrl) throws IOException {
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
