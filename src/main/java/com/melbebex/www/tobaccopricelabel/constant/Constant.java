/*
 * Gathers app-wide values in static fields: service base addresses, a delay, Chinese captions for
 * label fields, print element type codes, paging, sort and permission codes, model-number
 * patterns, a storage key and a digit pattern. It also holds one shared callback object for each
 * of two printer SDKs. Most fields are public static but not final, so any code can reassign them,
 * and every reader then sees the new value.
 */
package com.melbebex.www.tobaccopricelabel.constant;

import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;
import com.melbebex.www.jcapi.api.JCAPI;

import java.util.regex.Pattern;

/**
 * description：公用变量存放
 */

public class Constant  {

	/**
	 * Not final, so it can be switched at runtime, and any code reading it sees the latest
	 * assignment.
	 */
	public static boolean isDebug = true;

	public static final String SAAS_URL = "http://www.cloud-platform.example/";

	public static final String  TEST_URL = "http://api.label-service.example/";

	public static final String URL_BASE = "http://pro.label-service.example/";

	/**
	 * Also not final and given in milliseconds, so 3200 means 3.2 seconds unless some code
	 * reassigns it.
	 */
	public static int DELAY_TIME = 3200;//3200ms的延迟

	// ---------------------------------powerful print module---------------------------------

	public static final int BLUETOOTH_CONNECTED = 3;

	// 品名
	public static String NAME = "品名";
	// 规格
	public static String SPECS = "规格";
	// 建议零售价
	public static String RETAIL_PRICE = "建议零售价";
	// 计价单位
	public static String SALES_UNIT = "计价单位";
	// 烟长
	public static String SMOKE_LENGTH = "烟长";
	// 品类
	public static String CATEGORY = "品类";
	// 品牌
	public static String BRAND = "品牌";
	// 产地
	public static String ORIGIN = "产地";
	// 生产年份
	public static String PRODUCTION_YEAR = "生产年份";
	// 焦油量
	public static String TAR_AMOUNT = "焦油量";
	// 烟碱量
	public static String NICOTINE_AMOUNT = "烟碱量";
	// 一氧化碳
	public static String CARBON_MONOXIDE = "一氧化碳";
	// 香烟类型
	public static String CIGARETTE_TYPE = "香烟类型";
	// 期数
	public static String PERIODS = "期数";
	// 自定义字段一
	public static String CUSTOM_ONE = "自定义字段1";
	// 自定义字段二
	public static String CUSTOM_TWO = "自定义字段2";
	// 自定义字段三
	public static String CUSTOM_THREE = "自定义字段3";
	// 单位 （元/条）
	public static String TOTAL_PRICE = "元/条";



	// 绑定类型 1 文字 2线条 3条形码 4 二维码
	public static String PRINT_TYPE_TEXT = "1";
	/**
	 * The element type codes are Strings, so they must be compared with equals against other
	 * Strings, not with == or against ints.
	 */
	public static String PRINT_TYPE_LINE = "2";
	public static String PRINT_TYPE_BARCODE = "3";
	public static String PRINT_TYPE_QR_CODE = "4";

	//产品信息无数据
	public static String PRODUCT_INFO_NO_DATA = "0";

	//加粗
	public static String BOLD = "1";
	// barcode 长度
	public static int BARCODE_LENGTH = 13;

	public static final int PAGE_SIZE = 10;//默认分页数量

	public static final int PAGE_SIZE_MAX = 9999;//获取全部数据的分页数量

	public static final int SORT_DEFAULT = 0;//排序方式，综合排序
	public static final int SORT_NAME = 1;//排序方式，名称
	public static final int SORT_PRICE_BIG_TO_SMALL = 2;//排序方式，从大到小
	public static final int SORT_PRICE_SMALL_TO_BIG = 3;//排序方式，从小到大

	public static final int PERMISSION_SUCCESS = 1;
	public static final int PERMISSION_FAIL = -1;
	public static final int PERMISSION_REQUEST_COARSE_LOCATION = 1001;

	//打印机的回调
	public static final LPAPI.Callback CALLBACK = new LPAPI.Callback() {

		// Only Connected and Offline have branches, both empty, and there is no default, so every
		// state change is ignored. A null printerState would make the enum switch throw
		// NullPointerException.
		@Override
		public void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState printerState) {
			// 打印机状态变化
			switch (printerState) {
				case Connected:

					break;
				case Offline:

					break;
			}
		}

		@Override
		public void onPrintProgress(IDzPrinter.PrinterAddress address, Object o, IDzPrinter.PrintProgress printProgress, Object o1) {

		}

		@Override
		public void onProgressInfo(IDzPrinter.ProgressInfo progressInfo, Object o) {
			// 进度信息
		}

		@Override
		public void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo printerInfo) {
			// 搜索到打印机
		}
	};

	/**
	 * One shared instance whose five handlers all have empty bodies, so battery, connection and
	 * error events passed to it have no effect.
	 */
	public static final JCAPI.CallBack JCCALLBACK = new JCAPI.CallBack() {
		@Override
		public void electricityChange(int i) {
			// 电量变化
		}

		@Override
		public void onConnectSuccess() {
			// 连接成功
		}

		@Override
		public void disConnect() {
			// 断开连接
		}

		@Override
		public void onConnectFail() {
			// 连接失败
		}

		@Override
		public void onAbnormalResponse(int i) {
			// 应答错误
		}
	};

	//打印类型

	public static final String S2_S3_REGEX = "^S[2-3]{1}[a-zA-Z]?-\\d{8,12}$";

	/**
	 * Matches T, then 7 or 8, an optional letter, a hyphen and 8 to 12 digits. T7-12345678 and
	 * T8A-123456789012 match; T9-12345678 and T7-1234567 do not.
	 */
	public static final String T7_T8_REGEX = "^T[7-8]{1}[a-zA-Z]?-\\d{8,12}$";

	/**
	 * The \d{2} part accepts any two digits, so B00-12345678 and B99X-123456789 match as well as
	 * B11 through B50.
	 */
	public static final String B11_B50_REGEX = "^B\\d{2}[a-zA-Z]?-\\d{8,12}$";

	//sp存储
	public static final String USER_INFO = "USER_INFO";

	/**
	 * With matcher(s).matches() the whole string must be digits, so 123 passes and 12a fails. With
	 * find(), any string containing a digit, such as a1, passes. An empty string fails both.
	 */
	public static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]+"); // 判断是否为数字

	// 物价员
	public static  String ADJUSTER = "物价员";






}
