/*
 * Drives Extra_Study_List under Robolectric by seeding the app's shared preferences and then
 * clicking tiles, menu items and dialog buttons. The balance lives in BUCKET_TIME, each redeemed
 * tier sets a CLICK_ flag, and EXTRA_CHAPTER holds the last tier opened. assertOpensTopics ties
 * the screen's started Intent to the rows DBHelper returns. Tests write preferences before opening
 * the activity so that onCreate sees them.
 */
package com.selronor.tezkr.extra_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.selronor.tezkr.R;
import com.selronor.tezkr.dbhelper.DBHelper;
import com.selronor.tezkr.subject_chapters.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Extra_Study_ListTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file the tests seed and inspect; Robolectric gives each test a fresh
     * application, so a test that writes nothing sees an empty file.
     */
    private final SharedPreferences preferences = app.getSharedPreferences("com.selronor.tezkr", Context.MODE_PRIVATE);

    private Extra_Study_List open() {
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before any click.
        return Robolectric.buildActivity(Extra_Study_List.class).setup().get();
    }

    private static boolean usable(Activity activity, int id) {
        Drawable background = activity.findViewById(id).getBackground();
        // A tile counts as usable when its background was inflated from tile_highlight;
        // getCreatedFromResId reports which drawable resource built it.
        return background != null && shadowOf(background).getCreatedFromResId() == R.drawable.tile_highlight;
    }

    private static void assertOpensTopics(Activity activity, String label) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Extra_Topic_List.class.getName(), started.getComponent().getClassName());
        // ArrayList equality compares contents, so the extra must hold the same topics, in the
        // same order, as the database returns for the label.
        assertEquals(new DBHelper(activity).get_extra_topics(label), started.getSerializableExtra("topic_list"));
    }

    @Test
    public void balanceMarksTheTiersItCovers() {
        // A balance of 200 reaches the first three tiers (60, 120, 180) and falls short of the
        // fourth (240), so only the first three tiles are highlighted.
        preferences.edit().putInt("BUCKET_TIME", 200).commit();
        Extra_Study_List activity = open();

        assertEquals("200", activity.txt_bucket.getText().toString());
        assertTrue(usable(activity, R.id.txt_10));
        assertTrue(usable(activity, R.id.txt_20));
        assertTrue(usable(activity, R.id.txt_30));
        assertFalse(usable(activity, R.id.txt_40));
        assertFalse(usable(activity, R.id.txt_50));
        assertFalse(usable(activity, R.id.txt_60));
    }

    @Test
    public void freshInstallShowsZero() {
        assertEquals("0", open().txt_bucket.getText().toString());
    }

    @Test
    public void upAndBackStartMainActivityWithDrawerClosed() {
        Extra_Study_List activity = open();

        // Both Up and Back are expected to launch MainActivity with DRAWER_STAT "close", so two
        // started Intents are read in order.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        activity.onBackPressed();

        for (int i = 0; i < 2; i++) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("close", started.getStringExtra("DRAWER_STAT"));
        }
    }

    @Test
    public void confirmingATierChargesItAndOpensItsTopics() {
        preferences.edit().putInt("BUCKET_TIME", 200).commit();
        Extra_Study_List activity = open();

        // Confirming spends 180 of the 200 points, leaving 200 - 180 = 20, sets CLICK_30 and opens
        // that tier's topics.
        activity.layout30.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to select Redeem 180 Points", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the button click run before preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(preferences.getBoolean("CLICK_30", false));
        assertEquals(20, preferences.getInt("BUCKET_TIME", 0));
        assertEquals("Redeem 180 Points", preferences.getString("EXTRA_CHAPTER", null));
        assertOpensTopics(activity, "Redeem 180 Points");
    }

    @Test
    public void aConfirmedTierLeavesTheScreenShowingAndSpendingOnlyWhatRemains() {
        preferences.edit().putInt("BUCKET_TIME", 130).commit();
        // The controller is kept so that controller.get() returns the live activity after the
        // first confirmation.
        ActivityController<Extra_Study_List> controller = Robolectric.buildActivity(Extra_Study_List.class).setup();

        controller.get().layout10.performClick();
        // Spending 60 of 130 leaves 70, which no longer covers the 120 tier.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Extra_Study_List activity = controller.get();
        activity.layout20.performClick();

        assertEquals("70", activity.txt_bucket.getText().toString());
        // The latest dialog is still the one confirmed for the first tier, so layout20 opened no
        // new confirmation and the balance stays at 70.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(70, preferences.getInt("BUCKET_TIME", 0));
    }

    @Test
    public void decliningATierChangesNothing() {
        preferences.edit().putInt("BUCKET_TIME", 200).commit();
        Extra_Study_List activity = open();

        activity.layout30.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the seeded BUCKET_TIME key remains, so declining writes no CLICK_ flag and no
        // EXTRA_CHAPTER.
        assertEquals(1, preferences.getAll().size());
        assertEquals(200, preferences.getInt("BUCKET_TIME", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void uncoveredTierThatWasNeverRedeemedDoesNothing() {
        preferences.edit().putInt("BUCKET_TIME", 50).commit();
        Extra_Study_List activity = open();

        // The balance of 50 is below 120 and CLICK_20 is unset, so the click shows no dialog and
        // starts nothing.
        activity.layout20.performClick();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void redeemedTierReopensWithoutCharge() {
        // CLICK_20 marks the 120 tier as already redeemed, so reopening it must leave the balance
        // of 50 untouched.
        preferences.edit().putInt("BUCKET_TIME", 50).putBoolean("CLICK_20", true).commit();
        Extra_Study_List activity = open();

        activity.layout20.performClick();

        assertOpensTopics(activity, "Redeem 120 Points");
        assertEquals("Redeem 120 Points", preferences.getString("EXTRA_CHAPTER", null));
        assertEquals(50, preferences.getInt("BUCKET_TIME", 0));
    }

    @Test
    public void repeatScreenOpensTheTopTierItRedeemed() {
        // Seeds a separate preferences file, then opens the Extra_Study_List class from the other
        // package.
        app.getSharedPreferences("com.beldavex.pnjdctin", Context.MODE_PRIVATE).edit()
                .putInt("BUCKET_TIME", 322).putBoolean("CLICK_60", true).commit();
        com.beldavex.pnjdctin.extra_study.Extra_Study_List activity =
                Robolectric.buildActivity(com.beldavex.pnjdctin.extra_study.Extra_Study_List.class).setup().get();

        // With CLICK_60 set, the lay60 tile is expected to open the "Redeem 382 Points" topics,
        // and the next check confirms that this label has seeded rows.
        activity.findViewById(R.id.lay60).performClick();

        assertOpensTopics(activity, "Redeem 382 Points");
        assertFalse(new DBHelper(activity).get_extra_topics("Redeem 382 Points").isEmpty());
    }
}
