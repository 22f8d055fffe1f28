package mz.m9

/** A field's mask, with what to do with each text it formats. */
sealed class MaskedFormat(val format: (String) -> String, val onFormatted: (String) -> Unit) {
    /** A phone: "(11) 98765-4321". */
    class Phone(onFormatted: (String) -> Unit) : MaskedFormat(shared.mask.PhoneMask::format, onFormatted)
}
