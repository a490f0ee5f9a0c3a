/*
 * Shows a full-screen confirm dialog for leaving the current screen. Cancel only closes it.
 * Confirm opens the login screen, closes this dialog and its hosting activity, then posts an exit
 * MessageEvent on the default EventBus for any registered subscriber.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.activity.LoginActivity;
import com.melbebex.www.tobaccopricelabel.application.MyApplication;
import com.melbebex.www.tobaccopricelabel.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class ExitDialog extends AppCompatDialogFragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exit_dialog,container,false);

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login screen is started before the host activity is finished, so the launch
                // still comes from a live activity.
                startActivity(LoginActivity.createIntent(MyApplication.getInstance()));
                dismiss();
                getActivity().finish();
                // The event carries the exit string resource as its first value and an empty
                // string as its second, and is posted after the activity has been told to finish.
                EventBus.getDefault().post(new MessageEvent(MyApplication.getInstance().getString(R.string.exit), ""));
            }
        });

        return view;
    }

    //Dialog宽高
    @Override
    public void onStart() {
        // The dialog and its window already exist once onStart is reached, so the background and
        // size are set here rather than in onCreateView.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_transparent);
        // MATCH_PARENT in both directions makes the dialog window cover the whole screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        super.onStart();
    }
}
