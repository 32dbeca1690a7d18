/*
 * Clicks the extra_study view on MainActivity and checks that the started Intent targets
 * Extra_Study_List.
 */
package com.selronor.tezkr.subject_chapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selronor.tezkr.R;
import com.selronor.tezkr.extra_study.Extra_Study_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void extraStudyEntryOpensExtraStudyList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.extra_study).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Extra_Study_List.class.getName(), started.getComponent().getClassName());
        // Building the target from that exact Intent fails the test if Extra_Study_List cannot set
        // up from what the Intent carries.
        Robolectric.buildActivity(Extra_Study_List.class, started).setup();
    }
}
