package com.library.adapter.recyclerview;

/**
 * 描    述：适配多布局显示RecycleView的适配器
 */
public abstract class MultiItemRecyclerViewAdapter<T> extends CommonRecyclerViewAdapter<T> {
}
