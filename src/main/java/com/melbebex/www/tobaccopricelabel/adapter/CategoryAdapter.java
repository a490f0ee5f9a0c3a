/*
 * Backs a ListView of category print rankings using the same brand_item row as the brand list.
 * Each row shows a name, a print count, its percentage of a total and a marker colored by
 * position. The row's arrow image is hidden on every bind, and rows are reused through a holder in
 * the view tag. setTotalCount stores the total without refreshing, so notifyDataSetChanged must
 * follow for the percentages to update.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.CategoryRankBean;

import java.text.DecimalFormat;
import java.util.List;

public class CategoryAdapter extends android.widget.BaseAdapter {


    private List<CategoryRankBean> mCategoryRankBeans;
    private Context mContext;
    /**
     * Zero until setTotalCount is called; while it is zero, every row shows 0%.
     */
    private int mTotalCount = 0;
    private LayoutInflater mInflater;

    public CategoryAdapter(List<CategoryRankBean> categoryRankBeans, Context context) {
        mCategoryRankBeans = categoryRankBeans;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setTotalCount(int totalCount){
        mTotalCount = totalCount;
    }

    @Override
    public int getCount() {
        return mCategoryRankBeans==null?0:mCategoryRankBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return mCategoryRankBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        CategoryRankBean bean = mCategoryRankBeans.get(i);
        if (view == null) {
            view = mInflater.inflate(R.layout.brand_item, null);
            viewHolder = new ViewHolder();
            // The category name goes into the view that the shared layout calls tv_brand.
            viewHolder.mTvCategory = view.findViewById(R.id.tv_brand);
            viewHolder.mTvPrintQuantity = view.findViewById(R.id.tv_print_quantity);
            viewHolder.mTvPercentage = view.findViewById(R.id.tv_percentage);
            viewHolder.mModifyIcon = view.findViewById(R.id.tv_modify_icon);
            viewHolder.mImgArrow = view.findViewById(R.id.img_arrow);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Hidden on every bind, not only at inflation, so reused rows never show the arrow.
        viewHolder.mImgArrow.setVisibility(View.GONE);
        viewHolder.mTvCategory.setText(bean.getName());
        viewHolder.mTvPrintQuantity.setText(String.valueOf(bean.getCount()));
        DecimalFormat df = new DecimalFormat("0.0");
        // A zero total shows 0 and skips the division. Otherwise float division is scaled to a
        // percent with one decimal: 5 of 40 gives 12.5%, and 2 of 3 gives 66.66…, shown as 66.7%.
        String baiFenBi = mTotalCount==0?"0":df.format((float) bean.getCount() / mTotalCount * 100);
        viewHolder.mTvPercentage.setText(baiFenBi + "%");
        // Color follows list position, not the category: rows 0 to 8 get rand_color_01 to
        // rand_color_09 and every row from 9 on gets rand_color_10, so markers change whenever the
        // order changes.
        switch (i) {
            case 0:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_01));
                break;
            case 1:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_02));
                break;
            case 2:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_03));
                break;
            case 3:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_04));
                break;
            case 4:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_05));
                break;
            case 5:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_06));
                break;
            case 6:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_07));
                break;
            case 7:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_08));
                break;
            case 8:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_09));
                break;
            default:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rand_color_10));
                break;
        }
        return view;
    }

    /**
     * Holds the row's views, including the arrow hidden in getView, so lookups happen once per
     * inflated row.
     */
    static class ViewHolder {
        TextView mTvCategory;
        TextView mTvPrintQuantity;
        TextView mTvPercentage;
        TextView mModifyIcon;
        ImageView mImgArrow;
    }
}
