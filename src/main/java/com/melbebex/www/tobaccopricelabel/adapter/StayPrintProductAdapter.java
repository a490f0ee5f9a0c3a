/*
 * Binds staged Product records into rows showing brand, specification, year, price, origin and
 * adjuster. Each text is a localized label, a colon and the field value. The list and the
 * OnPrintListener are set together through notifyDataSetChanged(list, listener), which must run
 * before any click, because the handlers call the listener directly. Each row always shows a print
 * button that asks the listener for its dialog and a delete button that passes the position to
 * onDelStay. The adapter never changes the list itself.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.application.MyApplication;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.utils.OnPrintListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 暂存打印列表
 */
public class StayPrintProductAdapter extends BaseAdapter<StayPrintProductAdapter.ViewHolder> {

    private static final String TAG = "ProductAdapter";

    /**
     * Null until the two-argument notifyDataSetChanged runs; getItemCount reports zero in that
     * case.
     */
    ArrayList<Product> mStayPrintProductList; //暂存打印列表数据
    private OnPrintListener mOnPrintListener; // 打印的回调接口


    public StayPrintProductAdapter(Context context) {
        super(context);
    }

    /**
     * 数据源更改刷新
     */
    public void notifyDataSetChanged(ArrayList<Product> product, OnPrintListener onPrintListener) {
        mStayPrintProductList = product;
        mOnPrintListener = onPrintListener;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mStayPrintProductList == null ? 0 : mStayPrintProductList.size();
    }

    @NonNull
    @Override
    public StayPrintProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StayPrintProductAdapter.ViewHolder(getInflater().inflate(R.layout.stay_product_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mBrandTv.setText(MyApplication.getInstance().getString(R.string.item_brand) + MyApplication.getInstance().getString(R.string.colon) + mStayPrintProductList.get(position).getGoods_name());
        // A null specification shows only the label and colon.
        if (mStayPrintProductList.get(position).getStandard() == null) {
            holder.mSpecsTv.setText(MyApplication.getInstance().getString(R.string.specs) + MyApplication.getInstance().getString(R.string.colon));
        } else {
            holder.mSpecsTv.setText(MyApplication.getInstance().getString(R.string.specs) + MyApplication.getInstance().getString(R.string.colon) + mStayPrintProductList.get(position).getStandard());
        }
        // The switch has only a default branch, so the unit never changes the output; a goods date
        // of 0 shows nothing after the colon, and any other value is appended as is.
        switch (mStayPrintProductList.get(position).getUnit()) {
            default:
                holder.mUnitTv.setText(MyApplication.getInstance().getString(R.string.year) + MyApplication.getInstance().getString(R.string.colon) + (mStayPrintProductList.get(position).getGoods_date() == 0 ? "" : mStayPrintProductList.get(position).getGoods_date()));
                break;
        }
        // Formats with exactly two decimals, e.g. 7 becomes "7.00" and 12.5 becomes "12.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(mStayPrintProductList.get(position).getPrice());
        // The price icon string comes first, followed directly by the formatted number with no
        // colon.
        holder.mRetailPriceTv.setText(MyApplication.getInstance().getString(R.string.price_icon) + price);
        if (mStayPrintProductList.get(position).getOrigin_name() == null) {
            holder.mItemOriginTv.setText(MyApplication.getInstance().getString(R.string.item_origin) + MyApplication.getInstance().getString(R.string.colon));
        } else {
            holder.mItemOriginTv.setText(MyApplication.getInstance().getString(R.string.item_origin) + MyApplication.getInstance().getString(R.string.colon) + mStayPrintProductList.get(position).getOrigin_name());
        }
        if (mStayPrintProductList.get(position).getPrice_clerk() == null) {
            holder.mAdjusterTv.setText(MyApplication.getInstance().getString(R.string.adjuster) + MyApplication.getInstance().getString(R.string.colon));
        } else {
            holder.mAdjusterTv.setText(MyApplication.getInstance().getString(R.string.adjuster) + MyApplication.getInstance().getString(R.string.colon) + mStayPrintProductList.get(position).getPrice_clerk());
        }
        // 设置当前列表点击
        holder.mPrintBtn.setVisibility(View.VISIBLE);
        holder.mPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPrintListener.onShowDialog(position);
            }
        });

        // 从当前列表删除当前数据
        holder.mDelPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPrintListener.onDelStay(position);
            }
        });
    }

    @Override
    public LayoutInflater getInflater() {
        return super.getInflater();
    }

    /**
     * Looks up the row's views by id once per inflated row; the layout must contain all eight ids,
     * including the delete button.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mBrandTv;
        TextView mRetailPriceTv;
        TextView mSpecsTv;
        TextView mUnitTv;
        TextView mItemOriginTv;
        TextView mAdjusterTv;
        ImageButton mPrintBtn;
        ImageButton mDelPrintBtn;

        public ViewHolder(View rootView) {
            super(rootView);
            this.mBrandTv = (TextView) rootView.findViewById(R.id.brand_tv);
            this.mRetailPriceTv = (TextView) rootView.findViewById(R.id.retail_price_tv);
            this.mSpecsTv = (TextView) rootView.findViewById(R.id.specs_tv);
            this.mUnitTv = (TextView) rootView.findViewById(R.id.unit_tv);
            this.mItemOriginTv = (TextView) rootView.findViewById(R.id.item_origin_tv);
            this.mAdjusterTv = (TextView) rootView.findViewById(R.id.adjuster_tv);
            this.mPrintBtn = (ImageButton) rootView.findViewById(R.id.print_btn);
            this.mDelPrintBtn = (ImageButton) rootView.findViewById(R.id.del_print_btn);
        }

        /**
         * Each setter swaps a cached view reference used by later binds.
         */
        public void setBrandTv(TextView brandTv) {
            mBrandTv = brandTv;
        }

        public void setRetailPriceTv(TextView retailPriceTv) {
            mRetailPriceTv = retailPriceTv;
        }

        public void setSpecsTv(TextView specsTv) {
            mSpecsTv = specsTv;
        }

        public void setUnitTv(TextView unitTv) {
            mUnitTv = unitTv;
        }

        public void setItemOriginTv(TextView itemOriginTv) {
            mItemOriginTv = itemOriginTv;
        }

        public void setAdjusterTv(TextView adjusterTv) {
            mAdjusterTv = adjusterTv;
        }

        public void setPrintBtn(ImageButton printBtn) {
            mPrintBtn = printBtn;
        }


    }

}
