/*
 * Backs a ListView of Bluetooth devices held in a list passed in by the caller. getView reuses
 * rows through a holder stored in the view tag and shows each device's name and a state label. It
 * also wires each row's delete text to a click listener that reports the row index to the
 * IDialogControl callback. The delete text is made visible only when the adapter was built with
 * type 1.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.BlueDevice;
import com.melbebex.www.tobaccopricelabel.constant.Constant;

import java.util.ArrayList;

/**
 * 蓝牙状态适配器
 */

public class BlueListAdapter extends android.widget.BaseAdapter {

    private static final String TAG = "BlueListAdapter";
    private LayoutInflater mLayoutInflater;
    private ArrayList<BlueDevice> mDeviceList;
    private Context mContext;
    private IDialogControl mDialogControl;
    /**
     * Type 1 shows the delete control; other values leave it at the layout's own visibility.
     */
    private int mType =0;

    public BlueListAdapter(ArrayList<BlueDevice> list, Context context, int type, IDialogControl iDialogControl) {
        mDeviceList = list;
        mContext = context;
        mDialogControl = iDialogControl;
        mLayoutInflater = LayoutInflater.from(mContext);
        mType = type;
    }

    @Override
    public int getCount() {
        return mDeviceList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDeviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        BlueDevice device = mDeviceList.get(i);
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.bluetooth_view, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvBlueName = view.findViewById(R.id.tv_blue_name);
            viewHolder.mTvBlueState = view.findViewById(R.id.tv_blue_state);
            viewHolder.mTvBlueDelete = view.findViewById(R.id.tv_blue_delete);
            // Visibility is set only when a row is first inflated; recycled rows keep it, which
            // works because mType is set only in the constructor.
            if (mType == 1){
                viewHolder.mTvBlueDelete.setVisibility(View.VISIBLE);
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The listener is replaced on every bind, so a recycled row reports its current position,
        // not the one it was created for.
        viewHolder.mTvBlueDelete.setOnClickListener(new MyListen(i));
        viewHolder.mTvBlueName.setText(device.getName());
        // State 0 maps to the default label, 2 to bonded and Constant.BLUETOOTH_CONNECTED to
        // connected; any other state writes nothing, so a recycled row keeps its previous label.
        if (device.getState() == 0) {
            viewHolder.mTvBlueState.setText(mContext.getString(R.string.default_device_state));
        } else if (device.getState() == 2) {
            viewHolder.mTvBlueState.setText(mContext.getString(R.string.bonded));
        } else if (device.getState() == Constant.BLUETOOTH_CONNECTED) {
            viewHolder.mTvBlueState.setText(mContext.getString(R.string.connected));
        }
        return view;
    }

    private class ViewHolder {
        private TextView mTvBlueName;
        private TextView mTvBlueState;
        private TextView mTvBlueDelete;
    }

    private class MyListen implements View.OnClickListener {
        int position = 0;
        public MyListen(int i){
            position = i;
        }
        @Override
        public void onClick(View v) {
            mDialogControl.getPosition(position);
        }
    }

    /**
     * Implemented by the host to act on a delete click; getPosition receives the index of the
     * clicked row.
     */
    public interface IDialogControl{
        void getPosition(int posi);
    }

}
