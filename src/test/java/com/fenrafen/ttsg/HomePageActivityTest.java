/*
 * Checks the launcher screen under Robolectric: the manifest wiring, the first-run consent dialog,
 * its stored flag and the home page on later launches. The first-run state lives in the FirstRun
 * preferences under the key First; each test presets or reads it to choose and verify one path.
 * launch builds the activity through setup. nextStarted clicks a view and reads the intent the
 * shadow activity recorded.
 */
package com.fenrafen.ttsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomePageActivityTest extends AppTestBase {

    private static SharedPreferences firstRunPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
    }

    private static HomePageActivity launch() {
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    private static String nextStarted(HomePageActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void manifestMakesHomePageTheLauncherAndDeclaresEveryScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The launcher intent, limited to the app's package, must resolve to HomePageActivity.
        assertEquals(HomePageActivity.class.getName(),
                context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        for (Class<?> screen : new Class<?>[]{MainActivity.class, XueyixueActivity.class, KaoYiKaoActivity.class,
                DianyidianActivity.class, ZhaoyizhaoActivity.class, MoreActivity.class, LatestFeaturesActivity.class,
                ProtectionChildrenActivity.class, SettingAppActivity.class, set_privacy_policyActivity.class,
                set_service_agreementActivity.class}) {
            // getActivityInfo throws NameNotFoundException for any screen the manifest does not
            // declare, which fails the test.
            context.getPackageManager().getActivityInfo(new ComponentName(context, screen), PackageManager.GET_META_DATA);
        }
    }

    @Test
    public void expiredLaunchShowsToastAndFinishes() {
        HomePageActivity activity = launch();
        // With nothing preset, the same launch is expected both to toast and to finish.
        assertEquals("请下载最新版本！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunAgreeStoresFlagAndShowsHomePage() throws Exception {
        HomePageActivity activity = launch();
        // Before consent, the home page's picture view is not part of the content.
        assertNull(activity.findViewById(R.id.randomjt_iv));

        activity.findViewById(R.id.firststart_agree_btn).performClick();

        // Agreeing stores First as false; the default of true in getBoolean is how an unsaved flag
        // reads.
        assertFalse(firstRunPrefs().getBoolean("First", true));
        assertNull(activity.findViewById(R.id.firststart_agree_btn));
        // The picture is a random a picture, and its number ties it to the c sound that must be
        // playing.
        int n = cardOf(activity.findViewById(R.id.randomjt_iv), "cards/a%d.jpg");
        assertPlays("sounds/c" + n + ".mp3", activity.mMediaPlayer);
    }

    @Test
    public void firstRunDisagreeFinishesWithoutStoringFlag() {
        HomePageActivity activity = launch();
        // Clears the finishing flag the launch already set, so the assertion below reflects only
        // the disagree click.
        shadowOf(activity).resetIsFinishing();

        activity.findViewById(R.id.firststart_disagree_btn).performClick();

        assertTrue(activity.isFinishing());
        // contains, rather than getBoolean, shows that nothing was written at all.
        assertFalse(firstRunPrefs().contains("First"));
    }

    @Test
    public void firstRunLinksOpenPolicyAndAgreement() {
        HomePageActivity activity = launch();
        assertEquals(set_privacy_policyActivity.class.getName(), nextStarted(activity, R.id.firststart_privacy_tv));
        assertEquals(set_service_agreementActivity.class.getName(), nextStarted(activity, R.id.firststart_userservice_tv));
    }

    @Test
    public void laterLaunchShowsRandomCardWithItsSoundAndOpensEachScreen() throws Exception {
        // commit writes synchronously, so the launch sees First as false and skips the consent
        // dialog.
        firstRunPrefs().edit().putBoolean("First", false).commit();
        HomePageActivity activity = launch();
        assertNull(activity.findViewById(R.id.firststart_agree_btn));

        ImageView picture = activity.findViewById(R.id.randomjt_iv);
        int n = cardOf(picture, "cards/a%d.jpg");
        // A result of 0 would mean the picture matches none of the 52 a pictures.
        assertTrue(n > 0);
        assertPlays("sounds/c" + n + ".mp3", activity.mMediaPlayer);

        MediaPlayer first = activity.mMediaPlayer;
        picture.performClick();
        // A tap on the picture builds a new player instead of restarting the old one, and that new
        // player plays the same sound.
        assertNotSame(first, activity.mMediaPlayer);
        assertPlays("sounds/c" + n + ".mp3", activity.mMediaPlayer);

        assertEquals(MoreActivity.class.getName(), nextStarted(activity, R.id.more_page_btn));
        assertEquals(XueyixueActivity.class.getName(), nextStarted(activity, R.id.xyx_btn));
        assertEquals(KaoYiKaoActivity.class.getName(), nextStarted(activity, R.id.kyk_btn));
        assertEquals(DianyidianActivity.class.getName(), nextStarted(activity, R.id.dyd_btn));
        assertEquals(ZhaoyizhaoActivity.class.getName(), nextStarted(activity, R.id.zyz_btn));
    }
}
