/*
 * Calls a.a with the Robolectric application and expects true. It then expects a.b to return a
 * fixed string, and each of two static fields of a to equal a field of d.
 */
package qm.qm.qm.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qumeng.advlib.common.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JOBS.md 24: the ad SDK set-up through qm.qm.qma.f, and the loaded lib's version. */
@RunWith(RobolectricTestRunner.class)
public class ATest {
    @Test
    public void setUpFromContextThenReadsTheLibVersion() {
        assertTrue(a.a(RuntimeEnvironment.getApplication()));
        assertEquals("14.419", a.b());
        assertEquals(a.a_4, d.c);
        assertEquals(a.b_4, d.d_3);
    }
}
