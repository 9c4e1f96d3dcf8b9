/*
 * Turns a list of County objects into location_row views that show each county's statename. Each
 * row's loc_row view is tagged with its County, and CountyActivity's click handler reads that tag
 * back.
 */
package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class CountyAdapter extends BaseAdapter {

	private final Context context;
	private final List<County> rows;

	/**
	 * textViewResourceId is ignored; rows always use location_row.
	 */
	public CountyAdapter(Context context, int textViewResourceId,
			List<County> items) {
		this.context = context;
		rows = items;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {

		return rows.get(position);
	}

	public long getItemId(int position) {

		// The position doubles as the row id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		County row = rows.get(position);

		// Inflates only when no recycled view is passed in; a recycled row is relabelled and
		// retagged below.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.location_row, null);
		}

		RelativeLayout loc_row = (RelativeLayout) v.findViewById(R.id.loc_row);
		// The tag is reset on every call, so a recycled view never points at the previous county.
		loc_row.setTag(row);

		TextView tvName = (TextView) v.findViewById(R.id.tvName);
		tvName.setText(row.getStatename());

		return v;
	}

}
