/*
 * Feeds a list of Town rows to a ListView. Each row shows the town name in a location_row view and
 * is tagged with its Town, so click handlers can read the Town back.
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

public class TownAdapter extends BaseAdapter {
	private final Context context;
	private final List<Town> rows;

	public TownAdapter(Context context, int viewResourceId,
			List<Town> items) {
		this.context = context;
		this.rows = items;

	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		Town row = rows.get(pos);

		View view = convertView;
		// A recycled convertView is reused as is. Only when none is given is a new row inflated,
		// with no parent attached.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.location_row, null);
		}


		final RelativeLayout loc_row = (RelativeLayout) view.findViewById(R.id.loc_row);
		// The tag is reset on every call, so a recycled row always carries the Town now shown in
		// it.
		loc_row.setTag(row);

		// Show the town name
		TextView tvName = (TextView) view.findViewById(R.id.tvName);
		tvName.setText(row.getDunname());


		return view;
	}
}
