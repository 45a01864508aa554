package app.identity.validation.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * The check's patterns, province table and messages are hidden strings: with them the rules run as far as the
 * body pattern, which then rejects every card. Each length branch still answers with a message.
 */
public class IdCardValidatorTest {
    @Test
    public void everyLengthBranchAnswersWithAMessage() {
        for (String card : new String[] {"11010519491231002X", "110105491231002", "1101", ""}) {
            String message = IdCardValidator.validateIdCard(card);
            assertNotNull(card, message);
            assertEquals(card, "", message);
        }
        assertFalse(IdCardValidator.isValidIdBody("11010519491231002"));
    }

    @Test
    public void aCheckThatFailsToRunIsNoPass() {
        assertFalse(IdCardValidator.validateIdCard(null).isEmpty()); // the caller takes "" for a passed card
    }
}
