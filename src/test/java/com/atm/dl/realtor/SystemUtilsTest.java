/*
 * Checks that SystemUtils.compareVersion orders dotted version strings by their numeric parts, not
 * as text.
 */
package com.atm.dl.realtor;

import com.atm.dl.realtor.utils.SystemUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The version comparison behind the update check. */
public class SystemUtilsTest {

    @Test
    public void compareVersionComparesNumberByNumberWithMissingPartsAsZero() {
        assertTrue(SystemUtils.compareVersion("1.0.0", "1.0.1") < 0);
        assertTrue(SystemUtils.compareVersion("1.0.10", "1.0.9") > 0);
        // The second parts decide, 10 > 9, so the third part of 1.9.9 is never reached.
        assertTrue(SystemUtils.compareVersion("1.10", "1.9.9") > 0);
        assertTrue(SystemUtils.compareVersion("1.0", "1.1") < 0);
        // 1.0 is read as 1.0.0, so the two strings compare equal.
        assertEquals(0, SystemUtils.compareVersion("1.0", "1.0.0"));
    }
}
