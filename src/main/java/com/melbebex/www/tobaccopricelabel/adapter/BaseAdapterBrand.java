/*
 * Adds to BaseAdapter an abstract hook through which subclasses receive a fresh list of brand
 * ranks together with the total brand count.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.melbebex.www.tobaccopricelabel.bean.BrandRankBean;

import java.util.ArrayList;

/**
 * 添加数据回调
 */

public abstract class BaseAdapterBrand<VH extends RecyclerView.ViewHolder> extends BaseAdapter<VH> {

    public BaseAdapterBrand(Context context){
        super(context);
    }

    public abstract void notifyDataSetChanged(ArrayList<BrandRankBean> mDataBean, int brandTotalNum);
}
