/*
 * Launches Extra_Topic_List with a two-item topic_list extra and checks that the ListView shows
 * one TextView row per string, in order. Rows exist only after populateItems, because Robolectric
 * does not lay out the list on its own.
 */
package com.selronor.tezkr.extra_study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selronor.tezkr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Extra_Topic_ListTest {

    @Test
    public void showsEachTopicInARow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Extra_Topic_List.class);
        // Wrapped in an ArrayList because the activity casts the extra back to ArrayList<String>.
        intent.putExtra("topic_list", new ArrayList<>(Arrays.asList("Algebra", "Optics")));
        Extra_Topic_List activity = Robolectric.buildActivity(Extra_Topic_List.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.list);
        shadowOf(list).populateItems();
        // Two topics give exactly two child rows.
        assertEquals(2, list.getChildCount());
        assertEquals("Algebra", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Optics", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
