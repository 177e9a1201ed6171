/*
 * Shows image thumbnails in a RecyclerView and reports row clicks to a listener, if one is set. It
 * starts empty and gets its list from setImages, which replaces the list and refreshes all rows.
 * Each holder inflates item_uerinfo_pic_wall, and binding loads the entry's getThumbnailUrl
 * through ImageLoaderUtils.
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

import java.util.List;

public class UserImageWallAdapter extends RecyclerView.Adapter {

    private List<Image> imageList;
    private Context context;
    private UserImageWallItemClickListener onItemClickListener;

    /**
     * Shows no rows until setImages is called.
     */
    public UserImageWallAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<Image> list) {
        imageList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createItemViewHolder(group, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uerinfo_pic_wall, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts without a check because createItemViewHolder is the only place holders are made.
        bindViewHolder((ItemViewHolder) holder, position);
    }


    public void bindViewHolder(ItemViewHolder holder, final int position) {
        // A null list gives zero rows, so this line is never reached with one, but a null entry in
        // the list throws NullPointerException here.
        String imageUrl = imageList.get(position).getThumbnailUrl();
        ImageLoaderUtils.display(context, holder.imageView, imageUrl);
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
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
                // getPosition is read at click time, so the listener gets the row's current index.
                // With no listener set, the click is ignored.
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void setOnItemClickListener(UserImageWallItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface UserImageWallItemClickListener {
        void onItemClick(View view, int position);
    }
}
