/*
 * Lists Excel file entries by file name in a ListView. The single TextView of each item_excel row
 * is stored directly as the view tag, so a recycled row needs no holder class.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.SaasExcelBean;

import java.util.List;

public class ExcelAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<SaasExcelBean> mData;

    public ExcelAdapter(Context context,List<SaasExcelBean> data){
        mContext = context;
        mData = data;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Narrows BaseAdapter's Object return type to the bean type, so callers need no cast.
     */
    @Override
    public SaasExcelBean getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView tvName;
        if (view==null){
            // Inflated with the parent to get its layout params but left unattached, since the
            // list adds the row itself.
            view= LayoutInflater.from(mContext).inflate(R.layout.item_excel,viewGroup,false);
            tvName = view.findViewById(R.id.tv_name);
            view.setTag(tvName);
        }else {
            tvName = (TextView) view.getTag();
        }
        tvName.setText(mData.get(i).getFile_name());
        return view;
    }
}
