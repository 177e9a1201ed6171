/*
 * ViewHolder base for subclasses to extend; its only constructor is protected and passes the
 * subclass's item view on.
 */
package com.library.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描    述：封装的通用的RecyclerViewHolder
 ***********************************************
 * 1.有其他需要可继承此ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder{

    protected RecyclerViewHolder(View itemView) {
        super(itemView);
    }

}
