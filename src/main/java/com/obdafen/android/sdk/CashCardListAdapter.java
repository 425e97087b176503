/*
 * Feeds a list of cash card entries to an Android list view, one row per entry. Each row shows the
 * entry's logo, loaded from its URL through the shared Volley image loader, and its payment method
 * name as the title. The row layout and view IDs are resolved by name at runtime, so a layout
 * named ebs_list_row with views named thumbnail and title must exist in the context's package.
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

class CashCardListAdapter extends BaseAdapter {

	private Context _context;
	private List<CashCardModel> cashCardItems;
	ImageLoader imageLoader;
	private LayoutInflater inflater;

	protected CashCardListAdapter(Context context, ArrayList<CashCardModel> list) {
		_context = context;
		cashCardItems = list;
		// Getting the loader also hands this context to AppController, which replaces the one it
		// stored before.
		imageLoader = AppController.getInstance(_context).getImageLoader();
	}

	@Override
	public int getCount() {
		return cashCardItems.size();
	}

	@Override
	public Object getItem(int location) {
		return cashCardItems.get(location);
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
		// A recycled row is reused as is, and only its image URL and title are reset below.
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
		// getting cash card data for the row
		CashCardModel m = cashCardItems.get(position);

		// thumbnail image
		thumbNail.setImageUrl(m.getLogoURL(), imageLoader);

		// title
		title.setText(m.getPaymentMethod());
		return convertView;
	}
}
