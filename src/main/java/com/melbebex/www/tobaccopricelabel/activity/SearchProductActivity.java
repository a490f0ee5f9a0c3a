/*
 * Lets the user type, scan or pick a search keyword, and hands it back to the calling screen as a
 * result. Past keywords are read once from shared preferences as a JSON array into mKeywords and
 * shown through SearchHistoryAdapter. The keyboard search action and the tvSearch button append a
 * new non-blank keyword and write the whole list back as JSON. Every exit, including back, puts
 * the trimmed text or the picked keyword under RESULT_KEYWORD_STRING with result code 2, then
 * finishes. A scan only fills the edit box, through onActivityResult.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.adapter.SearchHistoryAdapter;
import com.melbebex.www.tobaccopricelabel.bean.KeywordBean;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.view.ScanEditTextView;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

public class SearchProductActivity extends BaseActivity {

    public static final String RESULT_KEYWORD_STRING = "RESULT_KEYWORD_STRING";

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.search_edit)
    ScanEditTextView searchEdit;
    @InjectView(R.id.clear_history_button)
    ImageButton clearHistoryButton;
    @InjectView(R.id.clear_history)
    RelativeLayout clearHistory;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    private String mBarCode;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    String mKeywordsJson;
    /**
     * mKeywords backs the history list and is what gets saved. mKeywordsNoRepeat holds only the
     * keyword strings loaded at start, and it is the list checked to avoid saving a duplicate.
     */
    private List<KeywordBean> mKeywords;
    private List<String> mKeywordsNoRepeat;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // setContentView must come before ButterKnife.inject, and inject before initView, because
        // initView calls setAdapter on the injected listView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.inject(this);
        initView();
        initEvent();
        initData();

    }

    /**
     * Only builds the Intent; the caller receives the code-2 result only if it starts this Intent
     * for a result.
     */
    public static Intent actionStart(Context context) {
        return new Intent(context, SearchProductActivity.class);
    }

    @Override
    public void initView() {
        mKeywords = new ArrayList<>();
        mKeywordsNoRepeat = new ArrayList<>();
        mKeywordsJson = "";
        mKeywordsJson = SharedPreferencesUtils.readKeywordsShare(context);
        // Blank or absent stored JSON leaves mKeywords as the empty list created above. For a
        // stored array with keywords a and b, both lists end up holding a and b in that order.
        if (StringUtil.isNotEmpty(mKeywordsJson, true)) {
            mKeywords = JSON.parseArray(mKeywordsJson, KeywordBean.class);
            for (int i = 0; i < mKeywords.size(); i++) {
                mKeywordsNoRepeat.add(mKeywords.get(i).getKeyword());
            }
        }
        mSearchHistoryAdapter = new SearchHistoryAdapter(mKeywords, context);
        listView.setAdapter(mSearchHistoryAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBarCode = searchEdit.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEYWORD_STRING, mBarCode);
                setResult(2, intent);
                finish();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the widget apply its default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mBarCode = searchEdit.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_KEYWORD_STRING, mBarCode);
                    setResult(2, intent);
                    // A keyword is saved only when it is non-blank and not among those loaded at
                    // start. The whole list is serialized and replaces the stored value. Because
                    // the activity finishes right after, each instance adds at most one keyword.
                    if (StringUtil.isNotEmpty(mBarCode, true)
                            && !mKeywordsNoRepeat.contains(mBarCode)) {
                        mKeywords.add(new KeywordBean(mBarCode));
                        SharedPreferencesUtils.writeKeywordsShare(context,
                                JSON.toJSONString(mKeywords));
                    }
                    finish();
                    return true;
                }
                return false;
            }
        });
        searchEdit.setScanListener(new ScanEditTextView.ScanListener() {
            @Override
            public void getScanData(View view) {
                // Request code 0 is not checked on return; onActivityResult treats any RESULT_OK
                // as a scan.
                startActivityForResult(ScanActivity.createIntent(context), 0);
            }

            @Override
            public void getSearchData(View view) {

            }
        });
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the in-memory lists and the stored value together, so the next launch
                // also shows no history.
                mKeywords.clear();
                mKeywordsNoRepeat.clear();
                mKeywordsJson = "";
                SharedPreferencesUtils.clearKeywordsShare(context);
                mSearchHistoryAdapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes mKeywords directly, which matches the rows only while
                // the adapter shows that same list in the same order.
                mBarCode = mKeywords.get(i).getKeyword();
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEYWORD_STRING, mBarCode);
                setResult(2, intent);
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBarCode = searchEdit.getText().toString().trim();
                Intent intent = new Intent();
                if (StringUtil.isNotEmpty(mBarCode, true)
                        && !mKeywordsNoRepeat.contains(mBarCode)) {
                    mKeywords.add(new KeywordBean(mBarCode));
                    SharedPreferencesUtils.writeKeywordsShare(context,
                            JSON.toJSONString(mKeywords));
                }
                intent.putExtra(RESULT_KEYWORD_STRING, mBarCode);
                setResult(2, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply must carry extras; otherwise getExtras().getString fails. Only the
        // text box is filled, so a scanned code reaches history only if the user then presses
        // search.
        if (resultCode == Activity.RESULT_OK) {
            mBarCode = data.getExtras().getString("RESULT_QRCODE_STRING");
            searchEdit.setText(mBarCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns whatever is typed, even if it is empty, without saving it to history.
        // Returning true keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            mBarCode = searchEdit.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEYWORD_STRING, mBarCode);
            setResult(2, intent);
            finish();
            return true;
        } else return super.onKeyDown(keyCode, event);

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
