/*
 * Backs a ListView of brand print rankings. Each row shows the brand name, its print count, that
 * count's share of a total set through setTotalCount, and a colored marker chosen by row position.
 * Rows are inflated from brand_item once and reused through a holder kept in the view tag.
 * setTotalCount does not refresh the list, so callers must call notifyDataSetChanged afterwards
 * for new percentages to appear.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.BrandRankBean;

import java.text.DecimalFormat;
import java.util.List;

public class BrandAdapter extends android.widget.BaseAdapter {

    private List<BrandRankBean> mBrands;
    private Context mContext;
    /**
     * Zero until setTotalCount is called; while it is zero, every row shows 0%.
     */
    private int mTotalCount = 0;
    private LayoutInflater mInflater;

    public BrandAdapter(List<BrandRankBean> brands, Context context) {
        mBrands = brands;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setTotalCount(int totalCount){
        mTotalCount = totalCount;
    }

    @Override
    public int getCount() {
        return mBrands==null?0:mBrands.size();
    }

    @Override
    public Object getItem(int i) {
        return mBrands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        BrandRankBean bean = mBrands.get(i);
        if (view==null){
            view = mInflater.inflate(R.layout.brand_item,null);
            viewHolder = new ViewHolder();
            viewHolder.mTvBrand = view.findViewById(R.id.tv_brand);
            viewHolder.mTvPrintQuantity = view.findViewById(R.id.tv_print_quantity);
            viewHolder.mTvPercentage = view.findViewById(R.id.tv_percentage);
            viewHolder.mModifyIcon = view.findViewById(R.id.tv_modify_icon);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTvBrand.setText(bean.getBrand());
        viewHolder.mTvPrintQuantity.setText(String.valueOf(bean.getCount()));
        // The pattern 0.0 always prints exactly one decimal digit.
        DecimalFormat df = new DecimalFormat("0.0");
        // A zero total shows 0 and skips the division. Otherwise the cast to float avoids integer
        // division: count 3 of total 8 gives 0.375 × 100 = 37.5, shown as 37.5%, and 1 of 3 gives
        // 33.33…, shown as 33.3%.
        String baiFenBi = mTotalCount==0?"0":df.format((float)bean.getCount()/mTotalCount*100);
        viewHolder.mTvPercentage.setText(baiFenBi+"%");

        // Color follows row position, not the brand: positions 0 to 8 each get rand_color_01 to
        // rand_color_09, and every row from position 9 on shares rand_color_10.
        switch (i){
            case 0:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_01));
                break;
            case 1:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_02));
                break;
            case 2:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_03));
                break;
            case 3:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_04));
                break;
            case 4:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_05));
                break;
            case 5:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_06));
                break;
            case 6:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_07));
                break;
            case 7:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_08));
                break;
            case 8:
                viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_09));
                break;
                default:
                    viewHolder.mModifyIcon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.rand_color_10));
                    break;
        }
        return view;
    }


    /**
     * Caches the four row views, so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder{
        TextView mTvBrand;
        TextView mTvPrintQuantity;
        TextView mTvPercentage;
        TextView mModifyIcon;
    }
}
