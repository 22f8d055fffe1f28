/*
 * Checks the reading of Pix QR code text. A static code gives its key, amount in cents, message,
 * transaction id and name. Any change to the text, a text of another kind, or a cut-off code gives
 * null. A dynamic charge, whose checksum is computed with the class's own `crc16`, is marked
 * dynamic and has no key.
 */
package mz.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The reading of a Pix QR code's text: its fields, and the codes that don't read as Pix. */
public class PixQrCodePayloadTest {

    private static final String WITH_AMOUNT = "00020126480014br.gov.bcb.pix0116joao@example.com0206Almoco"
            + "520400005303986540512.505802BR5909JOAO LIMA6014RIO DE JANEIRO62100506PED1236304DC12";

    @Test
    public void aStaticCodeGivesItsKeyAmountMessageAndTransaction() {
        PixQrCodePayload payload = PixQrCodePayload.parse(WITH_AMOUNT);

        assertEquals("joao@example.com", payload.getKey());
        // The amount `12.50` is read as 1250 cents.
        assertEquals(Long.valueOf(1250), payload.getAmountCents());
        assertEquals("Almoco", payload.getMessage());
        assertEquals("PED123", payload.getTxId());
        assertEquals("JOAO LIMA", payload.getName());
    }

    @Test
    public void aChangedCodeOrAnotherKindOfCodeDoesNotRead() {
        // The new amount has the same length, so only the content changes while the trailing
        // checksum stays; the code must no longer read.
        assertNull(PixQrCodePayload.parse(WITH_AMOUNT.replace("12.50", "92.50")));
        assertNull(PixQrCodePayload.parse("https://example.com/produto/1"));
        // Cut to its first 40 characters, the code loses its later fields and its checksum.
        assertNull(PixQrCodePayload.parse(WITH_AMOUNT.substring(0, 40)));
    }

    @Test
    public void aDynamicChargeIsToldApart() {
        String body = "00020126570014br.gov.bcb.pix2535pix.example.com/qr/v2/cobv/9d36b84f5204000053039865802BR"
                + "5909JOAO LIMA6014RIO DE JANEIRO62070503***6304";
        // The body ends where the checksum's value belongs; `crc16` of the body supplies it, so
        // the text reads as a whole code.
        PixQrCodePayload payload = PixQrCodePayload.parse(body + PixQrCodePayload.crc16(body));

        assertTrue(payload.isDynamic());
        assertNull(payload.getKey());
    }
}
