/*
 * Base for RecyclerView adapters: builds one LayoutInflater from the given context at construction
 * and hands it to subclasses for inflating item views.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * RecyclerView 适配器基类
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Set only in the constructor, so subclasses reuse this inflater for every view holder.
     */
    private LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }
}
