/*
 * Feeds a ListView from a list of strings: each row is an about_row layout whose info TextView
 * shows the string at that position, and each row's id is its position.
 */
package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One about_row per info line.
 */
public class AboutAdapter extends BaseAdapter {
	private final List<String> rows;
	private LayoutInflater inflater;

	public AboutAdapter(Context context, List<String> items) {
		// The list reference is kept as given, so getCount and getView always read the caller's
		// current list.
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
		View view = convertView;
		// A recycled convertView is reused as it is, and only a null one is inflated. Passing
		// attachToRoot false leaves adding the row to the ListView.
		if (view == null) {
			view = inflater.inflate(R.layout.about_row, parent, false);
		}
		TextView info = (TextView) view.findViewById(R.id.info);
		info.setText(rows.get(position));
		return view;
	}
}
