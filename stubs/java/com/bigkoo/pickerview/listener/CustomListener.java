// Small working replacement for the picker library's CustomListener: the caller finds its own
// views (submit/cancel buttons, title) in the picker's inflated custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
