/*
 * Binds Product records to RecyclerView rows showing brand, specification, year, price, origin and
 * adjuster. Each text joins a localized label from the application instance, a colon and the field
 * value. The list and the OnPrintListener arrive together through notifyDataSetChanged(list,
 * listener), which must run before any row click, because the click handlers call the listener
 * directly. A support flag set with setSupportPrint decides whether the print and add buttons are
 * shown and whether the print button gets a handler.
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
 * 打印列表
 */
public class ProductAdapter extends BaseAdapter<ProductAdapter.ViewHolder> {

    private static final String TAG = "ProductAdapter";

    /**
     * Null until the two-argument notifyDataSetChanged is first called; getItemCount treats null
     * as an empty list.
     */
    ArrayList<Product> mProductList; //打印列表数据
    private OnPrintListener mOnPrintListener; // 打印的回调接口
    /*是否支持打印*/
    private boolean mIsSupportPrint = true;


    public ProductAdapter(Context context) {
        super(context);
    }

    public void setSupportPrint(boolean supportPrint) {
        mIsSupportPrint = supportPrint;
    }

    /**
     * 数据源更改刷新
     */
    public void notifyDataSetChanged(ArrayList<Product> product, OnPrintListener onPrintListener) {
        mProductList = product;
        mOnPrintListener = onPrintListener;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mProductList == null ? 0 : mProductList.size();
    }

    @NonNull
    @Override
    public ProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.product_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mBrandTv.setText(MyApplication.getInstance().getString(R.string.item_brand) + MyApplication.getInstance().getString(R.string.colon) + mProductList.get(position).getGoods_name());
        // A null specification leaves only the label and colon, so the field never shows the text
        // "null".
        if (mProductList.get(position).getStandard() == null) {
            holder.mSpecsTv.setText(MyApplication.getInstance().getString(R.string.specs) + MyApplication.getInstance().getString(R.string.colon));
        } else {
            holder.mSpecsTv.setText(MyApplication.getInstance().getString(R.string.specs) + MyApplication.getInstance().getString(R.string.colon) + mProductList.get(position).getStandard());
        }
        // Only a default branch exists, so every unit value shows the year line; a goods date of 0
        // prints as an empty value after the colon.
        switch (mProductList.get(position).getUnit()) {
            default:
                holder.mUnitTv.setText(MyApplication.getInstance().getString(R.string.year) + MyApplication.getInstance().getString(R.string.colon) + (mProductList.get(position).getGoods_date() == 0 ? "" : mProductList.get(position).getGoods_date()));
                break;
        }
        // Always two decimals, e.g. a price of 12.5 becomes "12.50" and 3 becomes "3.00", shown
        // after the price icon string with no colon.
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(mProductList.get(position).getPrice());
        holder.mRetailPriceTv.setText(MyApplication.getInstance().getString(R.string.price_icon) + price);
        if (mProductList.get(position).getOrigin_name() == null) {
            holder.mItemOriginTv.setText(MyApplication.getInstance().getString(R.string.item_origin) + MyApplication.getInstance().getString(R.string.colon));
        } else {
            holder.mItemOriginTv.setText(MyApplication.getInstance().getString(R.string.item_origin) + MyApplication.getInstance().getString(R.string.colon) + mProductList.get(position).getOrigin_name());
        }
        if (mProductList.get(position).getPrice_clerk() == null) {
            holder.mAdjusterTv.setText(MyApplication.getInstance().getString(R.string.adjuster) + MyApplication.getInstance().getString(R.string.colon));
        } else {
            holder.mAdjusterTv.setText(MyApplication.getInstance().getString(R.string.adjuster) + MyApplication.getInstance().getString(R.string.colon) + mProductList.get(position).getPrice_clerk());
        }

        // 设置当前列表点击
        if (mIsSupportPrint) {
            holder.mPrintBtn.setVisibility(View.VISIBLE);
            holder.mAddPrintBtn.setVisibility(View.VISIBLE);
            holder.mPrintBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPrintListener.onShowDialog(position);
                }
            });
        } else {
            holder.mPrintBtn.setVisibility(View.GONE);
            holder.mAddPrintBtn.setVisibility(View.GONE);
        }

        // 添加当前项至暂存列表
        holder.mAddPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPrintListener.onAddStay(position);
            }
        });
    }

    @Override
    public LayoutInflater getInflater() {
        return super.getInflater();
    }

    /**
     * Finds the row's text views and buttons by id once per inflated row, so binding does no
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mBrandTv;
        TextView mRetailPriceTv;
        TextView mSpecsTv;
        TextView mUnitTv;
        TextView mItemOriginTv;
        TextView mAdjusterTv;
        ImageButton mPrintBtn;
        ImageButton mAddPrintBtn;

        public ViewHolder(View rootView) {
            super(rootView);
            this.mBrandTv = (TextView) rootView.findViewById(R.id.brand_tv);
            this.mRetailPriceTv = (TextView) rootView.findViewById(R.id.retail_price_tv);
            this.mSpecsTv = (TextView) rootView.findViewById(R.id.specs_tv);
            this.mUnitTv = (TextView) rootView.findViewById(R.id.unit_tv);
            this.mItemOriginTv = (TextView) rootView.findViewById(R.id.item_origin_tv);
            this.mAdjusterTv = (TextView) rootView.findViewById(R.id.adjuster_tv);
            this.mPrintBtn = (ImageButton) rootView.findViewById(R.id.print_btn);
            this.mAddPrintBtn = (ImageButton) rootView.findViewById(R.id.add_print_btn);
        }

        /**
         * Each setter replaces a cached view reference; later binds write to whatever view was set
         * here.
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
