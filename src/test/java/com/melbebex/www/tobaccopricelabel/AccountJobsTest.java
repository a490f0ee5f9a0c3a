/*
 * Drives the account screens end to end under Robolectric against the server from JobTestBase.
 * Tests click real views and check toasts, the next started activity, SharedPreferences and the
 * password the server holds. Each field check is reached by filling one field more per click, so
 * the toasts also pin the order in which a screen validates. The helpers below wrap typing,
 * clicking with a wait for a toast, and reaching Settings from either home.
 */
package com.melbebex.www.tobaccopricelabel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.activity.BluetoothActivity;
import com.melbebex.www.tobaccopricelabel.activity.ChangePasswordActivity;
import com.melbebex.www.tobaccopricelabel.activity.CheckPhoneNumberActivity;
import com.melbebex.www.tobaccopricelabel.activity.LJMainActivity;
import com.melbebex.www.tobaccopricelabel.activity.LoginActivity;
import com.melbebex.www.tobaccopricelabel.activity.SettingActivity;
import com.melbebex.www.tobaccopricelabel.activity.SettingChangePasswordActivity;
import com.melbebex.www.tobaccopricelabel.activity.SplashActivity;
import com.melbebex.www.tobaccopricelabel.activity.VersionIntroductionActivity;
import com.melbebex.www.tobaccopricelabel.bean.BlueDevice;
import com.melbebex.www.tobaccopricelabel.data.ProductHelper;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, reset the password by SMS, change it from Settings, log out. */
public class AccountJobsTest extends JobTestBase {

    /**
     * Mixes letters and digits within 8 to 16 characters, so it passes every screen's format rule.
     * The mismatch value xyz98766 differs only in its last character.
     */
    private static final String NEW_PASSWORD = "xyz98765";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the text directly, as if typed; the id must belong to an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits until a toast with this text shows. */
    private static void clickForToast(Activity a, int id, final String toast) throws Exception {
        // Resetting first stops a toast with the same text from an earlier click from ending the
        // wait at once.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void loginStoresTheSessionAndOpensTheHome() throws Exception {
        Activity home = login(KUNMING);
        // The stored user record holds the account's id, and phone and username both hold the
        // number used to log in.
        assertTrue(SharedPreferencesUtils.readUserShare(app()).contains("kunming01"));
        assertEquals(KUNMING, SharedPreferencesUtils.readPhone(app()));
        assertEquals(KUNMING, SharedPreferencesUtils.readString(app(), "username"));
        // The saved token is what the home's own requests carry: the city's template arrives.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SharedPreferencesUtils.readTemplateShare(app()).contains("昆明市卷烟价签");
            }
        });
        // The home must still be open after its first requests.
        assertFalse(home.isFinishing());
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = startLoggedOut();
        // Checks come in this order: empty account, blank password, account length, then the
        // server's answer.
        type(login, R.id.username_edit_text, "");
        clickForToast(login, R.id.login_btn, "账号不能为空");
        type(login, R.id.username_edit_text, KUNMING);
        // A password of one space already counts as empty.
        type(login, R.id.password_edit_text, " ");
        clickForToast(login, R.id.login_btn, "登录密码不能为空");
        // A seven-digit account fails the 11–20 digit rule before any request is made.
        type(login, R.id.username_edit_text, "1380000");
        type(login, R.id.password_edit_text, PASSWORD);
        clickForToast(login, R.id.login_btn, "账号码式不正确11~20位数字");
        type(login, R.id.username_edit_text, KUNMING);
        type(login, R.id.password_edit_text, "wrong1234");
        clickForToast(login, R.id.login_btn, "账号或密码错误");
        // With the server stopped, the same valid login ends in the network error toast.
        server.stop();
        type(login, R.id.password_edit_text, PASSWORD);
        clickForToast(login, R.id.login_btn, login.getString(R.string.network_err));
        // No failed attempt opened a screen or stored a user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreferencesUtils.readUserShare(app()));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        LoginActivity login = startLoggedOut();
        login.findViewById(R.id.tv_forget_password).performClick();
        CheckPhoneNumberActivity check = next(login, CheckPhoneNumberActivity.class);
        type(check, R.id.et_phone, KUNMING);
        final TextView getCode = (TextView) check.findViewById(R.id.tv_get_verification_code);
        getCode.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After sending a code, the button shows a countdown label and stays disabled.
                return getCode.getText().toString().startsWith("已发送(") && !getCode.isEnabled();
            }
        });
        // Uses the code the server issued for this phone.
        type(check, R.id.et_verification_code, server.smsCode(KUNMING));
        check.findViewById(R.id.btn_next).performClick();
        ChangePasswordActivity change = waitForNext(check, ChangePasswordActivity.class);
        type(change, R.id.et_new_password, NEW_PASSWORD);
        type(change, R.id.et_confirm_password, NEW_PASSWORD);
        change.findViewById(R.id.btn_submit).performClick();
        LoginActivity again = waitForNext(change, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the whole reset chain and the first login screen, so only the new login
        // screen is left.
        assertTrue(change.isFinishing() && check.isFinishing() && login.isFinishing());
        assertEquals(NEW_PASSWORD, server.user(KUNMING).getString("password"));

        // The old password is refused now, and the new one reaches the splash screen.
        type(again, R.id.username_edit_text, KUNMING);
        type(again, R.id.password_edit_text, PASSWORD);
        clickForToast(again, R.id.login_btn, "账号或密码错误");
        typeLogin(again, KUNMING, NEW_PASSWORD);
        waitForNext(again, SplashActivity.class);
    }

    @Test
    public void smsStepsRefuseAWrongCodeAndBadInput() throws Exception {
        // Built directly, without going through the login screen.
        CheckPhoneNumberActivity check = Robolectric.buildActivity(CheckPhoneNumberActivity.class).setup().get();
        clickForToast(check, R.id.tv_get_verification_code, "手机号码不能为空");
        type(check, R.id.et_phone, KUNMING);
        // With a phone but no code, the code check comes first.
        clickForToast(check, R.id.btn_next, "验证码不能为空");
        // A ten-digit number is rejected as badly formatted once both fields are filled.
        type(check, R.id.et_phone, "1380000000");
        type(check, R.id.et_verification_code, "123456");
        clickForToast(check, R.id.btn_next, "手机号码格式不正确");
        type(check, R.id.et_phone, "13900000000");
        // A well-formed but unknown number is refused by the server.
        clickForToast(check, R.id.tv_get_verification_code, "该手机号未注册");
        type(check, R.id.et_phone, KUNMING);
        check.findViewById(R.id.tv_get_verification_code).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(KUNMING) != null;
            }
        });
        String code = server.smsCode(KUNMING);
        // Picks a code sure to differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(check, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        clickForToast(check, R.id.btn_next, "验证码错误");
        assertNull(shadowOf(check).getNextStartedActivity());

        // Opened directly, so no SMS code has been checked before this reset.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        clickForToast(change, R.id.btn_submit, "密码不能为空");
        type(change, R.id.et_new_password, NEW_PASSWORD);
        clickForToast(change, R.id.btn_submit, "确认密码不能为空");
        type(change, R.id.et_confirm_password, "xyz98766");
        clickForToast(change, R.id.btn_submit, "两次输入的密码不一致");
        // Eight digits alone fail the letters-and-digits rule.
        type(change, R.id.et_new_password, "12345678");
        type(change, R.id.et_confirm_password, "12345678");
        clickForToast(change, R.id.btn_submit, "密码需要8-16位的数字与字母的组合");
        // Without a checked SMS code the server refuses the reset.
        type(change, R.id.et_new_password, NEW_PASSWORD);
        type(change, R.id.et_confirm_password, NEW_PASSWORD);
        // Valid fields alone are not enough; the server refuses, and the stored password stays the
        // same.
        clickForToast(change, R.id.btn_submit, "验证已失效，请重新获取验证码");
        assertEquals(PASSWORD, server.user(KUNMING).getString("password"));
    }

    /** From the home to the Settings screen through the home's own settings entry. */
    private static SettingActivity settings(Activity home) {
        // LJMainActivity reaches Settings through its toolbar's left button; any other home uses
        // its system setting button.
        home.findViewById(home instanceof LJMainActivity ? R.id.toolbar_left_img_btn : R.id.system_setting_btn)
                .performClick();
        return next(home, SettingActivity.class);
    }

    @Test
    public void printerRowOpensBluetoothOnTheFirstGrant() throws Exception {
        SettingActivity settings = settings(login(KUNMING));
        settings.findViewById(R.id.to_connect_printer_page_btn).performClick();
        // Granting location at the prompt opens the Bluetooth screen without a second tap.
        grantOnPrompt(settings, Manifest.permission.ACCESS_FINE_LOCATION);
        next(settings, BluetoothActivity.class);
    }

    @Test
    public void versionInfoLoadsOnceThePromptGrantsThePermissions() throws Exception {
        SettingActivity settings = settings(login(KUNMING));
        settings.findViewById(R.id.rl_check_update).performClick();
        VersionIntroductionActivity info = next(settings, VersionIntroductionActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        // The permissions are granted in the shadow application first, then the activity is handed
        // the result itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array holds only zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        final TextView content = info.findViewById(R.id.tv_update_content);
        waitUntil(() -> "1.支持A8打印机；2.新增价格自律公示。".equals(content.getText().toString()));
    }

    @Test
    public void startWithAStoredUserThatDoesNotParseAsksForALogin() {
        // The stored user is plain text, not a record the app can read.
        SharedPreferencesUtils.writeUserShare("提示:登录已失效", app());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn_start).performClick();
        next(splash, LoginActivity.class);
    }

    @Test
    public void passwordIsChangedFromSettings() throws Exception {
        SettingActivity settings = settings(login(KUNMING));
        settings.findViewById(R.id.rl_change_password).performClick();
        SettingChangePasswordActivity change = next(settings, SettingChangePasswordActivity.class);
        type(change, R.id.et_old_password, PASSWORD);
        type(change, R.id.et_new_password, NEW_PASSWORD);
        type(change, R.id.et_confirm_password, NEW_PASSWORD);
        change.findViewById(R.id.btn_submit).performClick();
        // After a change, the app returns to the login screen.
        waitForNext(change, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PASSWORD, server.user(KUNMING).getString("password"));
    }

    @Test
    public void settingsPasswordChangeChecksItsFields() throws Exception {
        SettingActivity settings = settings(login(KUNMING));
        settings.findViewById(R.id.rl_change_password).performClick();
        SettingChangePasswordActivity change = next(settings, SettingChangePasswordActivity.class);
        // Checks come in this order: old password, confirmation, match and format, then the
        // server.
        clickForToast(change, R.id.btn_submit, "请输入旧密码");
        type(change, R.id.et_old_password, PASSWORD);
        type(change, R.id.et_new_password, NEW_PASSWORD);
        clickForToast(change, R.id.btn_submit, "请再次输入新密码");
        type(change, R.id.et_confirm_password, "xyz98766");
        clickForToast(change, R.id.btn_submit, "两次输入的新密码不一致");
        type(change, R.id.et_new_password, "abcdefgh");
        // The format toast shows although the two new passwords still differ, so the format is
        // checked before the match.
        clickForToast(change, R.id.btn_submit, "密码需要8-16位的数字与字母的组合");
        type(change, R.id.et_old_password, "wrong1234");
        type(change, R.id.et_new_password, NEW_PASSWORD);
        type(change, R.id.et_confirm_password, NEW_PASSWORD);
        // With valid new fields, a wrong old password is refused by the server, and the stored
        // password stays the same.
        clickForToast(change, R.id.btn_submit, "原密码错误");
        assertEquals(PASSWORD, server.user(KUNMING).getString("password"));
    }

    /** Logs in, stores a printer and a cached product, logs out from Settings, checks all is cleared. */
    private void logOutClearsTheSession(String phone) throws Exception {
        Activity home = login(phone);
        // Waits until the home has stored a template, so logging out has something to clear.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SharedPreferencesUtils.readTemplateShare(app()).isEmpty();
            }
        });
        // A saved printer and a cached product row, both of which logging out must clear.
        BlueDevice printer = new BlueDevice();
        printer.setName("T7-12345678");
        printer.setAddress("00:11:22:33:44:55");
        SharedPreferencesUtils.writeShare(printer, app());
        ProductHelper db = new ProductHelper(app());
        ToolUtils.insertLabel(db, "[{\"bar_code\":\"6901028075862\"}]");

        SettingActivity settings = settings(home);
        settings.findViewById(R.id.exit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Logging out waits for this confirmation.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the confirm click before anything is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        next(settings, LoginActivity.class);
        // Both the Settings screen and the home are finished.
        assertTrue(settings.isFinishing() && home.isFinishing());
        assertEquals("", SharedPreferencesUtils.readUserShare(app()));
        assertEquals("", SharedPreferencesUtils.readTemplateShare(app()));
        // The saved printer now reads back with an empty name.
        assertEquals("", SharedPreferencesUtils.readShare(app()).getName());
        assertFalse(ToolUtils.isDataExist(db));
        // The next start asks for a login again.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void logOutFromTheMainHome() throws Exception {
        logOutClearsTheSession(KUNMING);
    }

    @Test
    public void logOutFromTheLijiangHome() throws Exception {
        // The same flow, logged in with the Lijiang account.
        logOutClearsTheSession(LIJIANG);
    }
}
