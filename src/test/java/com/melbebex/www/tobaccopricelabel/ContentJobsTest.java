/*
 * Drives the 丽江市 home through its content screens against the in-process server. Each test logs in
 * through home(), taps a home tile, opens the started screen with next or waitForNext, and polls
 * with waitUntil until network replies have filled lists, readers or toasts. Server state is
 * seeded or emptied through the inherited server field before home() runs, so the app's first
 * request already sees it. The helpers at the end turn RecyclerView rows, TextViews, WebView loads
 * and toasts into values or conditions for the assertions.
 */
package com.melbebex.www.tobaccopricelabel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melbebex.www.tobaccopricelabel.activity.ArticleListActivity;
import com.melbebex.www.tobaccopricelabel.activity.CommitFeedbackActivity;
import com.melbebex.www.tobaccopricelabel.activity.ExcelViewActivity;
import com.melbebex.www.tobaccopricelabel.activity.FeedbackActivity;
import com.melbebex.www.tobaccopricelabel.activity.FeedbackDetailsActivity;
import com.melbebex.www.tobaccopricelabel.activity.TableDownloadActivity;
import com.melbebex.www.tobaccopricelabel.activity.WebActivity;
import com.melbebex.www.tobaccopricelabel.view.LooperTextView;
import com.melbebex.www.tobaccopricelabel.view.banner.Banner;
import com.tencent.smtt.sdk.TbsReaderView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zuo.biao.library.util.DataKeeper;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 丽江市 home's content jobs: feedback, the price document, banners and articles, forms.
 */
public class ContentJobsTest extends JobTestBase {

    @Test
    public void feedbackIsListedSentAndShown() throws Exception {
        Activity home = home();
        home.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity list = next(home, FeedbackActivity.class);
        // Declared final so the anonymous Callable inside waitForRows can read it.
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The test expects exactly one feedback row from the seeded server before it goes on; the
        // load-more footer is not counted.
        waitForRows(rows, 1);

        list.findViewById(R.id.tv_commit).performClick();
        // The intent is only peeked here, because next() consumes it; it is kept so receiveResult
        // can later hand the result back against the request that started the commit screen.
        Intent asked = shadowOf(list).peekNextStartedActivity();
        final CommitFeedbackActivity commit = next(list, CommitFeedbackActivity.class);
        ((EditText) commit.findViewById(R.id.et)).setText("价签纸容易卷边");
        commit.findViewById(R.id.tv_commit).performClick();
        // Submission waits for the server reply, and the commit screen finishes only after that,
        // so the stored feedback is checked once isFinishing turns true.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return commit.isFinishing();
            }
        });
        assertEquals("价签纸容易卷边", last(server.feedback()).getString("feedback_content"));

        // Robolectric does not return the result by itself; passing the commit screen's result
        // code back to the list is what makes the list reload.
        shadowOf(list).receiveResult(asked, shadowOf(commit).getResultCode(), null);
        waitForRows(rows, 2);
        // After the reload the test expects the new, unanswered entry at position 0 and the
        // seeded, answered one at position 1.
        assertEquals("待回复", text(row(rows, 0), R.id.tv_status));
        assertEquals("已回复", text(row(rows, 1), R.id.tv_status));
        row(rows, 0).performClick();
        FeedbackDetailsActivity details = next(list, FeedbackDetailsActivity.class);
        assertEquals("价签纸容易卷边", text(details, R.id.tv_message));
        assertEquals("待回复", text(details, R.id.tv_status));
    }

    @Test
    public void noFeedbackShowsTheEmptyViewAndEmptyContentIsRefused() throws Exception {
        // Clearing the server's feedback before login makes the list's first load return nothing.
        server.feedback().clear();
        Activity home = home();
        home.findViewById(R.id.ll_feedback).performClick();
        final FeedbackActivity list = next(home, FeedbackActivity.class);
        // The empty view is shown only after the reply arrives, so its visibility is polled; the
        // list container must then be GONE.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, list.findViewById(R.id.ll_list).getVisibility());

        list.findViewById(R.id.btn_product_update).performClick();
        CommitFeedbackActivity commit = next(list, CommitFeedbackActivity.class);
        // Submitting with the text field untouched must be stopped in the app: the toast appears
        // and the server's feedback list stays empty.
        commit.findViewById(R.id.tv_commit).performClick();
        waitUntil(toast("请输入反馈内容"));
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void thePriceDocumentIsDownloadedAndOpenedInTheReader() throws Exception {
        Activity home = home();
        home.findViewById(R.id.ll_price).performClick();
        // The price tile starts the reader screen only after a network step, so waitForNext polls
        // for the started intent instead of reading the queue at once.
        ExcelViewActivity excel = waitForNext(home, ExcelViewActivity.class);
        assertEquals("价格自律", text(excel, R.id.toolbar_title));
        // The reader is the first child of fl_view, and its file path stays null until the
        // download has finished.
        final TbsReaderView reader = (TbsReaderView) ((FrameLayout) excel.findViewById(R.id.fl_view)).getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getFilePath() != null;
            }
        });
        // The file's name, its non-zero length and the pdf type together show the document was
        // saved and handed to the reader as a PDF.
        File file = new File(reader.getFilePath());
        assertEquals("price-announce-1.pdf", file.getName());
        assertTrue(file.length() > 0);
        assertEquals("pdf", reader.getFileType());
    }

    @Test
    public void aBlankPriceDocumentGivesTheNotice() throws Exception {
        // An attachment_url holding a single space counts as blank: the notice toast must appear
        // and no screen may start, which the null next intent checks.
        server.announce().put("attachment_url", " ");
        Activity home = home();
        home.findViewById(R.id.ll_price).performClick();
        waitUntil(toast("管理员暂未上传价格自律信息，请稍后查看"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bannersAndNewsOpenTheirPages() throws Exception {
        Activity home = home();
        final Banner banner = home.findViewById(R.id.banner);
        final LooperTextView looper = home.findViewById(R.id.tv_looper);
        // The banner's two beans and the looper's current item both come from server replies, so
        // both are awaited before any tap.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getBeans().size() == 2 && looper.getCurrentBean() != null;
            }
        });
        assertEquals("价签打印系统升级公告", looper.getText().toString());
        looper.performClick();
        WebActivity web = next(home, WebActivity.class);
        assertEquals("通知公告", text(web, R.id.tv_title));
        assertEquals("http://api.pricetag.example/files/article-2.html", url(web));

        // The banner's first child is its ViewPager. Its pages are added only after the beans
        // arrive, so the child count is awaited before the first page is tapped.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) banner.getChildAt(0)).getChildCount() > 0;
            }
        });
        pager.getChildAt(0).performClick();
        web = next(home, WebActivity.class);
        assertEquals("卷烟明码标价 规范经营", text(web, R.id.tv_title));
        assertEquals("http://api.pricetag.example/files/banner-1.html", url(web));
    }

    @Test
    public void aBannerWithoutLinkOpensNothing() throws Exception {
        Activity home = home();
        // Here the pager must hold exactly two pages; the second banner has no link, so tapping it
        // must start nothing.
        final ViewPager pager = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() == 2;
            }
        });
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void workNewsAndGuidesListTheirCategories() throws Exception {
        Activity home = home();
        // The work and guide tiles open the same list screen, told apart only by the toolbar title
        // and the rows loaded for each category.
        home.findViewById(R.id.ll_work).performClick();
        ArticleListActivity work = next(home, ArticleListActivity.class);
        assertEquals("工作动态", text(work, R.id.toolbar_title));
        RecyclerView rows = work.findViewById(R.id.recycler_view);
        waitForRows(rows, 2);
        assertEquals("零售户培训会顺利召开", text(row(rows, 0), R.id.tv_title));
        row(rows, 0).performClick();
        WebActivity web = next(work, WebActivity.class);
        assertEquals("零售户培训会顺利召开", text(web, R.id.tv_title));

        // The home stays usable after it has started other screens, so its second tile is tapped
        // and the next intent read from the same queue.
        home.findViewById(R.id.ll_accreditation).performClick();
        ArticleListActivity guides = next(home, ArticleListActivity.class);
        assertEquals("办证指南", text(guides, R.id.toolbar_title));
        rows = guides.findViewById(R.id.recycler_view);
        waitForRows(rows, 2);
        assertEquals("许可证延续办理须知", text(row(rows, 0), R.id.tv_title));
    }

    @Test
    public void formsArePagedAndOpen() throws Exception {
        // Ten cat_id 4 entries are added so the form list needs more than one page: the first load
        // must show 10 rows, one drag 20, and a second drag 22, so the server must hold 22 forms
        // in all.
        for (int i = 1; i <= 10; i++) {
            JSONObject form = new JSONObject();
            form.put("cat_id", 4);
            form.put("title", "旧表" + i);
            form.put("publish_time", "2023-12-" + (10 + i));
            form.put("redirect_url", "http://api.pricetag.example/files/old-" + i + ".pdf");
            server.articles().add(form);
        }
        Activity home = home();
        // An empty local file named form-17.pdf is expected to turn that form's row button to 打开,
        // while row 0, whose form-18 file is absent, shows 下载.
        assertTrue(new File(DataKeeper.fileRootPath, "form-17.pdf").createNewFile());
        home.findViewById(R.id.ll_table_download).performClick();
        TableDownloadActivity forms = next(home, TableDownloadActivity.class);
        final RecyclerView rows = forms.findViewById(R.id.recycler_view);
        waitForRows(rows, 10);
        assertEquals("委托书", text(row(rows, 0), R.id.tv_title));
        assertEquals("下载", text(row(rows, 0), R.id.tv_download));
        assertEquals("打开", text(row(rows, 1), R.id.tv_download));
        row(rows, 0).performClick();
        WebActivity web = next(forms, WebActivity.class);
        assertEquals("委托书", text(web, R.id.tv_title));
        assertEquals("http://api.pricetag.example/files/form-18.pdf", url(web));

        // Each drag to the end loads the next page; the counts 10, 20 and 22 mean pages of ten
        // with a last page of two.
        dragToTheEnd(rows);
        waitForRows(rows, 20);
        dragToTheEnd(rows);
        waitForRows(rows, 22);
    }

    @Test
    public void noFormsShowTheEmptyView() throws Exception {
        // Iterator.remove drops every cat_id 4 article during the walk, which leaves the form
        // category empty.
        for (Iterator<JSONObject> it = server.articles().iterator(); it.hasNext(); ) {
            if (it.next().getIntValue("cat_id") == 4) {
                it.remove();
            }
        }
        Activity home = home();
        home.findViewById(R.id.ll_table_download).performClick();
        final TableDownloadActivity forms = next(home, TableDownloadActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return forms.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE;
            }
        });
        // With no forms the empty view shows and the RecyclerView itself is GONE.
        assertEquals(View.GONE, forms.findViewById(R.id.recycler_view).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** From the app's start to the 丽江市 home, its start-up permissions granted. */
    private static Activity home() throws Exception {
        // The grants are given before login so the home's start-up permission requests are
        // answered without waiting on a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return login(LIJIANG);
    }

    /** Waits until the list holds this many rows (the load-more footer not counted) and shows them. */
    private static void waitForRows(final RecyclerView rows, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getItemCount includes the load-more footer, so getFooterItemCount is subtracted;
                // requiring bound child views as well waits until layout has run, which row()
                // needs.
                return rows.getAdapter().getItemCount() - ((SwipeMenuRecyclerView) rows)
                        .getFooterItemCount() == count && rows.getChildCount() > 0;
            }
        });
    }

    /** A finger drag from the bottom of the list far upwards. */
    private static void dragToTheEnd(View list) {
        // All three events share one down time. The move goes 5000 px up from 10 px above the
        // bottom edge, far past the list's top, so the list is pulled to its last row and can ask
        // for the next page.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 5000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 5000, 0));
    }

    private static View row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers wait with waitForRows first.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String url(WebActivity web) {
        // The WebView shadow records the URL last passed to loadUrl, which is the page the web
        // screen was asked to open.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static JSONObject last(java.util.List<JSONObject> list) {
        // Throws IndexOutOfBoundsException on an empty list, which fails the test.
        return list.get(list.size() - 1);
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast followed by another one
                // does not satisfy the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
