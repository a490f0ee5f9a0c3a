// Small working replacement for the picker library's OnOptionsSelectListener: receives the
// selected positions of the option wheels when the picker returns its data.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
