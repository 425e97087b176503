/*
 * Fills a list view with one row per DebitCardModel, showing the model's logo from its URL and its
 * payment method as text. It uses the same row layout, named ebs_list_row, as the other
 * payment-option adapters. The layout and ids are resolved by name at runtime with getIdentifier.
 * The image loader is taken once in the constructor, and getView fetches it again only if it is
 * still null.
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
class DebitCardListAdapter extends BaseAdapter {

    private Context _context;
    private List<DebitCardModel> debitCardItems;
    ImageLoader imageLoader;
    private LayoutInflater inflater;

    /**
     * Stores the caller's list itself, so later changes to that list show after
     * notifyDataSetChanged.
     */
    protected DebitCardListAdapter(Context c, ArrayList<DebitCardModel> mediaList) {
        _context = c;
        debitCardItems = mediaList;
        imageLoader = AppController.getInstance(_context).getImageLoader();
    }

    @Override
    public int getCount() {
        return debitCardItems.size();
    }

    @Override
    public Object getItem(int location) {
        return debitCardItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not tied to particular models.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates a new row only when no recycled view is passed in. Otherwise the recycled row's
        // thumbnail and title are overwritten.
        if (convertView == null)
            convertView = inflater.inflate(_context.getResources().getIdentifier("ebs_list_row", "layout", _context.getPackageName()), null);

        // Covers the case where the constructor got no image loader.
        if (imageLoader == null)
            imageLoader = AppController.getInstance(_context).getImageLoader();

        NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(_context.getResources().getIdentifier("thumbnail", "id", _context.getPackageName()));

        TextView mobileTextView = (TextView) convertView.findViewById(_context.getResources().getIdentifier("title", "id", _context.getPackageName()));

        // getting DebitCardModel data for the row
        DebitCardModel m = debitCardItems.get(position);


        // url
        String logoURL = m.getLogoURL();

        // thumbnail image
        thumbNail.setImageUrl(logoURL, imageLoader);

        // Shows the payment method name as the row title.
        mobileTextView.setText(m.getPaymentMethod());

        return convertView;
    }


}
