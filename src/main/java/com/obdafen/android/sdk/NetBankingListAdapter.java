/*
 * Fills a list view with one row per NetBankingModel, showing the model's logo from its URL and
 * its payment method as the title. It reuses the shared ebs_list_row layout, whose layout and view
 * ids are resolved by name at runtime. The image loader is fetched in the constructor and fetched
 * again in getView only if it is null. Rows are recycled through convertView, and the inflater is
 * created on first use.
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

@SuppressWarnings("all")
class NetBankingListAdapter extends BaseAdapter {

    ImageLoader imageLoader;
    private Context _context;
    private List<NetBankingModel> netBankingItems;
    private LayoutInflater inflater;

    /**
     * Holds the caller's list directly, so edits to it appear after notifyDataSetChanged.
     */
    public NetBankingListAdapter(Context c, ArrayList<NetBankingModel> mediaList) {
        _context = c;
        netBankingItems = mediaList;
        imageLoader = AppController.getInstance(_context).getImageLoader();

    }

    @Override
    public int getCount() {
        return netBankingItems.size();
    }

    @Override
    public Object getItem(int location) {
        return netBankingItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as is, and its image and text are replaced below.
        if (convertView == null)
            convertView = inflater.inflate(_context.getResources().getIdentifier("ebs_list_row", "layout", _context.getPackageName()), null);

        // Fallback for when the constructor did not get an image loader.
        if (imageLoader == null)
            imageLoader = AppController.getInstance(_context).getImageLoader();

        NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(_context.getResources().getIdentifier("thumbnail", "id", _context.getPackageName()));

        TextView mobileTextView = (TextView) convertView.findViewById(_context.getResources().getIdentifier("title", "id", _context.getPackageName()));

        // getting NetBankingModel data for the row
        NetBankingModel m = netBankingItems.get(position);


        // url
        String logoURL = m.getLogoURL();

        // thumbnail image
        thumbNail.setImageUrl(logoURL, imageLoader);

        // The payment method name becomes the row title.
        mobileTextView.setText(m.getPaymentMethod());

        return convertView;
    }
}
