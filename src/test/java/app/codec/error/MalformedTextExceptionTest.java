/*
 * Checks that MalformedTextException keeps the caller's message, reports an input length of 0 when
 * built from a message alone, and throws NullPointerException for a null message.
 */
package app.codec.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MalformedTextExceptionTest {
    @Test
    public void getMessageGivesTheCallersTextAndRejectsNull() {
        MalformedTextException e = new MalformedTextException("bad byte at 3");
        assertEquals("bad byte at 3", e.getMessage());
        assertEquals(0, e.getInputLength());
        assertThrows(NullPointerException.class, () -> new MalformedTextException(null));
    }
}
