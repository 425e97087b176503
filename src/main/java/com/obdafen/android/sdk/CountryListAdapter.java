/*
 * Feeds a list of country entries to an Android list view, one row per entry, using the same row
 * layout as the cash card list. The thumbnail view is hidden, and the title shows the country
 * name. The layout ebs_list_row and its thumbnail and title views are looked up by name in the
 * context's package at runtime.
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

class CountryListAdapter extends BaseAdapter {

	private Context _context;
	private List<CountryModel> countryListItems;
	ImageLoader imageLoader;
	private LayoutInflater inflater;

	protected CountryListAdapter(Context context, ArrayList<CountryModel> list) {
		_context = context;
		countryListItems = list;
		// Getting the loader also hands this context to AppController, which replaces the one it
		// stored before.
		imageLoader = AppController.getInstance(_context).getImageLoader();
	}

	protected CountryListAdapter() {
	}

	@Override
	public int getCount() {
		return countryListItems.size();
	}

	@Override
	public Object getItem(int location) {
		return countryListItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation happens only for a new row; a recycled row keeps its views and just gets a new
		// title.
		if (convertView == null)
			convertView = inflater.inflate(_context.getResources()
					.getIdentifier("ebs_list_row", "layout",
							_context.getPackageName()), null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance(_context).getImageLoader();

		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(_context.getResources().getIdentifier(
						"thumbnail", "id", _context.getPackageName()));
		TextView title = (TextView) convertView.findViewById(_context
				.getResources().getIdentifier("title", "id",
						_context.getPackageName()));
		// getting country data for the row
		CountryModel m = countryListItems.get(position);

		// thumbnail image is not used for countries
        thumbNail.setVisibility(View.GONE);
		// title
		title.setText(m.getCountryname());
		// The thumbnail is hidden on every call, so even a row recycled from another list shows no
		// image.
		return convertView;
	}
}
