/*
 * Screen where the user chooses how price labels are printed: an optional copy count and optional
 * extra fields (price clerk, year, pricing unit). Each section is shown only while its checkbox is
 * ticked. onCreate binds the views; initView restores the stored user, requests that user's info
 * and fills the year and unit lists; initEvent wires the checkboxes, pickers, copy-count watcher
 * and save button. Saving runs checkInput, which gathers the texts and decides whether
 * doPrintConfiguration may upload them, then refetches user info on success. getUserInfo publishes
 * the server's print configuration in MainActivity.mPrintConfigBean and prefills the form from it.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.bean.UserInfo;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

public class PrintConfigurationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Values read from the form by checkInput and passed to upPrintConfiguration; mUnit holds the
     * code "1", "2" or "3" rather than the unit word.
     */
    private String mYear;
    private String mUnit;
    private String mPricePart;
    private String mCopiesNumber;
    /**
     * Flags sent to the server as "1" or "0" strings. onCheckedChanged and getUserInfo's prefill
     * keep them in step with ckCopiesh and ckPrintFieldValue.
     */
    private String mDefaultCopiesh = "0";
    private String mDefaultFieldValue = "0";
    /**
     * User id as text, taken from the stored user in initView and used by getUserInfo; it stays
     * null when no user is stored.
     */
    private String id;
    private User user;
    private UserInfo userInfo;

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.et_copies_number)
    EditText etCopiesNumber;
    @InjectView(R.id.et_price_part)
    EditText etPricePart;
    @InjectView(R.id.tv_year_choice)
    TextView tvYearChoice;
    @InjectView(R.id.tv_charge_unit_choice)
    TextView tvChargeUnitChoice;
    @InjectView(R.id.btn_save)
    Button btnSave;
    @InjectView(R.id.rl_copies_number)
    RelativeLayout rlCopiesNumber;
    @InjectView(R.id.rl_price_part)
    RelativeLayout rlPricePart;
    @InjectView(R.id.ll_year)
    RelativeLayout llYear;
    @InjectView(R.id.ll_charge_unit)
    RelativeLayout llChargeUnit;
    @InjectView(R.id.ck_copiesh)
    CheckBox ckCopiesh;
    @InjectView(R.id.ck_print_field_value)
    CheckBox ckPrintFieldValue;


    private OptionsPickerView mOptionsPickerView;
    ArrayList<String> mSelectSaleUnits;//计价单位（盒、包、条）
    /**
     * Year strings offered by the year picker, filled by initView.
     */
    ArrayList<String> mYears;
    /**
     * Selects which list the shared picker shows: 0 for years, 1 for pricing units. It must be set
     * before initPickView, because the picker's title, selection callback and preselection all
     * read it.
     */
    private int mSelectType;
    /**
     * Last copy count parsed from etCopiesNumber by its text watcher.
     */
    private int mPrintNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_configuration);
        // Injection must come before initView and initEvent, which use the bound views
        // immediately.
        ButterKnife.inject(this);
        initData();
        initView();
        initEvent();
    }


    @Override
    public void initView() {
        // The user is restored from shared preferences. If the stored text is blank or does not
        // parse to a User, id stays unset and no user info is requested.
        String userData = SharedPreferencesUtils.readUserShare(context);
        if (StringUtil.isNotEmpty(userData, true)) {
            user = (User) HttpRequestUtil.httpJsonToModel(userData, User.class, context);
            if (user != null) {
                id = user.getId() + "";
                getUserInfo();
            }
        }

        mToolbarTitle.setText("打印配置");
        mYears = new ArrayList<>();
        mSelectSaleUnits = new ArrayList<>();
        // All optional sections start hidden; onCheckedChanged or the prefill in getUserInfo
        // reveals them.
        rlCopiesNumber.setVisibility(View.GONE);
        rlPricePart.setVisibility(View.GONE);
        llYear.setVisibility(View.GONE);
        llChargeUnit.setVisibility(View.GONE);
        mSelectSaleUnits.add("盒");
        mSelectSaleUnits.add("包");
        mSelectSaleUnits.add("条");
        // Builds 101 consecutive year strings starting at 2000, so index k holds 2000 + k and
        // index 100 is the last.
        int i = 2000;
        for (int j = 0; j < 101; j++) {
            mYears.add(String.valueOf(i));
            i++;
        }
    }


    @Override
    public void initEvent() {
        // The activity itself handles both checkboxes in onCheckedChanged.
        ckCopiesh.setOnCheckedChangeListener(this);
        ckPrintFieldValue.setOnCheckedChangeListener(this);
        mToolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintConfigurationActivity.this.finish();
            }
        });

        tvChargeUnitChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(PrintConfigurationActivity.this.context, tvChargeUnitChoice);
                // The picker is rebuilt on every tap, so its title and data match the list chosen
                // here.
                mSelectType = 1;
                initPickView(mSelectSaleUnits);
                mOptionsPickerView.show();
            }
        });

        tvYearChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideInput(PrintConfigurationActivity.this.context, tvYearChoice);
                mSelectType = 0;
                initPickView(mYears);
                mOptionsPickerView.show();

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInput();
            }
        });

        etCopiesNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the copy count within 1 to 50. For example, typing "12" stays, while "51"
                // or "0" makes the watcher empty the field.
                String printNumber = s.toString();
                try {
                    mPrintNumber = Integer.parseInt(printNumber);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if ((mPrintNumber > 50 || mPrintNumber <= 0)) {
                    s.clear();
                }
            }
        });

    }

    /**
     * Builds a fresh picker over datas. Selecting row options1 copies the matching entry of mYears
     * or mSelectSaleUnits into its TextView, chosen by mSelectType, so datas must be the list that
     * mSelectType points at.
     */
    private void initPickView(List<String> datas) {
        mOptionsPickerView = new OptionsPickerBuilder(PrintConfigurationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                if (mSelectType == 0) {
                    tvYearChoice.setText(mYears.get(options1));
                } else {
                    tvChargeUnitChoice.setText(mSelectSaleUnits.get(options1));
                }

            }
        })
                .setLayoutRes(R.layout.pickview_custom_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel buttons. Confirm
                        // calls returnData, which delivers the current selection to
                        // onOptionsSelect above, then closes the picker; cancel only closes it.
                        final Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
                        Button cancel = (Button) v.findViewById(R.id.btn_cancel);
                        TextView mTitle = (TextView) v.findViewById(R.id.tv_title);

                        if (mSelectType == 0) {
                            mTitle.setText("选择年份");

                        } else {
                            mTitle.setText("选择计价单位");
                        }
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOptionsPickerView.returnData();
                                mOptionsPickerView.dismiss();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOptionsPickerView.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();


        mOptionsPickerView.setPicker(datas);

        // Years open preselected at index 18, the entry 18 after the list's first year; units open
        // at the picker's default row.
        if (mSelectType == 0)
            mOptionsPickerView.setSelectOptions(18);

    }

    /**
     * 隐藏键盘
     */
    private void hideInput(Context context, View v) {
        // Uses the given view's window token, so that view must be attached to a window for the
        // keyboard to be hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Starts this screen from any context with no extras; the screen takes all its state from
     * preferences and the server.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PrintConfigurationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initData() {

    }

    /**
     * Mirrors each checkbox into its "1" or "0" flag and shows or hides the matching section. The
     * flags, not the visibility, are what doPrintConfiguration sends.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.ck_copiesh) {
            if (isChecked) {
                mDefaultCopiesh = "1";
                rlCopiesNumber.setVisibility(View.VISIBLE);
            } else {
                mDefaultCopiesh = "0";
                rlCopiesNumber.setVisibility(View.GONE);
            }

        }
        if (buttonView.getId() == R.id.ck_print_field_value) {
            if (isChecked) {
                mDefaultFieldValue = "1";
                rlPricePart.setVisibility(View.VISIBLE);
                llYear.setVisibility(View.VISIBLE);
                llChargeUnit.setVisibility(View.VISIBLE);
            } else {
                mDefaultFieldValue = "0";
                rlPricePart.setVisibility(View.GONE);
                llYear.setVisibility(View.GONE);
                llChargeUnit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads every input even when its section is hidden, so a hidden field keeps its earlier text
     * and is still uploaded.
     */
    private void checkInput() {
        mCopiesNumber = etCopiesNumber.getText().toString();
        mPricePart = etPricePart.getText().toString();
        mYear = tvYearChoice.getText().toString();
        String chargeUnit = tvChargeUnitChoice.getText().toString();
        // Maps the unit word to its code: 盒 to "1", 包 to "2", anything else to "3". With no unit
        // chosen, mUnit keeps its earlier value, which is null before any save.
        if (StringUtil.isNotEmpty(chargeUnit, true)) {
            if ("盒".equals(tvChargeUnitChoice.getText().toString())) {
                mUnit = "1";
            } else if ("包".equals(tvChargeUnitChoice.getText().toString())) {
                mUnit = "2";
            } else {
                mUnit = "3";
            }
        }


        // Validation depends on the two checkboxes. Copies alone needs a copy count; fields alone
        // need at least one of clerk, year or unit; both need the count and at least one field;
        // with neither ticked the save proceeds without checks. For example, both ticked with
        // count "3" and only a year chosen passes.
        if (ckCopiesh.isChecked() && !ckPrintFieldValue.isChecked()) {
            if (StringUtil.isNotEmpty(mCopiesNumber, true)) {
                doPrintConfiguration();
            } else {
                showShortToast("打印份数不能为空");
            }
        } else if (ckPrintFieldValue.isChecked() && !ckCopiesh.isChecked()) {
            if (StringUtil.isNotEmpty(mPricePart, true) || StringUtil.isNotEmpty(mYear, true) || StringUtil.isNotEmpty(mUnit, true)) {
                doPrintConfiguration();
            } else {
                showShortToast("物价员/年份/计价单位至少有一项必填");
            }
        } else if (ckPrintFieldValue.isChecked() && ckCopiesh.isChecked()) {
            if (StringUtil.isNotEmpty(mCopiesNumber, true)) {
                if (StringUtil.isNotEmpty(mPricePart, true) || StringUtil.isNotEmpty(mYear, true) || StringUtil.isNotEmpty(mUnit, true)) {
                    doPrintConfiguration();
                } else {
                    showShortToast("物价员/年份/计价单位至少有一项必填");
                }
            } else {
                showShortToast("打印份数不能为空");
            }
        } else {
            doPrintConfiguration();
        }
    }


    /**
     * 执行保存网络请求
     */
    private void doPrintConfiguration() {

        HttpRequestUtil.upPrintConfiguration(mCopiesNumber, mPricePart, mDefaultCopiesh, mDefaultFieldValue, mYear, mUnit, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {

                dismissProgressDialog();
                // A null response body is treated as a network failure and nothing else happens.
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }

                try {
                    Object data = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    // When the body does not parse to a model, the text after its first three
                    // characters is shown as the message, and the screen stays open.
                    if (data == null) {
                        showShortToast(resultJson.substring(3));
                        dismissProgressDialog();
                        return;
                    }

                    showShortToast("保存成功");
                    // After a successful save, user info is fetched again so that
                    // MainActivity.mPrintConfigBean and the cached user data follow the new
                    // settings, and then the screen closes.
                    getUserInfo();
                    PrintConfigurationActivity.this.finish();
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }

            }
        });
    }

    private void getUserInfo() {
        HttpRequestUtil.getUserInfo(id, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();

                // With no body or an unparsable one, the form keeps its defaults and nothing is
                // cached.
                if (resultJson == null) {
                    return;
                }

                try {

                    Object data = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (data == null) {
                        return;
                    }

                    userInfo = (UserInfo) HttpRequestUtil.httpJsonToModel(resultJson, UserInfo.class, context);
                    // The print configuration arrives as a JSON string nested inside the user info
                    // and is parsed a second time. The result is shared through MainActivity's
                    // static field.
                    MainActivity.mPrintConfigBean = (PrintConfigBean) HttpRequestUtil.httpJsonToModel(userInfo.getData().getPrint_config(), PrintConfigBean.class, context);
                    SharedPreferencesUtils.writeUserParticularShare(resultJson, PrintConfigurationActivity.this.context);
                    // The full user JSON is cached in preferences, with printConfigType stored as
                    // 3 beside it.
                    SharedPreferencesUtils.writeInt(PrintConfigurationActivity.this.context, "printConfigType", 3);

                    if (MainActivity.mPrintConfigBean != null) {
                        // The form is prefilled only when at least one of the two flags contains
                        // "1". Each such section is ticked and shown, and a saved value is copied
                        // in only when it is non-blank.
                        if ((MainActivity.mPrintConfigBean.getIs_print_count().contains("1") || MainActivity.mPrintConfigBean.getIs_field().contains("1"))) {

                            PrintConfigBean printConfigBean = MainActivity.mPrintConfigBean;
                            if (printConfigBean.getIs_print_count().contains("1")) {
                                mDefaultCopiesh = "1";
                                // setChecked also fires onCheckedChanged when the state changes,
                                // and that handler sets the same flag and visibility again.
                                ckCopiesh.setChecked(true);
                                rlCopiesNumber.setVisibility(View.VISIBLE);
                                if ((printConfigBean.getPrint_count() != null) && (!"".equals(printConfigBean.getPrint_count().trim()))) {
                                    etCopiesNumber.setText(printConfigBean.getPrint_count());
                                }
                            }
                            if (printConfigBean.getIs_field().contains("1")) {
                                mDefaultFieldValue = "1";
                                ckPrintFieldValue.setChecked(true);
                                rlPricePart.setVisibility(View.VISIBLE);
                                llYear.setVisibility(View.VISIBLE);
                                llChargeUnit.setVisibility(View.VISIBLE);
                                if ((printConfigBean.getPrice_clerk() != null) && (!"".equals(printConfigBean.getPrice_clerk().trim()))) {
                                    etPricePart.setText(printConfigBean.getPrice_clerk());
                                }
                                if ((printConfigBean.getGoods_date() != null) && (!"".equals(printConfigBean.getGoods_date().trim()))) {
                                    tvYearChoice.setText(printConfigBean.getGoods_date());
                                }
                                if (printConfigBean.getUnit() != null && (!"".equals(printConfigBean.getUnit().trim()))) {
                                    String unit = printConfigBean.getUnit();
                                    // Reverses checkInput's mapping: a code containing "1" shows
                                    // 盒, one containing "2" shows 包, and anything else shows 条.
                                    tvChargeUnitChoice.setText(unit.contains("1") ? "盒" : unit.contains("2") ? "包" : "条");
                                }
                            }

                        }

                    }

                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }


            }
        });

    }
}
