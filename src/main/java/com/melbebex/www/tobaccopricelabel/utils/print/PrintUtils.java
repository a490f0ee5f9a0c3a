/*
 * Drives two label-printer SDKs, LPAPI and JCAPI, behind one static facade. It recognises a
 * printer by its name, opens and closes it, and turns a TemplateBean with a Product or
 * ProductOther into a printed label or a preview bitmap. The open printer's name in deviceName is
 * the shared state: each print, close and connection check passes it through isSupport to pick the
 * SDK, so printing only succeeds after openPrinter has. init must run first, because it creates
 * both SDK objects, and the LPAPI object also renders the whole-label bitmap that JCAPI printers
 * receive. LPAPI printers get the template drawn element by element and committed on the caller's
 * thread, while JCAPI jobs are queued on a single background thread.
 */
package com.melbebex.www.tobaccopricelabel.utils.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;
import com.melbebex.www.jcapi.api.JCAPI;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.ProductOther;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.utils.YcDataUtil;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

public class PrintUtils {
    /**
     * The print methods return one of these texts.
     */
    public static final String RESULT_PRINT_FAILED = "打印失败";
    public static final String RESULT_SUCCESS = "打印成功";
    private static Context mContext;
    /**
     * LPAPI instance created once by init. It drives T7, B50 and S2 printers and also renders
     * every preview bitmap and every bitmap sent to A8 printers, so it must exist even when only a
     * JCAPI printer is in use.
     */
    private static LPAPI api;
    /**
     * Name of the printer opened by openPrinter, or "" when none is open. Each dispatch passes it
     * through isSupport, so it alone decides which SDK a print, close or connection check uses; ""
     * maps to 0, which makes printing fail and isPrinterConnected return false.
     */
    private static String deviceName = "";
    /**
     * Reassigned with a fresh "0.0" or "0.00" pattern right before each price is formatted, so no
     * value left from an earlier call is relied on.
     */
    private static DecimalFormat decimalFormat;
    /**
     * JCAPI instance created once by init; it is used only while the open printer's name matches
     * the A8 pattern.
     */
    private static JCAPI jcApi;
    /**
     * Because the work queue is unbounded, ThreadPoolExecutor never starts threads beyond the core
     * size of 1. The maximum of 100 and the 3000 ms keep-alive, which only applies to threads
     * above the core size, therefore have no effect, and queued JCAPI jobs run one at a time in
     * submission order.
     */
    private static ThreadPoolExecutor singleExecutor = new ThreadPoolExecutor(1, 100, 3000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Creates each SDK instance only on the first call that finds it null; later calls only
     * replace the stored context, so the JCAPI instance keeps the context it was first created
     * with. Call this before openPrinter, the print methods or getPreview, because they
     * dereference api or jcApi.
     */
    public static void init(Context context) {
        mContext = context;
        // The null checks let repeated init calls reuse the same SDK objects instead of creating
        // new callbacks and instances each time.
        if (api == null) {
            api = LPAPI.Factory.createInstance(Constant.CALLBACK);
        }
        if (jcApi == null) {
            jcApi = JCAPI.getInstance(context, Constant.JCCALLBACK);
        }
    }

    /**
     * Tells whether a template may be used with the printer called name. The template's model
     * string is split on commas, and each entry that is T7, B50, S2 or A8 is checked against the
     * name pattern isSupport uses for that model, stopping at the first match. Entries are
     * compared exactly, so an entry with surrounding spaces or any other model name never matches.
     * A null or empty name gives false before the template is touched; otherwise templateBean and
     * its model must be non-null. Example: model "B50,A8" with name "A8-1a2b3c4d" fails the B50
     * check and passes the A8 one, giving true.
     */
    public static boolean isSupportTemplate(String name, TemplateBean templateBean) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String[] models = templateBean.getModel().split(",");
        boolean supported = false;
        for (int i = 0; i < models.length; i++) {
            if ("T7".equals(models[i])) {
                // The match ignores case, so "t7a-12345678" fits T7. The name is the
                // model, one optional letter, a dash and 8 to 12 digits; B50 and S2 follow the
                // same shape. A8 takes no optional letter but accepts letters as well as digits
                // after the dash, for example "A8-AB12CD34".
                if (Pattern.compile("^T[7]{1}[a-zA-Z]?-\\d{8,12}$", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
                    supported = true;
                }
            } else if ("B50".equals(models[i])) {
                // The pattern spells B50 as single-character classes, so only "B50" in any case,
                // an optional letter, a dash and 8 to 12 digits match; "B5-12345678" does not.
                if (Pattern.compile("^B[5][0][a-zA-Z]?-\\d{8,12}$", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
                    supported = true;
                }
            } else if ("S2".equals(models[i])) {
                if (Pattern.compile("^S[2]{1}[a-zA-Z]?-\\d{8,12}$", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
                    supported = true;
                }
            } else if ("A8".equals(models[i]) && Pattern.compile("^A[8]-[0-9a-zA-Z]{8,12}$", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
                supported = true;
            }
            // Once one model accepts the name, later entries cannot change the answer, because
            // supported never goes back to false.
            if (supported) {
                break;
            }
        }
        return supported;
    }

    // 1: printer driven by LPAPI, 3: printer driven by JCAPI, 0: unsupported
    public static int isSupport(String name) {
        // A null or empty name, which is what deviceName holds when no printer is open, maps to 0
        // so every caller takes its nothing-connected branch.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // These are the same patterns as in isSupportTemplate(String, TemplateBean) and must stay in step
        // with them. Otherwise a template could accept a printer that this method rejects. The
        // codes 1 and 3 are tested by openPrinter, close, the print methods and
        // isPrinterConnected.
        if (Pattern.compile("^T[7]{1}[a-zA-Z]?-\\d{8,12}$", Pattern.CASE_INSENSITIVE).matcher(name).matches() || Pattern.compile("^B[5][0][a-zA-Z]?-\\d{8,12}$", Pattern.CASE_INSENSITIVE).matcher(name).matches() || Pattern.compile("^S[2]{1}[a-zA-Z]?-\\d{8,12}$", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
            // Example: "t7-12345678", "B50C-1234567890" and "S2-123456789012" all give 1, because
            // case is ignored and each has 8 to 12 digits after the dash.
            return 1;
        }
        // Only names that fail all three LPAPI patterns reach this test; "A8-XY12ZZ90" gives 3,
        // while "A8-12345" (five characters after the dash) and "A9-12345678" give 0.
        return Pattern.compile("^A[8]-[0-9a-zA-Z]{8,12}$", Pattern.CASE_INSENSITIVE).matcher(name).matches() ? 3 : 0;
    }

    /**
     * Opens the named printer and, only on success, records its name in deviceName so that later
     * calls route to the right SDK. The LPAPI branch ignores address and looks printers up by
     * name; the JCAPI branch uses only address. A name that isSupport rejects opens nothing and
     * returns false.
     */
    public static boolean openPrinter(String name, String address) {
        boolean opened = false;
        // Any printer that is open gets closed and deviceName cleared first, so a failed open
        // leaves no printer selected rather than the previous one.
        close();
        int isSupport = isSupport(name);
        if (isSupport == 1) {
            // The addresses found for the name are tried in turn until one opens. With no
            // addresses found it stays false.
            for (IDzPrinter.PrinterAddress printerAddress : IDzPrinter.Factory.getAllPrinters(name)) {
                opened = api.openPrinterByAddress(printerAddress);
                if (opened) {
                    break;
                }
            }
        } else if (isSupport == 3) {
            // The JCAPI branch connects by the given address alone; the name only chose this
            // branch.
            opened = jcApi.openPrinterByAddress(address);
        }
        // Setting the name only after a successful open keeps deviceName at the "" that close left
        // when opening fails.
        if (opened) {
            deviceName = name;
        }
        return opened;
    }

    /**
     * Closes the open printer through the SDK its name selects, then clears deviceName in every
     * case, including when the printer had already lost its connection.
     */
    public static void close() {
        // Both isSupport and isPrinterConnected read deviceName, so they must run before it is
        // cleared below; afterwards neither could find the SDK to close.
        int isSupport = isSupport(deviceName);
        // A printer that already reports itself disconnected is not told to close; only its name
        // is cleared.
        if (isPrinterConnected()) {
            if (isSupport == 1) {
                api.closePrinter();
            } else if (isSupport == 3) {
                jcApi.close();
            }
        }
        deviceName = "";
    }

    /**
     * Prints one Product label on the open printer and returns RESULT_SUCCESS or
     * RESULT_PRINT_FAILED. With no printer open, deviceName is "", isSupport gives 0 and neither
     * branch runs, so the result is RESULT_PRINT_FAILED; a null template fails the same way before
     * anything is logged.
     */
    public static String printTobacco(TemplateBean templateBean, Product product, int count) {
        if (templateBean == null) {
            return RESULT_PRINT_FAILED;
        }
        // The whole template is serialized to JSON only for this debug log entry.
        Log.d(EventBus.TAG, "printTemplate: " + JSON.toJSONString(templateBean));
        boolean success = false;
        // isSupport runs again for the second branch; both calls read the same deviceName, so one
        // branch or neither runs.
        if (isSupport(deviceName) == 1) {
            // The overload is chosen by the static type of the second argument: api selects the
            // LPAPI version, which draws each element and commits before returning.
            success = printTemplate(templateBean, api, product);
        } else if (isSupport(deviceName) == 3) {
            // jcApi selects the JCAPI overload, which only queues the job and so reports success
            // here.
            success = printTemplate(templateBean, jcApi, product);
        }
        return success ? RESULT_SUCCESS : RESULT_PRINT_FAILED;
    }

    /**
     * Same dispatch as printTobacco, but for a ProductOther label. The JCAPI branch likewise
     * reports success once the job is queued.
     */
    public static String printUnTobacco(TemplateBean templateBean, ProductOther productOther, int count) {
        if (templateBean == null) {
            return RESULT_PRINT_FAILED;
        }
        Log.d(EventBus.TAG, "printTemplate: " + JSON.toJSONString(templateBean));
        boolean success = false;
        // Both branches render the label with the LPAPI instance through prePrint; the JCAPI
        // branch then prints the rendered bitmap instead of the drawn job.
        if (isSupport(deviceName) == 1) {
            success = unTobaccoTemplateLprint(templateBean, productOther);
        } else if (isSupport(deviceName) == 3) {
            success = unTobaccoTemplateJcprint(templateBean, productOther);
        }
        return success ? RESULT_SUCCESS : RESULT_PRINT_FAILED;
    }

    /**
     * Queues a job that renders the Product label to a bitmap through getPreview, with no
     * background bitmap and the LPAPI instance as renderer, and then sends that bitmap to the
     * JCAPI printer as one page covering the whole label.
     */
    private static boolean printTemplate(TemplateBean templateBean, JCAPI jcApi, Product product) {

        // The job runs later on singleExecutor, so this method returns true as soon as the job is
        // queued. printTobacco reports success even if the printer never prints. An exception
        // thrown inside run() is not seen by the caller.
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The template's print type goes through getPrintType, so print type 2, for
                // example, becomes JCAPI type 1; width, height and rotation are passed unchanged.
                jcApi.startJob(templateBean.getWidth(), templateBean.getHeight(), templateBean.getRotate(), PrintUtils.getPrintType(templateBean.getPrint_type()));
                jcApi.startPage();
                // getPreview has already turned the rendered page by the negative of the template
                // rotation; the bitmap is drawn at 0,0 with the template's width and height.
                jcApi.drawBitmap(PrintUtils.getPreview(null, templateBean, product), 0.0d, 0.0d, templateBean.getWidth(), templateBean.getHeight(), 0);
                jcApi.endPage();
                // The calls run in the order startJob, startPage, drawBitmap, endPage, commitJob,
                // endJob, with a single page per job.
                jcApi.commitJob(1);
                jcApi.endJob();
            }
        });

        return true;
    }

    /**
     * Prints a ProductOther label on an LPAPI printer on the caller's thread: start a job sized
     * and rotated from the template, draw its text and barcode elements through prePrint, then
     * commit with the gap type chosen by setPrintParam. Returns whatever commitJobWithParam
     * reports. Unlike the Product path, the element list is not null-checked, so the template must
     * carry one.
     */
    private static boolean unTobaccoTemplateLprint(TemplateBean templateBean, ProductOther productOther) {
        api.startJob(templateBean.getWidth(), templateBean.getHeight(), templateBean.getRotate());
        prePrint(templateBean.getElement(), productOther);
        return api.commitJobWithParam(setPrintParam(templateBean.getPrint_type()));
    }

    /**
     * JCAPI counterpart of unTobaccoTemplateLprint: the queued job renders the label with
     * unTobaccoJcprint and prints that bitmap as a single full-label page, and true is returned as
     * soon as the job is queued.
     */
    private static boolean unTobaccoTemplateJcprint(TemplateBean templateBean, ProductOther product) {

        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Same job sequence as the Product JCAPI job; only the source of the bitmap
                // differs.
                jcApi.startJob(templateBean.getWidth(), templateBean.getHeight(), templateBean.getRotate(), PrintUtils.getPrintType(templateBean.getPrint_type()));
                jcApi.startPage();
                // unTobaccoJcprint runs on the executor thread here, so the LPAPI rendering of
                // this label also happens off the caller's thread.
                jcApi.drawBitmap(PrintUtils.unTobaccoJcprint(templateBean, product), 0.0d, 0.0d, templateBean.getWidth(), templateBean.getHeight(), 0);
                jcApi.endPage();
                jcApi.commitJob(1);
                jcApi.endJob();
            }
        });

        return true;
    }

    /**
     * Renders a ProductOther label to a bitmap with the LPAPI instance instead of a printer: the
     * job is started and drawn exactly as for printing, ended without a commit, and its first page
     * is taken as the image. The page is then turned by the negative of the template rotation, so
     * a template with rotation 90 yields a bitmap turned -90 degrees; createBitmap with the filter
     * flag smooths that rotation.
     */
    private static Bitmap unTobaccoJcprint(TemplateBean templateBean, ProductOther productOther) {
        api.startJob(templateBean.getWidth(), templateBean.getHeight(), templateBean.getRotate());
        prePrint(templateBean.getElement(), productOther);
        //得到某页的预览图
        api.endJob();
        Bitmap bitmap = (Bitmap) api.getJobPages().get(0);
        Matrix matrix = new Matrix();
        matrix.setRotate(-templateBean.getRotate());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Draws a ProductOther label's elements into the LPAPI job the caller has already started.
     * Only text and barcode elements are drawn and every other type is skipped; a text element
     * whose name matches none of the six YcDataUtil.LABEL names draws nothing. Alignment is never
     * set here, so text uses whatever alignment the LPAPI job already has.
     */
    private static void prePrint(List<TemplateBean.ElementBean> list, ProductOther productOther) {
        // Declared outside the loop, so each value keeps its last parsed number from one element
        // to the next; an element that leaves x null is drawn at the previous element's x, or at 0
        // for the first element.
        double x = 0.0d;
        double y = 0.0d;
        double width = 0.0d;
        double height = 0.0d;
        double font = 0.0d;
        for (TemplateBean.ElementBean elementBean : list) {
            if (elementBean.getWidth() != null) {
                // Only null is skipped; Double.parseDouble throws NumberFormatException on any
                // non-numeric string, which ends drawing for the whole label.
                width = Double.parseDouble(elementBean.getWidth());
            }
            if (elementBean.getHeight() != null) {
                height = Double.parseDouble(elementBean.getHeight());
            }
            if (elementBean.getY() != null) {
                y = Double.parseDouble(elementBean.getY());
            }
            if (elementBean.getX() != null) {
                x = Double.parseDouble(elementBean.getX());
            }
            if (elementBean.getFont() != null) {
                font = Double.parseDouble(elementBean.getFont());
            }
            if (Constant.PRINT_TYPE_TEXT.equals(elementBean.getType())) {
                // A missing bold flag counts as "0", so only an is_bold equal to Constant.BOLD
                // makes the text bold (1).
                int bold = Constant.BOLD.equals(elementBean.getIs_bold() == null ? "0" : elementBean.getIs_bold()) ? 1 : 0;
                if (YcDataUtil.LABEL.BRAND.name().equals(elementBean.getName())) {
                    api.drawTextRegular(productOther.getBrand(), x, y, width, height, font, bold);
                } else if (YcDataUtil.LABEL.SPECS.name().equals(elementBean.getName())) {
                    api.drawTextRegular(productOther.getSpecs(), x, y, width, height, font, bold);
                } else if (YcDataUtil.LABEL.ADDRESS.name().equals(elementBean.getName())) {
                    api.drawTextRegular(productOther.getAddress(), x, y, width, height, font, bold);
                } else if (YcDataUtil.LABEL.UNIT.name().equals(elementBean.getName())) {
                    api.drawTextRegular(productOther.getUnit(), x, y, width, height, font, bold);
                } else if (YcDataUtil.LABEL.LEVEL.name().equals(elementBean.getName())) {
                    api.drawTextRegular(productOther.getLevel(), x, y, width, height, font, bold);
                } else if (YcDataUtil.LABEL.PRICE.name().equals(elementBean.getName())) {
                    // The price is converted to a Float and drawn on two lines, the currency sign
                    // and then the value with two decimals; 12.5 becomes "￥\n12.50".
                    api.drawTextRegular(String.format("￥\n%.2f", Float.valueOf(productOther.getPrice())), x, y, width, height, font, bold);
                }
            } else if (Constant.PRINT_TYPE_BARCODE.equals(elementBean.getType())) {
                // The barcode draws productOther.getCode() with the same constant 22 the Product
                // barcodes use, and passes the carried-over font as the last argument, so a
                // barcode element without a font reuses the previous element's font.
                api.draw1DBarcode(productOther.getCode(), 22, x, y, width, height, font);
            }
        }
    }

    /**
     * LPAPI print path for a Product label: starts a job from the template's size and rotation,
     * draws every element, and commits with setPrintParam's gap type, returning the commit result.
     * Elements are dispatched by type: text, line and barcode have their own branches, and every
     * other type, null included, is drawn as a QR code. In text and QR elements the element name
     * picks the Product field, and a name matching none of the listed constants draws
     * product.getStandard() when it is not empty.
     */
    private static boolean printTemplate(TemplateBean templateBean, LPAPI lpapi, Product product) {
        String textGoodsType;
        int bold;
        String qrGoodsType;
        lpapi.startJob(templateBean.getWidth(), templateBean.getHeight(), templateBean.getRotate());
        // A template without elements still starts and commits a job, with nothing drawn on it.
        if (templateBean.getElement() != null) {
            // All seven values start at 0 once per label and then carry over between elements
            // whenever an element leaves the matching string null.
            double x = 0.0d;
            double y = 0.0d;
            double x2 = 0.0d;
            double width = 0.0d;
            double height = 0.0d;
            double y2 = 0.0d;
            double font = 0.0d;
            for (int i = 0; i < templateBean.getElement().size(); i++) {
                // Bold is worked out for every element, but only text elements pass it on.
                if (Constant.BOLD.equals(templateBean.getElement().get(i).getIs_bold() == null ? "0" : templateBean.getElement().get(i).getIs_bold())) {
                    bold = 1;
                } else {
                    bold = 0;
                }
                // Text elements read width, height, font, y and x; line elements never touch
                // height or font, so a text element after a line keeps the height and font of the
                // text before it when its own are null.
                if (Constant.PRINT_TYPE_TEXT.equals(templateBean.getElement().get(i).getType())) {
                    if (templateBean.getElement().get(i).getWidth() != null) {
                        width = Double.parseDouble(templateBean.getElement().get(i).getWidth());
                    }
                    if (templateBean.getElement().get(i).getHeight() != null) {
                        height = Double.parseDouble(templateBean.getElement().get(i).getHeight());
                    }
                    if (templateBean.getElement().get(i).getFont() != null) {
                        font = Double.parseDouble(templateBean.getElement().get(i).getFont());
                    }
                    if (templateBean.getElement().get(i).getY() != null) {
                        y = Double.parseDouble(templateBean.getElement().get(i).getY());
                    }
                    if (templateBean.getElement().get(i).getX() != null) {
                        x = Double.parseDouble(templateBean.getElement().get(i).getX());
                    }
                    // Template alignment 1 becomes LPAPI alignment 0, 2 stays 2, and any other
                    // number becomes 1. align must be a numeric string, since Integer.parseInt
                    // throws on null or other text. The alignment is set before each text element
                    // is drawn, so it never leaks from an earlier element.
                    lpapi.setItemHorizontalAlignment(Integer.parseInt(templateBean.getElement().get(i).getAlign()) == 1 ? 0 : Integer.parseInt(templateBean.getElement().get(i).getAlign()) == 2 ? 2 : 1);
                    if (Constant.NAME.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getGoods_name(), x, y, width, height, font, bold);
                    } else if (Constant.BRAND.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getBrand(), x, y, width, height, font, bold);
                    } else if (Constant.CUSTOM_ONE.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getField1(), x, y, width, height, font, bold);
                    } else if (Constant.CUSTOM_TWO.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getField2(), x, y, width, height, font, bold);
                    } else if (Constant.CUSTOM_THREE.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getField3(), x, y, width, height, font, bold);
                    } else if (Constant.CATEGORY.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getName(), x, y, width, height, font, bold);
                    } else if (Constant.ORIGIN.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getOrigin_name(), x, y, width, height, font, bold);
                    } else if (Constant.SALES_UNIT.equals(templateBean.getElement().get(i).getName())) {
                        // Unit code 1 prints 盒 (box), 2 prints 包 (pack), and anything else, 0
                        // included, prints 条 (carton).
                        lpapi.drawTextRegular(product.getUnit() == 1 ? "盒" : product.getUnit() == 2 ? "包" : "条", x, y, width, height, font, bold);
                    } else if (Constant.RETAIL_PRICE.equals(templateBean.getElement().get(i).getName())) {
                        Log.d(EventBus.TAG, "printTemplate: " + product.getPrice());
                        // A price of exactly 0 draws nothing for this element, leaving the field
                        // blank.
                        if (StringUtil.isNotEmpty(Double.valueOf(product.getPrice()), true) && 0.0d != product.getPrice()) {
                            String priceText = "";
                            // Without type_attr the text stays "" and an empty string is still
                            // drawn; when present, type_attr must parse as an integer.
                            if (templateBean.getElement().get(i).getType_attr() != null) {
                                int priceFormat = Integer.parseInt(templateBean.getElement().get(i).getType_attr());
                                // Format 0 takes Java's double text and trims a trailing zero run
                                // and then a trailing dot: 12.0 gives "12.0", then "12.", then
                                // "12"; 100.0 gives "100", because the reluctant 0+? must still
                                // reach the end of the string, so only the final zero run goes;
                                // 12.5 stays "12.5".
                                if (priceFormat == 0) {
                                    priceText = product.getPrice() + "";
                                    if (priceText.indexOf(".") > 0) {
                                        priceText = priceText.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                    }
                                } else if (priceFormat == 1) {
                                    decimalFormat = new DecimalFormat("0.0");
                                    priceText = decimalFormat.format(product.getPrice());
                                } else {
                                    decimalFormat = new DecimalFormat("0.00");
                                    priceText = decimalFormat.format(product.getPrice());
                                }
                            }
                            lpapi.drawTextRegular(priceText, x, y, width, height, font, bold);
                        }
                    } else if (Constant.TOTAL_PRICE.equals(templateBean.getElement().get(i).getName())) {
                        // Same rules as the retail price, applied to ten times the price: 23.5
                        // gives 235.0, drawn as "235" in format 0, "235.0" in format 1 and
                        // "235.00" otherwise.
                        if (StringUtil.isNotEmpty(Double.valueOf(product.getPrice()), true) && 0.0d != product.getPrice()) {
                            String totalPriceText = "";
                            if (templateBean.getElement().get(i).getType_attr() != null) {
                                int totalFormat = Integer.parseInt(templateBean.getElement().get(i).getType_attr());
                                if (totalFormat == 0) {
                                    totalPriceText = (product.getPrice() * 10.0d) + "";
                                    if (totalPriceText.indexOf(".") > 0) {
                                        totalPriceText = totalPriceText.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                    }
                                } else if (totalFormat == 1) {
                                    decimalFormat = new DecimalFormat("0.0");
                                    totalPriceText = decimalFormat.format(product.getPrice() * 10.0d);
                                } else {
                                    decimalFormat = new DecimalFormat("0.00");
                                    totalPriceText = decimalFormat.format(product.getPrice() * 10.0d);
                                }
                            }
                            lpapi.drawTextRegular(totalPriceText, x, y, width, height, font, bold);
                        }
                    } else if (Constant.ADJUSTER.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getPrice_clerk(), x, y, width, height, font, bold);
                    } else if (Constant.PRODUCTION_YEAR.equals(templateBean.getElement().get(i).getName())) {
                        // A goods date of 0 counts as absent; any other value is drawn as its
                        // plain decimal text.
                        if (product.getGoods_date() != 0) {
                            lpapi.drawTextRegular(product.getGoods_date() + "", x, y, width, height, font, bold);
                        }
                    } else if (Constant.PERIODS.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(product.getPeriods_num(), true)) {
                            lpapi.drawTextRegular(product.getPeriods_num() + "", x, y, width, height, font, bold);
                        }
                    } else if (Constant.CIGARETTE_TYPE.equals(templateBean.getElement().get(i).getName())) {
                        // Goods type codes 1 to 6 each map to one cigarette-type name; any other
                        // code gives "", which the check below turns into drawing nothing.
                        switch (product.getGoods_type()) {
                            case 1:
                                textGoodsType = "烤烟型";
                                break;
                            case 2:
                                textGoodsType = "混合型";
                                break;
                            case 3:
                                textGoodsType = "香料型";
                                break;
                            case 4:
                                textGoodsType = "晒烟型";
                                break;
                            case 5:
                                textGoodsType = "雪茄型";
                                break;
                            case 6:
                                textGoodsType = "外香型";
                                break;
                            default:
                                textGoodsType = "";
                                break;
                        }
                        if (StringUtil.isNotEmpty(textGoodsType, true)) {
                            lpapi.drawTextRegular(textGoodsType, x, y, width, height, font, bold);
                        }
                    } else if (Constant.TAR_AMOUNT.equals(templateBean.getElement().get(i).getName())) {
                        // Tar and carbon monoxide are whole numbers drawn with an "mg" suffix, so
                        // 10 gives "10mg"; 0 draws nothing.
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getTar()), true) && product.getTar() != 0) {
                            lpapi.drawTextRegular(product.getTar() + "mg", x, y, width, height, font, bold);
                        }
                    } else if (Constant.NICOTINE_AMOUNT.equals(templateBean.getElement().get(i).getName())) {
                        // Nicotine is held as text: it is parsed only to skip a zero value, and
                        // the original text, not the parsed number, gets the "mg" suffix, so
                        // "0.80" prints as "0.80mg" and "0.0" prints nothing. A non-numeric value
                        // throws NumberFormatException.
                        if (StringUtil.isNotEmpty(product.getNicotine(), true) && Double.parseDouble(product.getNicotine()) != 0.0d) {
                            lpapi.drawTextRegular(product.getNicotine() + "mg", x, y, width, height, font, bold);
                        }
                    } else if (Constant.CARBON_MONOXIDE.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getCarbon_mon()), true) && product.getCarbon_mon() != 0) {
                            lpapi.drawTextRegular(product.getCarbon_mon() + "mg", x, y, width, height, font, bold);
                        }
                    } else if (Constant.SMOKE_LENGTH.equals(templateBean.getElement().get(i).getName())) {
                        // Smoke length uses an "mm" suffix, so 84 gives "84mm"; 0 draws nothing.
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getSmoke_len()), true) && product.getSmoke_len() != 0) {
                            lpapi.drawTextRegular(product.getSmoke_len() + "mm", x, y, width, height, font, bold);
                        }
                    } else if (StringUtil.isNotEmpty(product.getStandard(), true)) {
                        lpapi.drawTextRegular(product.getStandard(), x, y, width, height, font, bold);
                    }
                } else if (Constant.PRINT_TYPE_LINE.equals(templateBean.getElement().get(i).getType())) {
                    if (templateBean.getElement().get(i).getWidth() != null) {
                        width = Double.parseDouble(templateBean.getElement().get(i).getWidth());
                    }
                    if (templateBean.getElement().get(i).getY() != null) {
                        y = Double.parseDouble(templateBean.getElement().get(i).getY());
                    }
                    if (templateBean.getElement().get(i).getX() != null) {
                        x = Double.parseDouble(templateBean.getElement().get(i).getX());
                    }
                    if (templateBean.getElement().get(i).getX2() != null) {
                        x2 = Double.parseDouble(templateBean.getElement().get(i).getX2());
                    }
                    if (templateBean.getElement().get(i).getY2() != null) {
                        y2 = Double.parseDouble(templateBean.getElement().get(i).getY2());
                    }
                    lpapi.drawLine(x, y, x2, y2, width);
                } else if (Constant.PRINT_TYPE_BARCODE.equals(templateBean.getElement().get(i).getType())) {
                    if (templateBean.getElement().get(i).getWidth() != null) {
                        width = Double.parseDouble(templateBean.getElement().get(i).getWidth());
                    }
                    if (templateBean.getElement().get(i).getHeight() != null) {
                        height = Double.parseDouble(templateBean.getElement().get(i).getHeight());
                    }
                    if (templateBean.getElement().get(i).getY() != null) {
                        y = Double.parseDouble(templateBean.getElement().get(i).getY());
                    }
                    if (templateBean.getElement().get(i).getX() != null) {
                        x = Double.parseDouble(templateBean.getElement().get(i).getX());
                    }
                    lpapi.draw1DBarcode(product.getBar_code(), 22, x, y, width, height, 4.0d);
                } else {
                    if (templateBean.getElement().get(i).getWidth() != null) {
                        width = Double.parseDouble(templateBean.getElement().get(i).getWidth());
                    }
                    if (templateBean.getElement().get(i).getY() != null) {
                        y = Double.parseDouble(templateBean.getElement().get(i).getY());
                    }
                    if (templateBean.getElement().get(i).getX() != null) {
                        x = Double.parseDouble(templateBean.getElement().get(i).getX());
                    }
                    // Names select the same Product fields and skip the same empty or zero values
                    // as the text branch, and the QR code encodes the text that branch would
                    // print.
                    if (Constant.NAME.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getGoods_name(), x, y, width);
                    } else if (Constant.BRAND.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getBrand(), x, y, width);
                    } else if (Constant.CUSTOM_ONE.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getField1(), x, y, width);
                    } else if (Constant.CUSTOM_TWO.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getField2(), x, y, width);
                    } else if (Constant.CUSTOM_THREE.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getField3(), x, y, width);
                    } else if (Constant.CATEGORY.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getName(), x, y, width);
                    } else if (Constant.ORIGIN.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getOrigin_name(), x, y, width);
                    } else if (Constant.SALES_UNIT.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getUnit() == 1 ? "盒" : product.getUnit() == 2 ? "包" : "条", x, y, width);
                    } else if (Constant.RETAIL_PRICE.equals(templateBean.getElement().get(i).getName())) {
                        // Price formatting mirrors the text branch; a change to either must be
                        // made in both, and in printPreview, for printed text, QR codes and
                        // previews to agree.
                        if (StringUtil.isNotEmpty(Double.valueOf(product.getPrice()), true) && 0.0d != product.getPrice()) {
                            String priceText = "";
                            if (templateBean.getElement().get(i).getType_attr() != null) {
                                int priceFormat = Integer.parseInt(templateBean.getElement().get(i).getType_attr());
                                if (priceFormat == 0) {
                                    priceText = product.getPrice() + "";
                                    if (priceText.indexOf(".") > 0) {
                                        priceText = priceText.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                    }
                                } else if (priceFormat == 1) {
                                    decimalFormat = new DecimalFormat("0.0");
                                    priceText = decimalFormat.format(product.getPrice());
                                } else {
                                    decimalFormat = new DecimalFormat("0.00");
                                    priceText = decimalFormat.format(product.getPrice());
                                }
                            }
                            lpapi.draw2DQRCode(priceText, x, y, width);
                        }
                    } else if (Constant.TOTAL_PRICE.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Double.valueOf(product.getPrice()), true) && 0.0d != product.getPrice()) {
                            String totalPriceText = "";
                            if (templateBean.getElement().get(i).getType_attr() != null) {
                                int totalFormat = Integer.parseInt(templateBean.getElement().get(i).getType_attr());
                                if (totalFormat == 0) {
                                    totalPriceText = (product.getPrice() * 10.0d) + "";
                                    if (totalPriceText.indexOf(".") > 0) {
                                        totalPriceText = totalPriceText.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                    }
                                } else if (totalFormat == 1) {
                                    decimalFormat = new DecimalFormat("0.0");
                                    totalPriceText = decimalFormat.format(product.getPrice() * 10.0d);
                                } else {
                                    decimalFormat = new DecimalFormat("0.00");
                                    totalPriceText = decimalFormat.format(product.getPrice() * 10.0d);
                                }
                            }
                            lpapi.draw2DQRCode(totalPriceText, x, y, width);
                        }
                    } else if (Constant.ADJUSTER.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getPrice_clerk(), x, y, width);
                    } else if (Constant.PRODUCTION_YEAR.equals(templateBean.getElement().get(i).getName())) {
                        if (product.getGoods_date() != 0) {
                            lpapi.draw2DQRCode(product.getGoods_date() + "", x, y, width);
                        }
                    } else if (Constant.PERIODS.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(product.getPeriods_num(), true)) {
                            lpapi.draw2DQRCode(product.getPeriods_num() + "", x, y, width);
                        }
                    } else if (Constant.CIGARETTE_TYPE.equals(templateBean.getElement().get(i).getName())) {
                        switch (product.getGoods_type()) {
                            case 1:
                                qrGoodsType = "烤烟型";
                                break;
                            case 2:
                                qrGoodsType = "混合型";
                                break;
                            case 3:
                                qrGoodsType = "香料型";
                                break;
                            case 4:
                                qrGoodsType = "晒烟型";
                                break;
                            case 5:
                                qrGoodsType = "雪茄型";
                                break;
                            case 6:
                                qrGoodsType = "外香型";
                                break;
                            default:
                                qrGoodsType = "";
                                break;
                        }
                        if (StringUtil.isNotEmpty(qrGoodsType, true)) {
                            lpapi.draw2DQRCode(qrGoodsType, x, y, width);
                        }
                    } else if (Constant.TAR_AMOUNT.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getTar()), true) && product.getTar() != 0) {
                            lpapi.draw2DQRCode(product.getTar() + "mg", x, y, width);
                        }
                    } else if (Constant.NICOTINE_AMOUNT.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(product.getNicotine(), true) && Double.parseDouble(product.getNicotine()) != 0.0d) {
                            lpapi.draw2DQRCode(product.getNicotine() + "mg", x, y, width);
                        }
                    } else if (Constant.CARBON_MONOXIDE.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getCarbon_mon()), true) && product.getCarbon_mon() != 0) {
                            lpapi.draw2DQRCode(product.getCarbon_mon() + "mg", x, y, width);
                        }
                    } else if (Constant.SMOKE_LENGTH.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getSmoke_len()), true) && product.getSmoke_len() != 0) {
                            lpapi.draw2DQRCode(product.getSmoke_len() + "mm", x, y, width);
                        }
                    } else if (StringUtil.isNotEmpty(product.getStandard(), true)) {
                        lpapi.draw2DQRCode(product.getStandard(), x, y, width);
                    }
                }
            }
        }
        // The commit happens only after every element is drawn, and its boolean is what
        // printTobacco turns into the result text.
        return lpapi.commitJobWithParam(setPrintParam(templateBean.getPrint_type()));
    }

    /**
     * Returns an upright bitmap of the Product label, drawn over bitmap when one is given, always
     * rendered with the LPAPI instance whichever printer is open. printTemplate's JCAPI overload
     * calls it with a null bitmap, so init must have created api first.
     */
    public static Bitmap getPreview(Bitmap bitmap, TemplateBean templateBean, Product product) {
        return printPreview(bitmap, templateBean, api, product);
    }

    /**
     * Renders a Product label into an LPAPI job without printing it. The element drawing follows
     * printTemplate's LPAPI overload rule for rule, apart from the barcode's last argument; then
     * the job is ended and its first page returned, turned back by the template rotation.
     */
    private static Bitmap printPreview(Bitmap bitmap, TemplateBean templateBean, LPAPI lpapi, Product product) {
        int bold;
        String goodsType;
        lpapi.startJob(templateBean.getWidth(), templateBean.getHeight(), templateBean.getRotate());
        // A supplied background is drawn first over the whole label area, so every element lands
        // on top of it.
        if (bitmap != null) {
            lpapi.drawBitmapWithThreshold(bitmap, 0.0d, 0.0d, templateBean.getWidth(), templateBean.getHeight(), 257);
        }
        // Without elements the result is just the background, or an empty page, turned back by the
        // rotation.
        if (templateBean.getElement() != null) {
            double x = 0.0d;
            double y = 0.0d;
            double x2 = 0.0d;
            double width = 0.0d;
            double height = 0.0d;
            double y2 = 0.0d;
            double font = 0.0d;
            for (int i = 0; i < templateBean.getElement().size(); i++) {
                // As when printing, a null bold flag counts as "0", so only Constant.BOLD gives 1.
                if (Constant.BOLD.equals(templateBean.getElement().get(i).getIs_bold() == null ? "0" : templateBean.getElement().get(i).getIs_bold())) {
                    bold = 1;
                } else {
                    bold = 0;
                }
                // Text branch of the preview; its field choice, price formats and empty or zero
                // skips match printTemplate's text branch exactly, which keeps the preview
                // faithful to the printed label.
                if (Constant.PRINT_TYPE_TEXT.equals(templateBean.getElement().get(i).getType())) {
                    if (templateBean.getElement().get(i).getWidth() != null) {
                        width = Double.parseDouble(templateBean.getElement().get(i).getWidth());
                    }
                    if (templateBean.getElement().get(i).getHeight() != null) {
                        height = Double.parseDouble(templateBean.getElement().get(i).getHeight());
                    }
                    if (templateBean.getElement().get(i).getFont() != null) {
                        font = Double.parseDouble(templateBean.getElement().get(i).getFont());
                    }
                    if (templateBean.getElement().get(i).getY() != null) {
                        y = Double.parseDouble(templateBean.getElement().get(i).getY());
                    }
                    if (templateBean.getElement().get(i).getX() != null) {
                        x = Double.parseDouble(templateBean.getElement().get(i).getX());
                    }
                    // Same alignment mapping as printing: 1 to 0, 2 to 2, anything else to 1, with
                    // a non-numeric align throwing.
                    lpapi.setItemHorizontalAlignment(Integer.parseInt(templateBean.getElement().get(i).getAlign()) == 1 ? 0 : Integer.parseInt(templateBean.getElement().get(i).getAlign()) == 2 ? 2 : 1);
                    if (Constant.NAME.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getGoods_name(), x, y, width, height, font, bold);
                    } else if (Constant.BRAND.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getBrand(), x, y, width, height, font, bold);
                    } else if (Constant.CUSTOM_ONE.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getField1(), x, y, width, height, font, bold);
                    } else if (Constant.CUSTOM_TWO.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getField2(), x, y, width, height, font, bold);
                    } else if (Constant.CUSTOM_THREE.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getField3(), x, y, width, height, font, bold);
                    } else if (Constant.CATEGORY.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getName(), x, y, width, height, font, bold);
                    } else if (Constant.ORIGIN.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getOrigin_name(), x, y, width, height, font, bold);
                    } else if (Constant.SALES_UNIT.equals(templateBean.getElement().get(i).getName())) {
                        // Unit code 1 shows 盒, 2 shows 包, and every other code shows 条.
                        lpapi.drawTextRegular(product.getUnit() == 1 ? "盒" : product.getUnit() == 2 ? "包" : "条", x, y, width, height, font, bold);
                    } else if (Constant.RETAIL_PRICE.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Double.valueOf(product.getPrice()), true) && 0.0d != product.getPrice()) {
                            String priceText = "";
                            if (templateBean.getElement().get(i).getType_attr() != null) {
                                int priceFormat = Integer.parseInt(templateBean.getElement().get(i).getType_attr());
                                // Format 0 trims trailing zeros and a trailing dot, so 8.0 is
                                // shown as "8" and 8.5 as "8.5".
                                if (priceFormat == 0) {
                                    priceText = product.getPrice() + "";
                                    if (priceText.indexOf(".") > 0) {
                                        priceText = priceText.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                    }
                                } else if (priceFormat == 1) {
                                    decimalFormat = new DecimalFormat("0.0");
                                    priceText = decimalFormat.format(product.getPrice());
                                } else {
                                    decimalFormat = new DecimalFormat("0.00");
                                    priceText = decimalFormat.format(product.getPrice());
                                }
                            }
                            lpapi.drawTextRegular(priceText, x, y, width, height, font, bold);
                        }
                    } else if (Constant.TOTAL_PRICE.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Double.valueOf(product.getPrice()), true) && 0.0d != product.getPrice()) {
                            String totalPriceText = "";
                            if (templateBean.getElement().get(i).getType_attr() != null) {
                                int totalFormat = Integer.parseInt(templateBean.getElement().get(i).getType_attr());
                                // Total price is ten times the price here too, so 8.5 in format 1
                                // shows "85.0".
                                if (totalFormat == 0) {
                                    totalPriceText = (product.getPrice() * 10.0d) + "";
                                    if (totalPriceText.indexOf(".") > 0) {
                                        totalPriceText = totalPriceText.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                    }
                                } else if (totalFormat == 1) {
                                    decimalFormat = new DecimalFormat("0.0");
                                    totalPriceText = decimalFormat.format(product.getPrice() * 10.0d);
                                } else {
                                    decimalFormat = new DecimalFormat("0.00");
                                    totalPriceText = decimalFormat.format(product.getPrice() * 10.0d);
                                }
                            }
                            lpapi.drawTextRegular(totalPriceText, x, y, width, height, font, bold);
                        }
                    } else if (Constant.ADJUSTER.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.drawTextRegular(product.getPrice_clerk(), x, y, width, height, font, bold);
                    } else if (Constant.PRODUCTION_YEAR.equals(templateBean.getElement().get(i).getName())) {
                        if (product.getGoods_date() != 0) {
                            lpapi.drawTextRegular(product.getGoods_date() + "", x, y, width, height, font, bold);
                        }
                    } else if (Constant.PERIODS.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(product.getPeriods_num(), true)) {
                            lpapi.drawTextRegular(product.getPeriods_num() + "", x, y, width, height, font, bold);
                        }
                    } else if (Constant.CIGARETTE_TYPE.equals(templateBean.getElement().get(i).getName())) {
                        // Codes outside 1 to 6 give "" and nothing is drawn for this element.
                        switch (product.getGoods_type()) {
                            case 1:
                                goodsType = "烤烟型";
                                break;
                            case 2:
                                goodsType = "混合型";
                                break;
                            case 3:
                                goodsType = "香料型";
                                break;
                            case 4:
                                goodsType = "晒烟型";
                                break;
                            case 5:
                                goodsType = "雪茄型";
                                break;
                            case 6:
                                goodsType = "外香型";
                                break;
                            default:
                                goodsType = "";
                                break;
                        }
                        if (StringUtil.isNotEmpty(goodsType, true)) {
                            lpapi.drawTextRegular(goodsType, x, y, width, height, font, bold);
                        }
                    } else if (Constant.TAR_AMOUNT.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getTar()), true) && product.getTar() != 0) {
                            lpapi.drawTextRegular(product.getTar() + "mg", x, y, width, height, font, bold);
                        }
                    } else if (Constant.NICOTINE_AMOUNT.equals(templateBean.getElement().get(i).getName())) {
                        // Nicotine text is shown exactly as stored, with "mg" appended, once it
                        // parses to a non-zero number.
                        if (StringUtil.isNotEmpty(product.getNicotine(), true) && Double.parseDouble(product.getNicotine()) != 0.0d) {
                            lpapi.drawTextRegular(product.getNicotine() + "mg", x, y, width, height, font, bold);
                        }
                    } else if (Constant.CARBON_MONOXIDE.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getCarbon_mon()), true) && product.getCarbon_mon() != 0) {
                            lpapi.drawTextRegular(product.getCarbon_mon() + "mg", x, y, width, height, font, bold);
                        }
                    } else if (Constant.SMOKE_LENGTH.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getSmoke_len()), true) && product.getSmoke_len() != 0) {
                            lpapi.drawTextRegular(product.getSmoke_len() + "mm", x, y, width, height, font, bold);
                        }
                    } else if (StringUtil.isNotEmpty(product.getStandard(), true)) {
                        lpapi.drawTextRegular(product.getStandard(), x, y, width, height, font, bold);
                    }
                } else if (Constant.PRINT_TYPE_LINE.equals(templateBean.getElement().get(i).getType())) {
                    if (templateBean.getElement().get(i).getWidth() != null) {
                        width = Double.parseDouble(templateBean.getElement().get(i).getWidth());
                    }
                    if (templateBean.getElement().get(i).getY() != null) {
                        y = Double.parseDouble(templateBean.getElement().get(i).getY());
                    }
                    if (templateBean.getElement().get(i).getX() != null) {
                        x = Double.parseDouble(templateBean.getElement().get(i).getX());
                    }
                    if (templateBean.getElement().get(i).getX2() != null) {
                        x2 = Double.parseDouble(templateBean.getElement().get(i).getX2());
                    }
                    if (templateBean.getElement().get(i).getY2() != null) {
                        y2 = Double.parseDouble(templateBean.getElement().get(i).getY2());
                    }
                    lpapi.drawLine(x, y, x2, y2, width);
                } else if (Constant.PRINT_TYPE_BARCODE.equals(templateBean.getElement().get(i).getType())) {
                    if (templateBean.getElement().get(i).getWidth() != null) {
                        width = Double.parseDouble(templateBean.getElement().get(i).getWidth());
                    }
                    if (templateBean.getElement().get(i).getHeight() != null) {
                        height = Double.parseDouble(templateBean.getElement().get(i).getHeight());
                    }
                    if (templateBean.getElement().get(i).getY() != null) {
                        y = Double.parseDouble(templateBean.getElement().get(i).getY());
                    }
                    if (templateBean.getElement().get(i).getX() != null) {
                        x = Double.parseDouble(templateBean.getElement().get(i).getX());
                    }
                    // The last barcode argument is 3.0 here against 4.0 in printTemplate, so
                    // preview and print differ in that one parameter.
                    lpapi.draw1DBarcode(product.getBar_code(), 22, x, y, width, height, 3.0d);
                } else {
                    if (templateBean.getElement().get(i).getWidth() != null) {
                        width = Double.parseDouble(templateBean.getElement().get(i).getWidth());
                    }
                    if (templateBean.getElement().get(i).getY() != null) {
                        y = Double.parseDouble(templateBean.getElement().get(i).getY());
                    }
                    if (templateBean.getElement().get(i).getX() != null) {
                        x = Double.parseDouble(templateBean.getElement().get(i).getX());
                    }
                    if (Constant.NAME.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getGoods_name(), x, y, width);
                    } else if (Constant.BRAND.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getBrand(), x, y, width);
                    } else if (Constant.CUSTOM_ONE.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getField1(), x, y, width);
                    } else if (Constant.CUSTOM_TWO.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getField2(), x, y, width);
                    } else if (Constant.CUSTOM_THREE.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getField3(), x, y, width);
                    } else if (Constant.CATEGORY.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getName(), x, y, width);
                    } else if (Constant.ORIGIN.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getOrigin_name(), x, y, width);
                    } else if (Constant.SALES_UNIT.equals(templateBean.getElement().get(i).getName())) {
                        // QR unit text follows the same mapping: 1 gives 盒, 2 gives 包, anything
                        // else 条.
                        lpapi.draw2DQRCode(product.getUnit() == 1 ? "盒" : product.getUnit() == 2 ? "包" : "条", x, y, width);
                    } else if (Constant.RETAIL_PRICE.equals(templateBean.getElement().get(i).getName())) {
                        // A zero price adds no QR code, matching the printed label.
                        if (StringUtil.isNotEmpty(Double.valueOf(product.getPrice()), true) && 0.0d != product.getPrice()) {
                            String priceText = "";
                            if (templateBean.getElement().get(i).getType_attr() != null) {
                                int priceFormat = Integer.parseInt(templateBean.getElement().get(i).getType_attr());
                                if (priceFormat == 0) {
                                    priceText = product.getPrice() + "";
                                    if (priceText.indexOf(".") > 0) {
                                        priceText = priceText.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                    }
                                } else if (priceFormat == 1) {
                                    decimalFormat = new DecimalFormat("0.0");
                                    priceText = decimalFormat.format(product.getPrice());
                                } else {
                                    decimalFormat = new DecimalFormat("0.00");
                                    priceText = decimalFormat.format(product.getPrice());
                                }
                            }
                            lpapi.draw2DQRCode(priceText, x, y, width);
                        }
                    } else if (Constant.TOTAL_PRICE.equals(templateBean.getElement().get(i).getName())) {
                        // Ten times the price, formatted by type_attr 0, 1 or any other value as
                        // in the text branch.
                        if (StringUtil.isNotEmpty(Double.valueOf(product.getPrice()), true) && 0.0d != product.getPrice()) {
                            String totalPriceText = "";
                            if (templateBean.getElement().get(i).getType_attr() != null) {
                                int totalFormat = Integer.parseInt(templateBean.getElement().get(i).getType_attr());
                                if (totalFormat == 0) {
                                    totalPriceText = (product.getPrice() * 10.0d) + "";
                                    if (totalPriceText.indexOf(".") > 0) {
                                        totalPriceText = totalPriceText.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                    }
                                } else if (totalFormat == 1) {
                                    decimalFormat = new DecimalFormat("0.0");
                                    totalPriceText = decimalFormat.format(product.getPrice() * 10.0d);
                                } else {
                                    decimalFormat = new DecimalFormat("0.00");
                                    totalPriceText = decimalFormat.format(product.getPrice() * 10.0d);
                                }
                            }
                            lpapi.draw2DQRCode(totalPriceText, x, y, width);
                        }
                    } else if (Constant.ADJUSTER.equals(templateBean.getElement().get(i).getName())) {
                        lpapi.draw2DQRCode(product.getPrice_clerk(), x, y, width);
                    } else if (Constant.PRODUCTION_YEAR.equals(templateBean.getElement().get(i).getName())) {
                        if (product.getGoods_date() != 0) {
                            lpapi.draw2DQRCode(product.getGoods_date() + "", x, y, width);
                        }
                    } else if (Constant.PERIODS.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(product.getPeriods_num(), true)) {
                            lpapi.draw2DQRCode(product.getPeriods_num() + "", x, y, width);
                        }
                    } else if (Constant.CIGARETTE_TYPE.equals(templateBean.getElement().get(i).getName())) {
                        switch (product.getGoods_type()) {
                            case 1:
                                goodsType = "烤烟型";
                                break;
                            case 2:
                                goodsType = "混合型";
                                break;
                            case 3:
                                goodsType = "香料型";
                                break;
                            case 4:
                                goodsType = "晒烟型";
                                break;
                            case 5:
                                goodsType = "雪茄型";
                                break;
                            case 6:
                                goodsType = "外香型";
                                break;
                            default:
                                goodsType = "";
                                break;
                        }
                        if (StringUtil.isNotEmpty(goodsType, true)) {
                            lpapi.draw2DQRCode(goodsType, x, y, width);
                        }
                    } else if (Constant.TAR_AMOUNT.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getTar()), true) && product.getTar() != 0) {
                            lpapi.draw2DQRCode(product.getTar() + "mg", x, y, width);
                        }
                    } else if (Constant.NICOTINE_AMOUNT.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(product.getNicotine(), true) && Double.parseDouble(product.getNicotine()) != 0.0d) {
                            lpapi.draw2DQRCode(product.getNicotine() + "mg", x, y, width);
                        }
                    } else if (Constant.CARBON_MONOXIDE.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getCarbon_mon()), true) && product.getCarbon_mon() != 0) {
                            lpapi.draw2DQRCode(product.getCarbon_mon() + "mg", x, y, width);
                        }
                    } else if (Constant.SMOKE_LENGTH.equals(templateBean.getElement().get(i).getName())) {
                        if (StringUtil.isNotEmpty(Integer.valueOf(product.getSmoke_len()), true) && product.getSmoke_len() != 0) {
                            lpapi.draw2DQRCode(product.getSmoke_len() + "mm", x, y, width);
                        }
                    } else if (StringUtil.isNotEmpty(product.getStandard(), true)) {
                        lpapi.draw2DQRCode(product.getStandard(), x, y, width);
                    }
                }
            }
        }
        // The job is ended without a commit, and its first page is read back as the preview.
        lpapi.endJob();
        Bitmap page = (Bitmap) lpapi.getJobPages().get(0);
        Matrix matrix = new Matrix();
        // The matrix turns the page by the negative of the rotation passed to startJob, so a
        // 90-degree template page is turned -90 degrees; createBitmap sizes the result to the
        // rotated bounds, swapping width and height for 90 or 270.
        matrix.setRotate(-templateBean.getRotate());
        return Bitmap.createBitmap(page, 0, 0, page.getWidth(), page.getHeight(), matrix, true);
    }

    /**
     * Reports whether the printer named in deviceName can be used. For LPAPI printers a null
     * state, Disconnected or Connecting counts as not connected and any other state as connected;
     * JCAPI printers answer through isConnection; a name of neither kind, "" included, gives
     * false.
     */
    public static boolean isPrinterConnected() {
        int isSupport = isSupport(deviceName);
        if (isSupport == 1) {
            IDzPrinter.PrinterState printerState = api.getPrinterState();
            return (printerState == null || printerState.equals(IDzPrinter.PrinterState.Disconnected) || printerState.equals(IDzPrinter.PrinterState.Connecting)) ? false : true;
        } else if (isSupport != 3) {
            return false;
        } else {
            return jcApi.isConnection();
        }
    }

    /**
     * Returns the open printer's name and, as a side effect, clears deviceName when the connection
     * has dropped, so later print calls see no printer and fail until openPrinter succeeds again.
     */
    public static String getPrinterName() {
        if (!isPrinterConnected()) {
            deviceName = "";
        }
        return deviceName;
    }

    // Maps the template's print type to the LPAPI gap type
    private static Bundle setPrintParam(int printType) {
        // Print type 1 gives GAP_TYPE 0, 2 gives 2, and any other value, 0 included, gives 3; the
        // bundle is passed to commitJobWithParam.
        Bundle bundle = new Bundle();
        if (printType == 1) {
            bundle.putInt("GAP_TYPE", 0);
        } else if (printType == 2) {
            bundle.putInt("GAP_TYPE", 2);
        } else {
            bundle.putInt("GAP_TYPE", 3);
        }
        return bundle;
    }

    // Maps the template's print type to the JCAPI paper type
    public static int getPrintType(int printType) {
        // Print type 1 gives 3, 2 gives 1, and anything else gives 2, the same shape as
        // setPrintParam but with different numbers, so the two mappings must be changed together
        // when print types are added.
        if (printType == 1) {
            return 3;
        }
        if (printType == 2) {
            return 1;
        }
        return 2;
    }
}
