/*
 * Supplies the home screen's function items from two parallel arrays, a title and an image
 * resource at each index. Each tap starts MainActivity with the item's position as the "id" extra.
 * The item count comes from titles alone.
 */
package com.galmenix.sotaysuckhoe.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmenix.sotaysuckhoe.HomeActivity;
import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.R;

public class FunctionAdapter extends BaseAdapter {

    private Context context;

    private String[] titles;
    private int[] images;
    /**
     * Static, so all adapters share one inflater; each new adapter replaces it with one from its
     * own home activity.
     */
    private static LayoutInflater inflater = null;
    private MainActivity activity;

    public FunctionAdapter(HomeActivity homeActivity, MainActivity activity, String[] titles, int[] images) {
        this.titles = titles;
        this.context = homeActivity;
        this.images = images;
        this.activity = activity;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Only titles set the count, so images needs at least as many entries or getView fails on
        // the index.
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        // Items carry no data object; the position stands in for both item and id.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Holder holder;
        holder = new Holder();
        View rowView;
        // A fresh row is inflated on every call. The recycled view argument is ignored, and the
        // holder is never attached to the row.
        rowView = inflater.inflate(R.layout.item_function, null);

        holder.title = rowView.findViewById(R.id.textView1);
        holder.image = rowView.findViewById(R.id.imageView1);

        holder.title.setText(this.titles[position]);
        holder.image.setImageResource(images[position]);

        // Opens the selected function, passing its position as "id"
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                // position is final so the anonymous listener can capture it; item 2 sends id 2.
                intent.putExtra("id", position);
                context.startActivity(intent);
            }
        });

        return rowView;
    }

    public class Holder {
        TextView title;
        ImageView image;
    }
}
