/*
 * Builds and shows a list-choice dialog: a ListView fed by ExcelAdapter over the given
 * SaasExcelBean list, with the caller's click listener, inside an AlertDialog.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melbebex.www.tobaccopricelabel.adapter.ExcelAdapter;
import com.melbebex.www.tobaccopricelabel.bean.SaasExcelBean;

import java.util.List;

/**
 * 弹框工具
 */
public class DialogUtils {

    /**
     * 显示 Excel 文件列表弹框，点击某行交给 listener
     */
    public static Dialog createExcelListDialog(Context context, List<SaasExcelBean> list, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ExcelAdapter(context, list));
        listView.setOnItemClickListener(listener);
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择商品列表")
                .setView(listView)
                .create();
        // The dialog is already showing when returned. Row clicks do not close it, so the caller
        // keeps this reference to dismiss it.
        dialog.show();
        return dialog;
    }
}
