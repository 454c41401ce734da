/*
 * Lists sticker drawables in a RecyclerView and marks one of them as selected with an overlay
 * view. The selected index lives in the adapter and starts at 0, so the first sticker shows as
 * selected before any tap. A tap on a row moves the selection and asks only the old and new rows
 * to rebind, which redraws both overlays.
 */
package com.jalberia.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalberia.android.R;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

    private int[] stickers;
    public int currentIndex = 0;
    /**
     * Position of the single selected sticker, so at most one row shows the overlay at a time.
     */
    private int selected = 0;
    private boolean isStickerSelected = false;



    public StickersAdapter(Context context, int[] stickers, boolean isStickerSelected) {

        this.stickers = stickers;
        this.isStickerSelected = isStickerSelected;
    }

    @Override
    public StickersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_item, null);
        return new StickersAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final StickersAdapter.ViewHolder holder, final int position) {

        holder.imageView.setBackgroundResource(stickers[position]);

        holder.selectedImageView.setVisibility(position == selected ? View.VISIBLE : View.GONE);

        holder.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected == position) {
                    return;
                }
                // Example: with sticker 2 selected, a tap on sticker 5 rebinds rows 2 and 5, which
                // hides the overlay on 2 and shows it on 5.
                int oldSelected = selected;
                selected = position;
                notifyItemChanged(oldSelected);
                notifyItemChanged(position);

            }

        });

    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectedImageView;
        public RelativeLayout filterRoot;

        public ViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.gallery_item);
            selectedImageView = view.findViewById(R.id.galleryImageSelection);
            filterRoot = view.findViewById(R.id.galleryRoot);
        }
    }
}
