/*
 * Runs the real-name auth screen end to end against the test server. The test logs in, types the
 * name and ID number, picks a photo through a faked grid-screen result, submits, and then plays
 * the certification SDK's outcome through ZMCertification.getInstance().reportResult. submit waits
 * until the SDK's biz number changes, which shows that the upload and the start of the check are
 * done before a result is reported. A success finishes the screen with RESULT_OK. AuthInfoActivity
 * then shows the account phone, the name, and the ID number with everything after its first six
 * characters masked.
 */
package com.almerio.loan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.almerio.loan.R;
import com.almerio.loan.module.mine.ui.AuthActivity;
import com.almerio.loan.module.mine.ui.AuthInfoActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zmxy.ZMCertification;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Objects;

/** Job 3: real-name auth (name, ID, ID photo, the credit-auth check) and the kept auth data. */
public class AuthTest extends MineScreens {

    @Test
    public void certifiesTheUserAndShowsTheMaskedAuthData() throws Exception {
        String phone = login();
        AuthActivity auth = open(AuthActivity.class);
        type(auth, R.id.et_name, ID_NAME);
        type(auth, R.id.et_idcard, "110101");
        // The counter shows the typed length over 18, so the six characters "110101" give "6/18".
        assertEquals("6/18", text(auth, R.id.tv_other_num));
        type(auth, R.id.et_idcard, ID_CARD);
        assertEquals("18/18", text(auth, R.id.tv_other_num));
        pickPhoto(auth);
        submit(auth);
        ZMCertification.getInstance().reportResult(false, true, 0);
        waitUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        AuthInfoActivity info = open(AuthInfoActivity.class);
        assertEquals(phone, text(info, R.id.tv_account));
        assertEquals(ID_NAME, text(info, R.id.tv_name));
        // Of the 18 characters, the first six are kept and the other twelve become asterisks.
        assertEquals("110101************", text(info, R.id.tv_idnum));
    }

    @Test
    public void refusesMissingFieldsAndReportsEachOutcomeOfTheCheck() throws Exception {
        login();
        AuthActivity auth = open(AuthActivity.class);
        String before = ZMCertification.getInstance().getBizNo();
        // Each row holds a name, an ID number and the toast expected; the checks are hit in order:
        // empty name, empty ID, a 17-character ID, then the missing photo.
        String[][] refused = {{"", "440101199001011234", "请输入真实姓名"}, {"李四", "", "请输入正确的身份证号"},
                {"李四", "44010119900101123", "请输入正确的身份证号"},
                {"李四", "440101199001011234", "请上传身份证正面照"}};
        for (String[] input : refused) {
            type(auth, R.id.et_name, input[0]);
            type(auth, R.id.et_idcard, input[1]);
            click(auth, R.id.btn_submit);
            assertEquals(input[2], toast());
        }
        // With the permissions refused, the add button only asks for them; the refusal gives a
        // toast, no picker is started and the biz number stays unchanged.
        click(auth, R.id.iv_add);  // the permissions refused: no picker
        denyPermissions(auth);
        assertEquals(auth.getString(R.string.permission_error_tip), toast());
        assertNull(shadowOf(auth).getNextStartedActivityForResult());
        assertEquals(before, ZMCertification.getInstance().getBizNo());  // nothing was sent

        pickPhoto(auth);
        type(auth, R.id.et_idcard, "4401011990X1011234");  // 18 characters the field takes, but the server refuses it
        click(auth, R.id.btn_submit);
        // The server answers asynchronously, so the test waits for the refusal toast instead of
        // reading it at once.
        waitUntil(() -> "身份证号码有误".equals(toast()));
        type(auth, R.id.et_idcard, "440101199001011234");
        submit(auth);
        // As these calls show, (true, false, 0) gives the cancel toast and (false, false, n) gives
        // a failure toast chosen by n; (false, true, 0) is the only result that finishes the
        // screen.
        ZMCertification.getInstance().reportResult(true, false, 0);
        assertEquals("取消认证～", toast());
        submit(auth);
        ZMCertification.getInstance().reportResult(false, false, 19);
        assertEquals("认证失败，商户上传的底库图像出现问题～", toast());
        submit(auth);
        ZMCertification.getInstance().reportResult(false, false, 13);
        assertEquals("认证失败，bizNO和merchantID不匹配～", toast());
        // None of the failures closes the screen, so the same screen can be submitted again.
        assertFalse(auth.isFinishing());

        submit(auth);
        ZMCertification.getInstance().reportResult(false, true, 0);
        waitUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        AuthInfoActivity info = open(AuthInfoActivity.class);
        assertEquals("李四", text(info, R.id.tv_name));
        assertEquals("440101************", text(info, R.id.tv_idnum));
    }

    /** Picks an ID photo through the grid screen (its permissions granted), which returns it as it does. */
    private static void pickPhoto(AuthActivity auth) throws Exception {
        // Both permissions are granted first so that the click starts the picker directly instead
        // of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        click(auth, R.id.iv_add);
        ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = File.createTempFile("idcard", ".png");
        // The photo is a small temporary file; only its path travels back in the result.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result code and the items extra have the shape the picker returns, so the screen
        // takes the photo as picked.
        shadowOf(auth).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Submits; the photo is uploaded, the check starts and the SDK is handed a new biz no. */
    private static void submit(AuthActivity auth) {
        String before = ZMCertification.getInstance().getBizNo();
        click(auth, R.id.btn_submit);
        // Objects.equals keeps the wait correct even when no biz number has been set yet.
        waitUntil(() -> !Objects.equals(before, ZMCertification.getInstance().getBizNo()));
    }
}
