/*
 * Drives the remaining screens under Robolectric and checks what each click starts, toasts or
 * finishes. click taps a view and returns the next intent the shadow activity recorded, or null
 * when nothing was started; opened reduces that intent to its target class name. Reading an intent
 * removes it from the shadow's queue, so checks on one activity run in sequence without seeing an
 * earlier start.
 */
package com.fenrafen.ttsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OtherScreensTest extends AppTestBase {

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String opened(Activity activity, int id) {
        return click(activity, id).getComponent().getClassName();
    }

    @Test
    public void mainActivityFirstItemOpensHomePageOthersDoNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second and third items start nothing, so click returns null for them.
        assertNull(click(activity, R.id.main_tTwo));
        assertNull(click(activity, R.id.main_tThree));
        assertEquals(HomePageActivity.class.getName(), opened(activity, R.id.main_tOne));
    }

    @Test
    public void textScreensShowTheirTextAndBackFinishes() {
        Class<?>[] screens = {LatestFeaturesActivity.class, ProtectionChildrenActivity.class,
                set_privacy_policyActivity.class, set_service_agreementActivity.class};
        int[] backs = {R.id.latest_features_back, R.id.iv_protection_children_back,
                R.id.iv_privacy_policy_back, R.id.iv_service_agreement_back};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass lets one loop build each screen class as an Activity.
            Activity activity = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            activity.findViewById(backs[i]).performClick();
            assertTrue(screens[i].getName(), activity.isFinishing());
        }
    }

    @Test
    public void moreRowsOpenTheirScreensAndRateOpensMarket() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        activity.findViewById(R.id.btn_check_version).performClick();
        // The version check only toasts and starts nothing.
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(click(activity, R.id.btn_csjad));
        assertEquals(LatestFeaturesActivity.class.getName(), opened(activity, R.id.btn_latest_features));
        assertEquals(set_service_agreementActivity.class.getName(), opened(activity, R.id.btn_set_service));
        assertEquals(set_privacy_policyActivity.class.getName(), opened(activity, R.id.btn_set_privacypolicy));
        assertEquals(ProtectionChildrenActivity.class.getName(), opened(activity, R.id.btn_protection_children));
        assertEquals(SettingAppActivity.class.getName(), opened(activity, R.id.btn_setting));
        // The rate button carries the store details page for the app's own package as its intent
        // data.
        assertEquals("market://details?id=com.fenrafen.ttsg", click(activity, R.id.btn_to_score).getDataString());
        // bySearchOpen is static and takes the activity, so it is called directly to check the
        // search intent.
        MoreActivity.bySearchOpen(activity);
        assertEquals("market://search?q=com.fenrafen.ttsg", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.iv_more_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreRateWithoutMarketShowsToast() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which is the case the toast below handles.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_to_score).performClick();
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts keeps the second check from passing on the first toast.
        ShadowToast.reset();
        MoreActivity.bySearchOpen(activity);
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreShowsSavedUserInfoOnceThenClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored login info is JSON with nickname and headimgurl fields.
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("responseInfo", "{\"nickname\":\"小明\",\"headimgurl\":\"http://img.example/1.png\"}").commit();
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
        Button login = controller.get().findViewById(R.id.btn_set_weixin_load);
        assertEquals("昵称：小明\n头像：http://img.example/1.png", login.getText().toString());
        // MoreActivity is expected to clear the userInfo file once it has shown its contents.
        assertTrue(context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getAll().isEmpty());

        login.setText("");
        // Pausing and resuming with nothing stored leaves the text as it is.
        controller.pause().resume();
        assertEquals("", login.getText().toString());

        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("responseInfo", "{\"nickname\":\"小红\"}").commit();
        controller.pause().resume();
        // Only a nickname was stored this time, yet the expected text keeps the earlier picture
        // value on its second line.
        assertEquals("昵称：小红\n头像：http://img.example/1.png", login.getText().toString());
        assertTrue(context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void settingsClearDataToastFeedbackMailAndBack() {
        SettingAppActivity activity = Robolectric.buildActivity(SettingAppActivity.class).setup().get();
        activity.findViewById(R.id.btn_clear_data).performClick();
        // Clearing data only shows a toast.
        assertEquals("注册30日后可清除数据！", ShadowToast.getTextOfLatestToast());

        Intent chooser = click(activity, R.id.btn_Feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent targets a fixed mailto address with a fixed subject and body.
        assertEquals("mailto:feedback@company.example", mail.getDataString());
        assertEquals("反馈投诉", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("反馈", mail.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.iv_setting_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
