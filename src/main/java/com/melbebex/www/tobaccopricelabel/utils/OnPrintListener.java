/*
 * Callbacks keyed by list position for dialog display and adding or removing entries.
 */
package com.melbebex.www.tobaccopricelabel.utils;

public interface OnPrintListener {
    void onShowDialog(int position);
    void onDelStay(int position);
    void onAddStay(int position);
}
