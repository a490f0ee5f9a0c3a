/*
 * Binds one ProductOther to a list row. The constructor looks up the row's views once, and setData
 * fills the five text views from localized format strings each time the row is reused. The
 * checkbox and print button are public, so code outside the holder can reach them. The text views
 * are written only through setData.
 */
package com.melbebex.www.tobaccopricelabel.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.ProductOther;

public class ProductVH extends RecyclerView.ViewHolder {
    //视图组件
    public CheckBox cbSelect;
    private TextView tvBrand;
    private TextView tvLevel;
    private TextView tvPrice;
    private TextView tvSpecs;
    private TextView tvAddress;
    public ImageButton btnPrint;

    public ProductVH(View itemView) {
        super(itemView);

        // Every id must exist in the row layout. findViewById returns null for a missing id, and
        // setData then fails with a NullPointerException.
        cbSelect = itemView.findViewById(R.id.cb_select);
        tvBrand = itemView.findViewById(R.id.tv_brand);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvSpecs = itemView.findViewById(R.id.tv_specs);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvLevel = itemView.findViewById(R.id.tv_level);
        btnPrint = itemView.findViewById(R.id.btn_print);
    }

    public void setData(ProductOther productOther){
        tvBrand.setText(String.format(itemView.getContext().getString(R.string.label_brand),productOther.getBrand()));
        // label_prices takes two values, price then unit. An empty price shows as 0 because
        // getPrice falls back to it.
        tvPrice.setText(String.format(itemView.getContext().getString(R.string.label_prices),productOther.getPrice(),productOther.getUnit()));
        tvSpecs.setText(String.format(itemView.getContext().getString(R.string.label_specs),productOther.getSpecs()));
        tvAddress.setText(String.format(itemView.getContext().getString(R.string.label_address),productOther.getAddress()));
        tvLevel.setText(String.format(itemView.getContext().getString(R.string.label_level),productOther.getLevel()));
    }
}
