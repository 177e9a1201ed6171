/*
 * Abstract RecyclerView adapter base, generic in the item type T; it only adds a nested header
 * holder and leaves every adapter method to subclasses.
 */
package com.library.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ================================================
 * Description: RecyclerView的适配器基类
 * ================================================
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
