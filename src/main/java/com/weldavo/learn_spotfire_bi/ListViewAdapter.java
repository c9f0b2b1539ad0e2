/*
 * An ArrayAdapter over maps, one per post, that fills a list_item_post row from each map, reusing
 * any row the ListView passes back instead of inflating another.
 */
package com.weldavo.learn_spotfire_bi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per post: its title (TricksActivity.POST) and its link (TricksActivity.PLINK).
 */
public class ListViewAdapter extends ArrayAdapter<HashMap<String, String>> {

    public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
        super(context, R.layout.list_item_post, arraylist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with parent and false gives the row its layout params without adding it, since
        // the ListView adds rows itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_post, parent, false);
        }
        // The maps must be built with TricksActivity's POST and PLINK keys; a missing key gives
        // null, which TextView shows as empty text.
        HashMap<String, String> post = getItem(position);
        ((TextView) convertView.findViewById(R.id.post_name)).setText(post.get(TricksActivity.POST));
        ((TextView) convertView.findViewById(R.id.post_link)).setText(post.get(TricksActivity.PLINK));
        return convertView;
    }
}
