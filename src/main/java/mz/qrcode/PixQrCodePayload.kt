/*
 * Parses a Pix "copia e cola" text into a PixQrCodePayload and computes the CRC16 that guards it.
 * parse rejects bad input by returning null rather than throwing. fields splits one level of
 * id-length-value fields and is reused for the nested account and additional-data fields.
 */
package mz.qrcode

/**
 * A Pix QR code's payload ("copia e cola"): the EMV text that the code holds. Its fields are ID (2 digits), length
 * (2 digits) and value; the merchant account field (26) holds the Pix GUI, the key (01) and a message (02), or the
 * address of a dynamic charge (25); 54 is the amount, 59 the receiver's name, 60 the city, 62/05 the transaction id
 * and 63 the CRC16 (CCITT-FALSE) of everything before its value.
 */
data class PixQrCodePayload(
    val key: String?,
    val amountCents: Long?,
    val name: String,
    val city: String,
    val txId: String?,
    val message: String?,
    val dynamicUrl: String?
) {
    /**
     * A code counts as dynamic exactly when its account field holds a charge address (25).
     */
    val isDynamic: Boolean get() = dynamicUrl != null

    companion object {
        private const val PIX_GUI = "br.gov.bcb.pix"

        /** The payload's fields, or null when the text is not a well-formed Pix QR code with a matching CRC. */
        @JvmStatic
        fun parse(text: String?): PixQrCodePayload? {
            val payload = text?.trim() ?: return null
            val fields = fields(payload) ?: return null
            if (fields["00"] != "01") return null
            val crc = fields["63"] ?: return null
            // The CRC must be the last field. It is computed over the text minus its four digits,
            // so the "6304" tag itself is included; lower-case digits are accepted.
            if (!payload.endsWith("6304$crc") || crc.uppercase() != crc16(payload.dropLast(4))) return null
            val account = fields["26"]?.let(::fields) ?: return null
            if (!account["00"].equals(PIX_GUI, ignoreCase = true)) return null
            val key = account["01"]
            val url = account["25"]
            if (key == null && url == null) return null
            // A non-numeric amount rejects the whole code. "10.50" becomes 1050 cents, and any
            // digits past the second decimal are dropped by toLong.
            val amount = fields["54"]?.let { it.toBigDecimalOrNull() ?: return null }
            // A missing name or city becomes empty text, and a txId of "***" is treated as none.
            return PixQrCodePayload(
                key = key,
                amountCents = amount?.movePointRight(2)?.toLong(),
                name = fields["59"].orEmpty(),
                city = fields["60"].orEmpty(),
                txId = fields["62"]?.let(::fields)?.get("05")?.takeUnless { it == "***" },
                message = account["02"],
                dynamicUrl = url
            )
        }

        /**
         * Reads id, two-digit length and value in turn: "000201" maps 00 to 01. A truncated field
         * or a non-digit length yields null, and a repeated id keeps its last value.
         */
        private fun fields(text: String): Map<String, String>? {
            val fields = LinkedHashMap<String, String>()
            var i = 0
            while (i < text.length) {
                if (i + 4 > text.length) return null
                val id = text.substring(i, i + 2)
                val length = text.substring(i + 2, i + 4).toIntOrNull() ?: return null
                if (i + 4 + length > text.length) return null
                fields[id] = text.substring(i + 4, i + 4 + length)
                i += 4 + length
            }
            return fields
        }

        /** CRC16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF) as 4 upper-case hex digits. */
        @JvmStatic
        fun crc16(text: String): String {
            // For "123456789" the result is "29B1", the standard check value of this variant.
            var crc = 0xFFFF
            for (byte in text.toByteArray(Charsets.UTF_8)) {
                crc = crc xor ((byte.toInt() and 0xFF) shl 8)
                repeat(8) {
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                    crc = crc and 0xFFFF
                }
            }
            return crc.toString(16).uppercase().padStart(4, '0')
        }
    }
}
