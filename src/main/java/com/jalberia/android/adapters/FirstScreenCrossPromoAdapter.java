/*
 * Shows a RecyclerView list of items, each row a text label with an app name and an icon image
 * loaded from a URL. The caller supplies the list, and the adapter reads it by position on every
 * bind without copying it, so changes to that list appear only after the caller notifies the
 * adapter. Rows are inflated in onCreateViewHolder, their views are looked up once in the holder,
 * and they are filled in onBindViewHolder.
 */
package com.jalberia.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalberia.android.R;

import com.jalberia.android.utils.LaunchDataModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class FirstScreenCrossPromoAdapter extends RecyclerView.Adapter<FirstScreenCrossPromoAdapter.FirstScreenCrossPromoHolder> {

    private Context context;
    /**
     * Backing list whose size is the row count, so it must not be null.
     */
    private List<LaunchDataModel> data;

    public FirstScreenCrossPromoAdapter(Context context, List<LaunchDataModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final FirstScreenCrossPromoHolder holder, final int position) {
        holder.tvCrossPromoFirst.setText(data.get(position).getApp_name());
        RequestCreator requestCreator = Picasso.with(context).load(data.get(position).getIcon_url());
        // Decodes each icon at 280 by 280 pixels before display, which bounds bitmap memory per
        // row whatever the source size.
        requestCreator.resize(280, 280);
        requestCreator.into(holder.imageCrossPromoFirst);
    }

    @Override
    public FirstScreenCrossPromoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_firstscreen_crosspromo, parent, false);
        return new FirstScreenCrossPromoHolder(view);
    }

    public class FirstScreenCrossPromoHolder extends RecyclerView.ViewHolder {

        public TextView tvCrossPromoFirst;
        public ImageView imageCrossPromoFirst;

        public FirstScreenCrossPromoHolder(View view) {
            super(view);
            imageCrossPromoFirst = view.findViewById(R.id.imageCrossPromoFirst);
            tvCrossPromoFirst = view.findViewById(R.id.tvCrossPromoFirst);
        }
    }
}
