package com.melbebex.www.tobaccopricelabel.utils;

public interface OnPrintListener {
    void onShowDialog(int position);
    void onDleStay(int position);
    void onAddStay(int position);
}
