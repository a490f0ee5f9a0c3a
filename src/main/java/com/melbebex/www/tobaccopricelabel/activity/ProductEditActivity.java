/*
 * Shows and edits one tobacco product's label data and sends the edits to the server. onCreate
 * injects the views. initData then reads the barcode and city ID from the intent extras and builds
 * the picker lists. initView asks SetProductUtil to fill a new Product for that barcode and city,
 * and its complete callback runs initInfo to copy the product's fields into the rows. Two click
 * handlers share one options picker and use mSelectType to tell it which list and title to use.
 * The submit button runs onProductEdit, which checks three required inputs, posts the form along
 * with fields copied from the loaded Product, and on a recognised reply sets a refresh flag and
 * closes the screen.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SetProductUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

/**
 * 商品编辑界面
 */
public class ProductEditActivity extends BaseActivity{

    /**
     * Each view field below is package-private so that ButterKnife.inject in onCreate can assign
     * it by its view ID. The EditText fields hold typed values, while sales unit and production
     * date are TextViews filled from the picker.
     */
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.tv_barcode)
    TextView tvBarcode;
    @InjectView(R.id.ll_barcode)
    LinearLayout llBarcode;
    @InjectView(R.id.tv_brand_name)
    TextView tvBrandName;
    @InjectView(R.id.ll_brand_name)
    LinearLayout llBrandName;
    @InjectView(R.id.tv_category_name)
    TextView tvCategoryName;
    @InjectView(R.id.ll_category_name)
    LinearLayout llCategoryName;
    @InjectView(R.id.tv_product_place)
    TextView tvProductPlace;
    @InjectView(R.id.ll_product_place)
    LinearLayout llProductPlace;
    @InjectView(R.id.tv_sales_unit)
    TextView tvSalesUnit;
    @InjectView(R.id.ll_sales_unit)
    LinearLayout llSalesUnit;
    @InjectView(R.id.tv_item_retail_price)
    EditText tvItemRetailPrice;
    @InjectView(R.id.ll_item_retail_price)
    LinearLayout llItemRetailPrice;
    @InjectView(R.id.tv_adjuster)
    EditText tvAdjuster;
    @InjectView(R.id.ll_adjuster)
    LinearLayout llAdjuster;
    @InjectView(R.id.tv_periods)
    EditText tvPeriods;
    @InjectView(R.id.ll_periods)
    LinearLayout llPeriods;
    @InjectView(R.id.tv_production_date)
    TextView tvProductionDate;
    @InjectView(R.id.ll_production_date)
    LinearLayout llProductionDate;
    @InjectView(R.id.tv_cigarette_type)
    TextView tvCigaretteType;
    @InjectView(R.id.ll_cigarette_type)
    LinearLayout llCigaretteType;
    @InjectView(R.id.tv_tar_amount)
    TextView tvTarAmount;
    @InjectView(R.id.ll_tar_amount)
    LinearLayout llTarAmount;
    @InjectView(R.id.tv_smoke_nicotine)
    TextView tvSmokeNicotine;
    @InjectView(R.id.ll_smoke_nicotine)
    LinearLayout llSmokeNicotine;
    @InjectView(R.id.tv_smoke_carbon_monoxide)
    TextView tvSmokeCarbonMonoxide;
    @InjectView(R.id.ll_description_name)
    LinearLayout llDescriptionName;
    @InjectView(R.id.tv_description_name)
    EditText tvDescriptionName;
    @InjectView(R.id.ll_smoke_carbon_monoxide)
    LinearLayout llSmokeCarbonMonoxide;
    @InjectView(R.id.tv_smoke_length)
    TextView tvSmokeLength;
    @InjectView(R.id.ll_smoke_length)
    LinearLayout llSmokeLength;
    @InjectView(R.id.tv_specs)
    EditText tvSpecs;
    @InjectView(R.id.ll_specs)
    LinearLayout llSpecs;
    @InjectView(R.id.ll_fieldone)
    LinearLayout llFieldone;
    @InjectView(R.id.ll_fieldtwo)
    LinearLayout llFieldtwo;
    @InjectView(R.id.ll_fieldthree)
    LinearLayout llFieldthree;
    @InjectView(R.id.tv_fieldone)
    EditText tvFieldone;
    @InjectView(R.id.tv_fieldtwo)
    EditText tvFieldtwo;
    @InjectView(R.id.tv_fieldthree)
    EditText tvFieldthree;
    @InjectView(R.id.btn_submit_print)
    Button btnSubmitPrint;

    /**
     * Holds the intent extras read in initData; only the barcode and cityId keys are used.
     */
    private Bundle mBundle;
    private String mBarcode;
    /**
     * mUnit is set only in onProductEdit, to "1", "2" or "3" from the chosen sales unit label.
     * mCityId comes from the extras and is passed on to SetProductUtil.
     */
    private String mUnit,mCityId;
    /**
     * Holds the 101 year strings built in initData. The picker's select listener indexes this list
     * directly with the chosen position.
     */
    ArrayList<String> mYears;
    /**
     * The three sales unit labels, in the same order as the codes 1, 2 and 3 that onProductEdit
     * and initInfo map them to.
     */
    private ArrayList<String> mSelectSaleUnits;

    /**
     * Rebuilt by initPickView on every picker click, so its title and listener follow the
     * mSelectType set just before.
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * Starts empty in initView and is filled by SetProductUtil. onProductEdit reads its id,
     * barcode, brand, name, tar, nicotine, carbon monoxide, type and origin and sends them
     * alongside the edited fields.
     */
    private Product mProduct;

    /**
     * 确认选择参数
     */
    private int mSelectType;

    /**
     * Order matters here. The views must be injected before any method touches them, and initData
     * must run before initView because initView passes mBarcode and mCityId to SetProductUtil.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_edit);
        ButterKnife.inject(this);
        initData();
        initView();
        initEvent();
    }

    /**启动这个Activity的Intent
     * @param context
     * @return
     */
    public static Intent createIntent(Context context) {
        // initData reads barcode and cityId from the intent extras, and only the three-argument
        // overload puts them there.
        return new Intent(context, ProductEditActivity.class);
    }

    /**
     * Stores barcode and cityId under the same keys that initData reads back.
     */
    public static Intent createIntent(Context context,String barcode,String cityId) {
        Intent intent=new Intent(context, ProductEditActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("barcode",barcode);
        bundle.putString("cityId",cityId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 设置控件是否显示
     * @param message 信息
     * @param layout 布局控件
     * @param textView 文本控件
     */
    private void isHidden(String message,ViewGroup layout,TextView textView){
            // Always makes the row visible and sets the text, whatever the message is. An empty
            // message leaves a visible row with blank text.
            layout.setVisibility(View.VISIBLE);
            textView.setText(message);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("商品详情");
        // SetProductUtil fills this Product and then calls complete. Only at that point does
        // initInfo read the product, so the rows stay unfilled until then.
        mProduct = new Product();
        SetProductUtil.setProduct(context,"",mBarcode,mCityId, mProduct, new SetProductUtil.Listener() {
            @Override
            public void complete() {
                initInfo();
            }
        });
    }

    @Override
    public void initData() {
        mBundle=getIntent().getExtras();
        mBarcode=mBundle.getString("barcode");
        mCityId=mBundle.getString("cityId");
        mYears=new ArrayList<>();
        // The label order here fixes the picker positions. The label at position 0 is the one
        // onProductEdit maps to "1", position 1 to "2", and position 2 to "3".
        mSelectSaleUnits=new ArrayList<>();
        mSelectSaleUnits.add("盒");
        mSelectSaleUnits.add("包");
        mSelectSaleUnits.add("条");
        // The loop adds 101 consecutive years, so the list runs from 2000 through 2100 and index i
        // holds 2000 + i.
        int year=2000;
        for (int i=0;i<101;i++){
            mYears.add(String.valueOf(year++));
        }
    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hides the keyboard, then sets mSelectType to 0 before building the picker, because both
        // the picker title and the select listener branch on that value.
        tvProductionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(context,tvProductionDate);
                mSelectType=0;
                initPickView(mYears);
                mOptionsPickerView.show();
            }
        });

        // Submitting only validates and sends. onProductEdit shows a toast for missing input and
        // closes the screen only on a recognised server reply.
        btnSubmitPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProductEdit();
            }
        });
        
        //设置计价单位
        tvSalesUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(context,tvSalesUnit);
                // Type 2 selects the sales unit list. Only types 0 and 2 are handled, so any other
                // value would make the picker's listener and title do nothing.
                mSelectType=2;
                initPickView(mSelectSaleUnits);
                mOptionsPickerView.show();
            }
        });
    }

    /**
     * Builds a new picker for the given list on each call. The listener ignores data and reads
     * mYears or mSelectSaleUnits according to mSelectType, so data must be the list that matches
     * the current type.
     */
    private void initPickView(List<String> data){
        mOptionsPickerView=new OptionsPickerBuilder(ProductEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen position indexes the list selected by mSelectType, not the list
                // passed to setPicker.
                if(mSelectType == 0)
                    tvProductionDate.setText(mYears.get(options1));
                else if(mSelectType == 2)
                    tvSalesUnit.setText(mSelectSaleUnits.get(options1));
            }
        }).setLayoutRes(R.layout.pickview_custom_option, new CustomListener() {
            @Override
            public void customLayout(View view) {
                final Button btnSubmit= (Button) view.findViewById(R.id.btn_submit);
                final Button btnCancel= (Button) view.findViewById(R.id.btn_cancel);
                final TextView tvTitle= (TextView) view.findViewById(R.id.tv_title);
                // The title is chosen from mSelectType, which must already hold the current type
                // when the picker is built.
                if(mSelectType == 0)
                    tvTitle.setText("选择年份");
                else if(mSelectType == 2)
                    tvTitle.setText("选择计价单位");

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData triggers the select listener with the current positions, so
                        // the text view is updated before dismiss closes the picker. Cancel only
                        // dismisses, leaving the text as it was.
                        mOptionsPickerView.returnData();
                        mOptionsPickerView.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOptionsPickerView.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        // For the year list, index 18 is preselected after setPicker. From the list built in
        // initData, that index holds 2000 + 18.
        mOptionsPickerView.setPicker(data);
        if(mSelectType == 0){
            mOptionsPickerView.setSelectOptions(18);
        }
    }

    /**
     * 隐藏输入法软键盘
     * @param context 上下文
     * @param view 关联的View控件
     */
    private void hideInput(Context context,View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag 0 asks to hide the keyboard with no extra conditions. The window token comes
        // from the clicked view.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 确认修改商品内容
     */
    private void onProductEdit(){
        //计价单位
        String salesUnit = tvSalesUnit.getText().toString().trim();
        // A non-empty label is turned into a unit code: the first label gives "1", the second
        // gives "2", and anything else, including the third label, gives "3". With an empty label,
        // mUnit keeps its earlier value, and the request below is not sent.
        if(StringUtil.isNotEmpty(salesUnit, true)) {
            if ("盒".equals(salesUnit)) {
                mUnit = "1";
            } else if ("包".equals(salesUnit)) {
                mUnit = "2";
            } else {
                mUnit = "3";
            }
        }

        //生产日期
        String productionDate = tvProductionDate.getText().toString().trim();
        //零售价
        String itemRetailPrice = tvItemRetailPrice.getText().toString().trim();
        //品名
        String descriptionName = tvDescriptionName.getText().toString().trim();
        //调价人
        String adjuster=tvAdjuster.getText().toString().trim().length()==0?"":tvAdjuster.getText().toString().trim();
        //规格
        String specs=tvSpecs.getText().toString().trim().length()==0?"":tvSpecs.getText().toString().trim();
        //期数
        String periods=tvPeriods.getText().toString().trim().length()==0?"":tvPeriods.getText().toString().trim();

        //预留字段
        String fieldOne=tvFieldone.getText().toString().trim().length()==0?"":tvFieldone.getText().toString().trim();
        // The reserved fields, like the adjuster, specs and periods above, are sent as trimmed
        // text, or "" when blank. None of them is validated.
        String fieldTwo=tvFieldtwo.getText().toString().trim().length()==0?"":tvFieldtwo.getText().toString().trim();
        String fieldThree=tvFieldthree.getText().toString().trim().length()==0?"":tvFieldthree.getText().toString().trim();

        //检查计价单位、零售价、品名是否正确
        if(StringUtil.isNotEmpty(salesUnit, true)){
             if(StringUtil.isNotEmpty(descriptionName, true)){
                 if(StringUtil.isNotEmpty(itemRetailPrice, true)){
                         // Numeric product fields become strings by concatenation with "". The
                         // edited values come from the form, while brand, name, tar, nicotine,
                         // carbon monoxide, type and origin come from the loaded Product.
                         HttpRequestUtil.upEditProductInfo(mProduct.getId() + "", mUnit, itemRetailPrice,
                                periods,productionDate, adjuster,
                                mProduct.getBar_code(), descriptionName, fieldOne,fieldTwo,fieldThree,
                                 mProduct.getBrand(), mProduct.getName(), mProduct.getTar() + "", mProduct.getNicotine() + "",
                                 mProduct.getCarbon_mon() + "", mProduct.getGoods_type() + "", specs, mProduct.getOrigin() + "", 0,
                                 new OnHttpResponseListener() {
                             @Override
                             public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                                 // The progress dialog is dismissed first on every reply. A null
                                 // result is then reported as a network error.
                                 dismissProgressDialog();
                                 if (resultJson == null) {
                                     showShortToast(getString(R.string.network_err));
                                 } else {
                                     try {
                                         // Any non-null model returned by httpJsonToModel counts
                                         // as success: the refreshData key is set to 3 in shared
                                         // preferences, and the screen closes.
                                         Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                                         if (object != null) {
                                             SharedPreferencesUtils.writeInt(context, "refreshData", 3);
                                             finish();
                                         } else {
                                             // Shows the response with its first three characters
                                             // dropped. A response shorter than three characters
                                             // throws here and lands in the catch below, which
                                             // shows the network error instead.
                                             showShortToast(resultJson.substring(3));
                                         }
                                     } catch (Exception e1) {
                                         // Any exception while parsing or showing the reply is
                                         // logged with an empty tag and reported to the user as a
                                         // network error.
                                         Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" +
                                                 e1.getMessage());
                                         showShortToast(getString(R.string.network_err));
                                     }
                                 }
                             }
                         });
                 }else {
                     showShortToast("零售价不能为空");
                 }
             }else{
                  showShortToast("品名不能为空");
             }
        }else {
            showShortToast("计价单位不能为空");
        }
    }

    /**
     * 初始化信息
     */
    private void initInfo(){
        // Each string field shows "" when it is null. isHidden makes its row visible either way,
        // so all these rows appear even for a product with no data.
        isHidden(mProduct.getBar_code()==null?"":mProduct.getBar_code(), llBarcode,tvBarcode);
        isHidden(mProduct.getBrand()==null?"":mProduct.getBrand(), llBrandName,tvBrandName);
        isHidden(mProduct.getName()==null?"":mProduct.getName(), llCategoryName, tvCategoryName);
        isHidden(mProduct.getGoods_name()==null?"":mProduct.getGoods_name(), llDescriptionName, tvDescriptionName);
        isHidden(mProduct.getOrigin_name()==null?"":mProduct.getOrigin_name(), llProductPlace, tvProductPlace);
        isHidden(mProduct.getField1()==null?"":mProduct.getField1(), llFieldone, tvFieldone);
        isHidden(mProduct.getField2()==null?"":mProduct.getField2(), llFieldtwo, tvFieldtwo);
        isHidden(mProduct.getField3()==null?"":mProduct.getField3(), llFieldthree, tvFieldthree);

        // An exception here skips the rest of this block. A failure reading the unit leaves both
        // the sales unit and price rows unfilled, while a failure formatting the price leaves only
        // the price row unfilled. In both cases initInfo carries on with the remaining fields.
        try {
            String salesUnit="";
            // Unit codes 1 to 3 map to the three labels that onProductEdit reads back. Any other
            // code, such as 0, shows the second label, so submitting without changing it sends
            // "2".
            switch (mProduct.getUnit()) {
                case 1:
                    salesUnit = "盒";
                    break;
                case 2:
                    salesUnit = "包";
                    break;
                case 3:
                    salesUnit = "条";
                    break;
                default:
                    salesUnit = "包";
                    break;
            }
            isHidden(salesUnit, llSalesUnit,tvSalesUnit);
            // Formats the price with exactly two decimals, so 12.5 becomes "12.50" and 7 becomes
            // "7.00". Values with more places are rounded by DecimalFormat's default rounding.
            isHidden( new DecimalFormat("0.00").format(mProduct.getPrice()), llItemRetailPrice,tvItemRetailPrice);
        }catch (Exception e){
            e.printStackTrace();
        }
        isHidden(mProduct.getPrice_clerk()==null?"":mProduct.getPrice_clerk(), llAdjuster,tvAdjuster);
        // The periods number is shown in its string form, or as "" when the value is missing.
        isHidden(mProduct.getPeriods_num()==null?"":String.valueOf(mProduct.getPeriods_num()), llPeriods,tvPeriods);
        // A goods date of 0 shows an empty field. Any other value is shown as the raw number, with
        // no date formatting.
        long date=mProduct.getGoods_date();
        isHidden(date==0?"":String.valueOf(date),llProductionDate, tvProductionDate);
        String cigaretteType="";
        // Goods type codes 1 to 6 map to six cigarette type labels. Any other code leaves the
        // label empty, though the row is still shown.
        switch (mProduct.getGoods_type()){
            case 1:
                cigaretteType= "烤烟型";
                break;
            case 2:
                cigaretteType= "混合型";
                break;
            case 3:
                cigaretteType= "香料型";
                break;
            case 4:
                cigaretteType= "晒烟型";
                break;
            case 5:
                cigaretteType= "雪茄型";
                break;
            case 6:
                cigaretteType= "外香型";
                break;
        }
        isHidden(cigaretteType,llCigaretteType, tvCigaretteType);
        // Tar, nicotine, carbon monoxide and smoke length show blank when the value is zero or
        // equals the no-data constant. Otherwise they show the value followed by "mg", or by "mm"
        // for smoke length. Nicotine is held as a string and is parsed to a number only for the
        // zero check.
        isHidden(mProduct.getTar()==0||Constant.PRODUCT_INFO_NO_DATA.equals(mProduct.getTar())
                ?"":mProduct.getTar()+"mg", llTarAmount,tvTarAmount);
        isHidden(Double.parseDouble(mProduct.getNicotine()) ==0||Constant.PRODUCT_INFO_NO_DATA.equals(mProduct.getNicotine())
                ?"":mProduct.getNicotine()+"mg", llSmokeNicotine,tvSmokeNicotine);
        isHidden(mProduct.getCarbon_mon()==0||Constant.PRODUCT_INFO_NO_DATA.equals(mProduct.getCarbon_mon())
                ?"":mProduct.getCarbon_mon()+"mg", llSmokeCarbonMonoxide,tvSmokeCarbonMonoxide);
        isHidden(mProduct.getSmoke_len()==0||Constant.PRODUCT_INFO_NO_DATA.equals(mProduct.getSmoke_len())
                ?"":mProduct.getSmoke_len()+"mm", llSmokeLength,tvSmokeLength);
        // The standard field fills the specs EditText, which onProductEdit sends back as specs.
        isHidden(mProduct.getStandard()==null?"":mProduct.getStandard(), llSpecs,tvSpecs);
    }

    /**
     * Supplies this activity wherever BaseActivity asks for one.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
