/*
 * Shows ProductOther items in a RecyclerView and passes row actions to an OnPrintListener by
 * adapter position. The print button on each row asks the listener to show its dialog. A tap
 * anywhere else on the row flips the row's checkbox and reports the new state to the listener as
 * an add or a remove. The list reference is shared with the caller and is swapped as a whole
 * through reSetData.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.adapter.viewholder.ProductVH;
import com.melbebex.www.tobaccopricelabel.bean.ProductOther;
import com.melbebex.www.tobaccopricelabel.utils.OnPrintListener;

import java.util.List;

public class OtherProductAdapter extends RecyclerView.Adapter<ProductVH> {

    private Context mContext;
    /**
     * Must be non-null once the adapter is attached, since getItemCount reads its size directly.
     */
    private List<ProductOther> mData;
    private OnPrintListener onPrintListener;

    public OtherProductAdapter(Context context, List<ProductOther> data, OnPrintListener onPrintListener) {
        mContext = context;
        mData = data;
        this.onPrintListener = onPrintListener;
    }

    /**
     * Replaces the list reference and redraws every row; no per-item change events are sent.
     */
    public void reSetData(List<ProductOther> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductVH(LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductVH holder, final int position) {

        holder.setData(mData.get(position));
        // 绑定标签打印事件
        holder.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrintListener.onShowDialog(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is toggled first so that isChecked below reports the state after
                // the tap, e.g. an unchecked row becomes checked and onAddStay fires.
                holder.cbSelect.toggle();
                if (holder.cbSelect.isChecked()) {
                    onPrintListener.onAddStay(position);
                } else {
                    onPrintListener.onDelStay(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



}
