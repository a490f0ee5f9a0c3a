/*
 * Supplies search keyword rows to a list widget and reuses row views through the view tag, so rows
 * are not inflated and searched again.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.KeywordBean;

import java.util.List;

/**
 * 搜索关键词列表
 */
public class SearchHistoryAdapter extends android.widget.BaseAdapter {

    /**
     * Must be non-null; count and item lookups read it directly.
     */
    private List<KeywordBean> mKeywords;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SearchHistoryAdapter(List<KeywordBean> mKeywords, Context mContext) {
        this.mKeywords = mKeywords;
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mKeywords.size();
    }

    @Override
    public Object getItem(int i) {
        return mKeywords.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        KeywordBean keyword = mKeywords.get(i);

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder stored as the tag; later calls read the holder back instead of searching for the
        // view again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.search_history_list, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvKeywords = (TextView) convertView.findViewById(R.id.keyword);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mTvKeywords.setText(keyword.getKeyword());
        return convertView;
    }

    private class ViewHolder {

        private TextView mTvKeywords;
    }
}
