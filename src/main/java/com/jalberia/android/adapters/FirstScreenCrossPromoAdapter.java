package com.jalberia.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalberia.android.R;

import crosspromo.core.data.model.CrossPromoItem;
import e.h.a.t;
import e.h.a.x;

import java.util.List;

/**
 * Shows one row per item in the list passed in. The adapter keeps that same list, not a copy, so
 * changes made to it elsewhere need a notify call before the next layout.
 */
public class FirstScreenCrossPromoAdapter extends RecyclerView.Adapter<FirstScreenCrossPromoAdapter.FirstScreenCrossPromoHolder> {

    private Context context;
    private List<CrossPromoItem> data;

    public FirstScreenCrossPromoAdapter(Context context, List<CrossPromoItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list fails here on first layout, not in the constructor.
        return data.size();
    }

    @Override
    public void onBindViewHolder(final FirstScreenCrossPromoHolder holder, final int position) {
        holder.tvCrossPromoFirst.setText(data.get(position).getName());
        // position indexes the same list that getItemCount counts, so it stays in range only while
        // the list is not changed without notifying.
        x requestCreator = t.o(context).j(data.get(position).getImageUrl());
        requestCreator.h(280, 280);
        requestCreator.d(holder.imageCrossPromoFirst);
    }

    @Override
    public FirstScreenCrossPromoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves the row unattached; RecyclerView adds it itself, and attaching here as well
        // would fail because the view would already have a parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_firstscreen_crosspromo, parent, false);
        return new FirstScreenCrossPromoHolder(view);
    }

    public class FirstScreenCrossPromoHolder extends RecyclerView.ViewHolder {

        public TextView tvCrossPromoFirst;
        public ImageView imageCrossPromoFirst;

        public FirstScreenCrossPromoHolder(View view) {
            super(view);
            imageCrossPromoFirst = (ImageView) view.findViewById(R.id.imageCrossPromoFirst);
            tvCrossPromoFirst = (TextView) view.findViewById(R.id.tvCrossPromoFirst);
        }
    }
}
