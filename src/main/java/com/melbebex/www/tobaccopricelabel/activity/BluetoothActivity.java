/*
 * Builds a list of supported printers from two sources: bonded devices, added at start with state
 * 2, and devices found by discovery, added with state 0. addDevice filters them through
 * PrintUtils.isSupport and keeps one row per address. A tap clears any connected mark, tries
 * PrintUtils.openPrinter, and on success marks and saves that device; the status line is then
 * redrawn. The discovery receiver is registered in initEvent and unregistered in onDestroy.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.adapter.BlueListAdapter;
import com.melbebex.www.tobaccopricelabel.bean.BlueDevice;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;

import java.util.ArrayList;

import zuo.biao.library.base.BaseActivity;

/**
 * Lists the bonded printers and those a search finds; a tap opens that printer through
 * PrintUtils and saves it as the current one. Type 1 shows a delete view on every row.
 */
public class BluetoothActivity extends BaseActivity implements AdapterView.OnItemClickListener, BlueListAdapter.IDialogControl {

    private TextView mTvState;
    private ListView mListView;
    /**
     * The adapter holds this same list, so every change to it is followed by notifyDataSetChanged
     * (844, 931, 938).
     */
    private ArrayList<BlueDevice> mDevices = new ArrayList<>();
    private BlueListAdapter mAdapter;

    /**
     * Runs once for each device that discovery finds. Bonded devices were added first, so a bonded
     * printer found again keeps its state 2, because addDevice drops duplicate addresses.
     */
    private final BroadcastReceiver mFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE), 0);
            mAdapter.notifyDataSetChanged();
        }
    };

    public static Intent createIntent(Context context) {
        // Type 0 is the list without delete views.
        return createIntent(context, 0);
    }

    public static Intent createIntent(Context context, int type) {
        return new Intent(context, BluetoothActivity.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        mTvState = findViewById(R.id.tv_state);
        mListView = findViewById(R.id.list_view);
    }

    @Override
    public void initData() {
        // The type extra sets the row style, and this activity receives the adapter's delete
        // requests through getPosition.
        mAdapter = new BlueListAdapter(mDevices, context, getIntent().getIntExtra("type", 0), this);
        mListView.setAdapter(mAdapter);
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            addDevice(device, 2);
        }
        showState();
    }

    @Override
    public void initEvent() {
        mListView.setOnItemClickListener(this);
        // The receiver is registered only after the adapter exists, because onReceive calls
        // mAdapter.
        registerReceiver(mFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Found devices reach the list only through mFoundReceiver.
                BluetoothAdapter.getDefaultAdapter().startDiscovery();
            }
        });
    }

    /**
     * Adds a printer the app can drive, once per address. The saved printer shows as connected
     * while it is open.
     */
    private void addDevice(BluetoothDevice device, int state) {
        if (PrintUtils.isSupport(device.getName()) == 0) {
            return;
        }
        for (BlueDevice blueDevice : mDevices) {
            if (blueDevice.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        BlueDevice blueDevice = new BlueDevice();
        blueDevice.setName(device.getName());
        blueDevice.setAddress(device.getAddress());
        // The connected state replaces the given state when a printer is open and this device's
        // name matches the open printer's name. The match is by name, not address.
        blueDevice.setState(PrintUtils.isPrinterConnected() && device.getName().equals(PrintUtils.getPrinterName()) ? Constant.BLUETOOTH_CONNECTED : state);
        mDevices.add(blueDevice);
    }

    private void showState() {
        mTvState.setText(PrintUtils.isPrinterConnected() ? getString(R.string.connected) + "：" + PrintUtils.getPrinterName() : getString(R.string.default_device_state));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BlueDevice device = mDevices.get(position);
        // Any row marked connected is reset to 2 before the new attempt, so if the attempt fails,
        // no row shows as connected.
        for (BlueDevice blueDevice : mDevices) {
            if (blueDevice.getState() == Constant.BLUETOOTH_CONNECTED) {
                blueDevice.setState(2);
            }
        }
        if (PrintUtils.openPrinter(device.getName(), device.getAddress())) {
            device.setState(Constant.BLUETOOTH_CONNECTED);
            // Only a successful open saves the device through SharedPreferencesUtils.
            SharedPreferencesUtils.writeShare(device, context);
        } else {
            showShortToast("连接失败");
        }
        mAdapter.notifyDataSetChanged();
        showState();
    }

    @Override
    public void getPosition(int posi) {
        // Only the row is removed. A device that is still bonded comes back the next time the
        // activity is created.
        mDevices.remove(posi);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initEvent.
        unregisterReceiver(mFoundReceiver);
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
