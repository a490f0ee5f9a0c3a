package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.melbebex.www.tobaccopricelabel.bean.BrandRankBean;

import java.util.ArrayList;

/**
 * 添加数据回调
 */

public abstract class BaseAdapterBrand<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


    private LayoutInflater mInflater;

    /**
     * The inflater is built once from the given context and handed to subclasses through
     * getInflater.
     */
    public BaseAdapterBrand(Context context){
        this.mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater(){
        return mInflater;
    }

    /**
     * Lets callers pass a rank list and its total count in one call.
     */
    public abstract void notifyDataSetChanged(ArrayList<BrandRankBean> mDataBean, int brandTotalNum);
}
