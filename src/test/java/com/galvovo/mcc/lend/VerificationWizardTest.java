package com.galvovo.mcc.lend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.activity.BaseCertificationActivity;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.PickerActivity;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.LendWorkDetailsFragment;
import com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.PersonalDetailFragment;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import standin.AuthFormArea;

public class VerificationWizardTest extends AppTest {

    @Before
    public void freshWizard() throws Exception {
        PersonalDetailFragment.mPersonalDetailFragment = null;
        LendWorkDetailsFragment.mLendWorkDetailsFragment = null;
        await(() -> MyApplication.getConfig().getServiceUrl("creditCardGetPersonInfo") != null);
    }

    /** Logs in and opens the wizard from the verification steps. */
    static BaseAuthActivity openWizard(String session) throws Exception {
        logIn(session);
        BaseCertificationActivity steps = Robolectric.buildActivity(BaseCertificationActivity.class).setup().get();
        BaseAuthActivity wizard = Robolectric.buildActivity(BaseAuthActivity.class, new Intent(steps, BaseAuthActivity.class)).setup().get();
        await(() -> wizard.findViewById(R.id.ll_card_name) != null && wizard.findViewById(R.id.ll_card_name).getVisibility() == View.GONE
                || text(wizard, R.id.et_card_name).length() > 0);
        return wizard;
    }

    static void logIn(String session) {
        UserInfoBean user = new UserInfoBean();
        user.setSessionid(session);
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row, then the picker's row. */
    static void pick(Activity screen, int rowId, int choice) {
        screen.findViewById(rowId).performClick();
        Intent sheet = shadowOf(screen).getNextStartedActivity();
        ListView list = Robolectric.buildActivity(PickerActivity.class, sheet).setup().get().findViewById(R.id.lv_picker);
        list.performItemClick(null, choice, choice);
    }

    /** Taps the area row, then a province, a city and a district. */
    static void pickArea(Activity screen, int rowId, int... rows) {
        screen.findViewById(rowId).performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_city);
        for (int row : rows) {
            list.performItemClick(null, row, row);
        }
    }

    /** A card picture (PNG) carrying the text printed on it. */
    static File card(String... text) throws Exception {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 10, BufferedImage.TYPE_INT_RGB), "png", plain);
        byte[] png = plain.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(png, 0, 33);
        DataOutputStream chunks = new DataOutputStream(out);
        for (int i = 0; i + 1 < text.length; i += 2) {
            byte[] data = (text[i] + "\0" + text[i + 1]).getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update("tEXt".getBytes(StandardCharsets.ISO_8859_1));
            crc.update(data);
            chunks.writeInt(data.length);
            chunks.writeBytes("tEXt");
            chunks.write(data);
            chunks.writeInt((int) crc.getValue());
        }
        out.write(png, 33, png.length - 33);
        File file = File.createTempFile("card", ".png");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    static Intent scan(File picture) {
        return new Intent().putExtra("result", "{\"result\":\"扫描成功\",\"idcardImg\":\"" + picture.getPath() + "\"}");
    }

    @Test
    public void personalDetailsSavedMoveTheWizardOnAndShowOnReload() throws Exception {
        BaseAuthActivity wizard = openWizard("person-1");
        assertEquals("下一步", text(wizard, R.id.auth_tv_highmoney));
        // Begins behind the ID scan and its confirmation: the confirmed name and number come back.
        PersonalDetailFragment.mPersonalDetailFragment.onActivityResult(103, Activity.RESULT_OK,
                new Intent().putExtra("name", "张三").putExtra("number", "110105199003071239").putExtra("enable", 1));
        submitPerson(wizard);

        await(() -> "提交".equals(text(wizard, R.id.auth_tv_highmoney)));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("110105199003071239", AuthFormArea.person(server, "SESSIONID=person-1").getString("id_number"));

        PersonalDetailFragment.mPersonalDetailFragment = null;
        BaseAuthActivity again = openWizard("person-1");
        assertEquals("张三", text(again, R.id.et_card_name));
        assertEquals("上班族", text(again, R.id.tv_work_type));
        assertEquals("本科", text(again, R.id.tv_degree));
        assertEquals("已婚", text(again, R.id.tv_marriage));
        assertEquals("一年以上", text(again, R.id.tv_live_time));
        assertEquals("广东省 深圳市 南山区", text(again, R.id.tv_home_area));
        assertEquals("科技园1号", text(again, R.id.et_home_address));
    }

    @Test
    public void scannedCardSidesAreReadUploadedAndConfirmed() throws Exception {
        BaseAuthActivity wizard = openWizard("person-2");
        wizard.findViewById(R.id.iv_idcard_img1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> "联网授权失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));

        PersonalDetailFragment form = PersonalDetailFragment.mPersonalDetailFragment;
        form.onActivityResult(101, Activity.RESULT_OK, scan(card("name", "李四", "id_card_number", "440305198808150025")));
        await(() -> "身份证正面上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Dialog backHint = ShadowDialog.getLatestDialog();
        assertEquals(wizard.getString(R.string.string_hint_idcard_opposite), ((TextView) backHint.findViewById(R.id.tv_hint)).getText().toString());

        form.onActivityResult(102, Activity.RESULT_OK, scan(card("issued_by", "深圳市公安局")));
        await(() -> shadowOf(wizard).peekNextStartedActivityForResult() != null);
        Intent confirm = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(PersonalDetailConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("李四", confirm.getStringExtra("name"));
        assertEquals("440305198808150025", confirm.getStringExtra("number"));
        assertTrue(AuthFormArea.person(server, "SESSIONID=person-2").getString("id_number_f_picture").contains("/upload/picture"));
        assertEquals(2, server.calls().stream().filter(call -> call.path.equals("/faceid/v1/ocridcard")).count());
    }

    @Test
    public void workSaveRefusedKeepsTheWizardThenASaveReturnsToTheSteps() throws Exception {
        String cookie = "SESSIONID=work-1";
        AuthFormArea.person(server, cookie).putAll(com.alibaba.fastjson.JSON.parseObject("{\"real_verify_status\":1,\"name\":\"王五\","
                + "\"id_number\":\"110105199003071239\",\"address\":\"1号\",\"address_distinct\":\"北京市 北京市 东城区\",\"degrees\":2}"));
        AuthFormArea.work(server, cookie).put("company_worktype_id", 1);
        BaseAuthActivity wizard = openWizard("work-1");
        wizard.findViewById(R.id.auth_tv_highmoney).performClick();
        await(() -> "提交".equals(text(wizard, R.id.auth_tv_highmoney)) && "上班族".equals(text(wizard, R.id.tv_work_type)));

        submitWork(wizard, "12");
        await(() -> "单位电话格式有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wizard.isFinishing());
        assertEquals(null, AuthFormArea.work(server, cookie).getString("company_name"));

        ((EditText) wizard.findViewById(R.id.et_company_phoneNum)).setText("075512345678");
        wizard.findViewById(R.id.auth_tv_highmoney).performClick();
        await(wizard::isFinishing);
        assertEquals("广东省 深圳市 福田区", AuthFormArea.work(server, cookie).getString("company_address_distinct"));
        assertEquals(3, AuthFormArea.work(server, cookie).getIntValue("company_period"));
    }

    @Test
    public void nextBeforeThePersonalDetailsLoadedAsksToTryAgain() throws Exception {
        BaseAuthActivity wizard = Robolectric.buildActivity(BaseAuthActivity.class).setup().get();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        wizard.findViewById(R.id.auth_tv_highmoney).performClick();
        assertEquals("网络出错,请稍候再试", ShadowToast.getTextOfLatestToast());
        assertEquals("下一步", text(wizard, R.id.auth_tv_highmoney));
    }

    @Test
    public void workTypeRowOpensThePickerWhileTheCompanyFieldsAreHidden() throws Exception {
        AuthFormArea.work(server, "SESSIONID=work-2").put("company_worktype_id", 3);
        logIn("work-2");
        LendWorkDetailsActivity details = Robolectric.buildActivity(LendWorkDetailsActivity.class).setup().get();
        await(() -> "自由职业".equals(text(details, R.id.tv_work_type)));
        assertEquals(View.GONE, details.findViewById(R.id.ll_visibility_work_detail).getVisibility());

        pick(details, R.id.layout_choose_work_type, 0);
        assertEquals("上班族", text(details, R.id.tv_work_type));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_visibility_work_detail).getVisibility());
    }

    /** Fills the personal form (a salaried worker) and submits it. */
    static void submitPerson(BaseAuthActivity wizard) {
        pick(wizard, R.id.layout_choose_work_type, 0);
        pick(wizard, R.id.layout_choose_degree, 1);
        pick(wizard, R.id.layout_choose_marriage, 1);
        pick(wizard, R.id.layout_choose_live_time, 2);
        pickArea(wizard, R.id.layout_choose_home_area, 2, 1, 2);
        ((EditText) wizard.findViewById(R.id.et_home_address)).setText("科技园1号");
        wizard.findViewById(R.id.auth_tv_highmoney).performClick();
    }

    /** Fills the salaried work form with the company phone given and submits it. */
    static void submitWork(BaseAuthActivity wizard, String phone) {
        ((EditText) wizard.findViewById(R.id.et_company_name)).setText("星河科技");
        ((EditText) wizard.findViewById(R.id.et_company_phoneNum)).setText(phone);
        ((EditText) wizard.findViewById(R.id.et_company_address)).setText("深南大道1号");
        pickArea(wizard, R.id.layout_choose_area, 2, 1, 0);
        pick(wizard, R.id.layout_choose_incompany_duration, 2);
        wizard.findViewById(R.id.auth_tv_highmoney).performClick();
    }
}
