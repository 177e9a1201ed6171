/*
 * Shows image thumbnails in a RecyclerView and reports row clicks to a listener, if one is set.
 * The constructor takes the first list, and setImages replaces it and refreshes every row.
 * onCreateViewHolder and onBindViewHolder forward to public create and bind methods, which inflate
 * item_uerinfo_pic_wall and load each thumbnailUrl through ImageLoaderUtils.
 */
package com.norrivo.first.to.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrivo.first.to.bean.Image;
import com.norrivo.first.to.utils.ImageLoaderUtils;
import com.jz.jiaoyou.R;
import com.library.util.LogUtils;

import java.util.List;

public class IvMePhotoWallAdapter extends RecyclerView.Adapter {

    private List<Image> images;
    private Context context;
    private IvMePhotoWallItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts without a check because createItemViewHolder is the only place holders are made.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createItemViewHolder(group, viewType);
    }

    public IvMePhotoWallAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
        // Reads images.size(), so the constructor throws if images is null, even though
        // later code handles a null list.
        LogUtils.logError("LMF", "mData" + this.images.size());
    }

    /**
     * Replaces the list reference and redraws all rows; a null list gives zero rows.
     */
    public void setImages(List<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uerinfo_pic_wall, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindViewHolder(ItemViewHolder holder, final int position) {
        // Nothing is loaded when the list, the entry or its thumbnailUrl is null.
        if (images != null && images.get(position) != null && images.get(position).thumbnailUrl != null) {
            String thumbnailUrl = images.get(position).thumbnailUrl;
            ImageLoaderUtils.display(context, holder.imageView, thumbnailUrl);
        }
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_user_pic);
            // The holder is its own click listener, registered once at creation and kept across
            // rebinds.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (onItemClickListener != null) {
                // getPosition is read at click time, so the index is the row's current place
                // rather than the position it was bound at. With no listener set, the click is
                // ignored.
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void setOnItemClickListener(IvMePhotoWallItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface IvMePhotoWallItemClickListener {
        void onItemClick(View view, int position);
    }
}
