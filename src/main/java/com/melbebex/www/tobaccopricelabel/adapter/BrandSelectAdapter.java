/*
 * Lists brands for selection and highlights the current keyword inside each name. The keyword set
 * through setKeyword drives both the highlight in getView and the filtering. MyFilter ignores the
 * text passed to filter and matches mKeyword against the full list mBackBrands captured at
 * construction. publishResults then swaps the shown list mBrands for the result. setKeyword must
 * therefore be called before filter for the filter to use the new term.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class BrandSelectAdapter extends android.widget.BaseAdapter implements Filterable {

    private List<BrandBean> mBrands;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty. An empty keyword is found at index 0 of every name, so every row still goes
     * through the highlight branch with an empty colored span.
     */
    private String mKeyword = "";
    /**
     * Full list used as the filter source; setBrands changes only the shown list, never this one.
     */
    private List<BrandBean> mBackBrands;
    MyFilter mFilter;

    public List<BrandBean> getBrands() {
        return mBrands;
    }

    public void setBrands(List<BrandBean> brands) {
        mBrands = brands;
    }

    public BrandSelectAdapter(List<BrandBean> brands, Context context) {
        mBrands = brands;
        mBackBrands = brands;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Redraws at once so highlights update, but the shown list changes only after a filter pass.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBrands.size();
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
        BrandBean bean = mBrands.get(i);
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.brand_select_list, null);
            viewHolder = new ViewHolder();
            viewHolder.mBrandName = view.findViewById(R.id.tv_brand_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String brand = bean.getBrand();
        // The name is split into the text before, inside and after the first occurrence of the
        // keyword, and the middle part is wrapped in a font tag for Html.fromHtml to color. For
        // example, ABCD with keyword BC becomes A<font color=#009587>BC</font>D; later occurrences
        // stay plain.
        if (bean != null && brand.contains(mKeyword)) {
            int index = brand.indexOf(mKeyword);
            int length = mKeyword.length();
            String str = bean.getBrand().substring(0,index)+"<font color=#009587>"+brand.substring(index,index+length)+"</font>"+brand.substring(index+length,brand.length());
            Spanned span = Html.fromHtml(str);
            viewHolder.mBrandName.setText(span);
        } else {
            viewHolder.mBrandName.setText(brand);
        }
        return view;
    }

    private class ViewHolder {
        private TextView mBrandName;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            List<BrandBean> brands;
            // An empty keyword returns the backing list itself, so all brands show again.
            if (TextUtils.isEmpty(mKeyword)) {
                brands = mBackBrands;
            } else {
                brands = new ArrayList<>();
                for (BrandBean bean : mBackBrands) {
                    if (bean.getBrand().contains(mKeyword)) {
                        brands.add(bean);
                    }
                }
            }
            results.values = brands;
            results.count = brands.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            mBrands = (List<BrandBean>) filterResults.values;
            // A non-empty result redraws the rows, while an empty one invalidates the data set.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
