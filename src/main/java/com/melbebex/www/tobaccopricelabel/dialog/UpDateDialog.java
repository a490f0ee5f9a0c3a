/*
 * Shows a full-screen update prompt built from release values in its arguments, and on confirm
 * hands the download to UpdateAppUtils. onCreateView inflates and binds the layout, fills in the
 * version name and release notes, and wires both buttons. onStart sizes the window, and
 * onDestroyView clears the bindings.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;

import util.UpdateAppUtils;

public class UpDateDialog extends AppCompatDialogFragment {

    @InjectView(R.id.cancel_btn)
    Button cancelBtn;
    @InjectView(R.id.confirm_btn)
    Button confirmBtn;
    @InjectView(R.id.tv_version_code)
    TextView tvVersionCode;
    @InjectView(R.id.tv_update_content)
    TextView tvUpdateContent;
    @InjectView(R.id.tv_version_size)
    TextView tvVersionSize;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_dialog, container, false);
        ButterKnife.inject(this, view);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reads the keys "download", "serverVersionName", "version" and "releaseDescription" from
        // arguments that the caller must supply.
        Bundle arguments = getArguments();
        final String downUrl = arguments.getString("download");
        final String serverVersionName =arguments.getString("serverVersionName");
        final String serverVersionCode = arguments.getString("version");
        String content = arguments.getString("releaseDescription");
        // The name is shown with a V prefix, so "2.1.0" becomes "V2.1.0".
        tvVersionCode.setText("V" + serverVersionName);
        tvUpdateContent.setText(content);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the update starts. "version" must be a decimal integer
                // string such as "12", which Integer.parseInt turns into the version code 12.
                dismiss();
                UpdateAppUtils.from(getActivity())
                        .serverVersionCode(Integer.parseInt(serverVersionCode))
                        .serverVersionName(serverVersionName)
                        .apkPath(downUrl)
                        .update();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // Same window setup as PromptDialog: a transparent background and a window that fills the
        // screen.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_transparent);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five bound view fields once the view is destroyed.
        ButterKnife.reset(this);
    }

    private void update(String downUrl, int version, String versionName, String content) {
    }
}
