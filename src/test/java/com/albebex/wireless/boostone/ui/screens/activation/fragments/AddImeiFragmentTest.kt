package com.albebex.wireless.boostone.ui.screens.activation.fragments

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AddImeiFragmentTest {
    @Test
    fun fifteenDigitsPassTheLuhnCheckAndSixteenAreTakenAsTheyAre() {
        // This number passes the Luhn check, so it is the valid fifteen-digit case the other lines
        // are compared against.
        assertTrue(AddImeiFragment.isValidImei("490154203237518"))
        // Same digits as the line above but the last, so only the Luhn check can refuse it.
        assertFalse(AddImeiFragment.isValidImei("490154203237519"))
        // Sixteen digits are taken without a Luhn check; fourteen digits or a letter still fail.
        assertTrue(AddImeiFragment.isValidImei("4901542032375189"))
        assertFalse(AddImeiFragment.isValidImei("49015420323751"))
        assertFalse(AddImeiFragment.isValidImei("49015420323751A"))
    }
}
