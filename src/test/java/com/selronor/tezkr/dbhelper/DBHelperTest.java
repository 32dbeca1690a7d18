/*
 * Checks that get_extra_topics finds the seeded rows for a real label and none for a near miss.
 */
package com.selronor.tezkr.dbhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void returnsRowsForKnownLabelOnly() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        assertFalse(db.get_extra_topics("Redeem 410 Points").isEmpty());
        // Lower-case "points" differs from the seeded label, and SQLite's default = comparison is
        // case-sensitive, so no rows match.
        assertTrue(db.get_extra_topics("Redeem 382 points").isEmpty());
    }
}
