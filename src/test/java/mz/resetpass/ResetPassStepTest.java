/*
 * Checks `ResetPassStep`'s rule for a new password. Five characters give the too-short message.
 * Six characters typed differently give the mismatch message. Six typed the same twice give null.
 * Messages come back as string resource ids.
 */
package mz.resetpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import mz.resources.R;

import org.junit.Test;

/** The new password's rule on the reset screen: at least six characters, typed the same twice. */
public class ResetPassStepTest {

    @Test
    public void aNewPasswordNeedsSixCharactersTypedTheSameTwice() {
        assertEquals(Integer.valueOf(R.string.reset_pass_too_short), ResetPassStep.Companion.problemOf("abc12", "abc12"));
        assertEquals(Integer.valueOf(R.string.reset_pass_mismatch), ResetPassStep.Companion.problemOf("abc123", "abc124"));
        assertNull(ResetPassStep.Companion.problemOf("abc123", "abc123"));
    }
}
