/*
 * Binds a list of stored cards to list rows. Each row is built from the layout named ebs_list_row,
 * which is looked up by name at run time. It shows the card's logo, loaded from its URL through
 * the shared Volley image loader, beside the card's name.
 */
package com.obdafen.android.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

class StoredCardListAdapter extends BaseAdapter {
	private Context _context;
	private List<StoredCardModel> storedCardItems;
	ImageLoader imageLoader;
	private LayoutInflater inflater;

	/**
	 * Keeps the caller's list by reference, so later changes to it show only after the adapter is
	 * told to refresh. A null list makes getCount throw.
	 */
	protected StoredCardListAdapter(Context context,
			ArrayList<StoredCardModel> scardItems) {
		this._context = context;
		this.storedCardItems = scardItems;
		imageLoader = AppController.getInstance(_context).getImageLoader();
	}

	@Override
	public int getCount() {
		return storedCardItems.size();
	}

	@Override
	public Object getItem(int position) {
		return storedCardItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is created on first use and then kept. A recycled row is reused as is, so
		// only its image and text are reset below.
		if (inflater == null)
			inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(_context.getResources()
					.getIdentifier("ebs_list_row", "layout",
							_context.getPackageName()), null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance(_context).getImageLoader();
		NetworkImageView thumbnail = (NetworkImageView) convertView
				.findViewById(_context.getResources().getIdentifier("thumbnail", "id",
						_context.getPackageName()));
		TextView title = (TextView) convertView.findViewById(_context.getResources()
				.getIdentifier("title", "id", _context.getPackageName()));

		StoredCardModel row = storedCardItems.get(position);

		thumbnail.setImageUrl(row.getlogo(), imageLoader);
		title.setText(row.getscardName());

		return convertView;
	}

}
