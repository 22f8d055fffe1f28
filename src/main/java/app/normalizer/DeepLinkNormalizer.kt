/*
 * Trims a link and lowercases its scheme and authority, so links that differ only in that case
 * compare equal; the path and query keep their case.
 */
package app.normalizer

import android.net.Uri
import javax.inject.Inject

/** Writes a link the way the deep link registry names it: scheme and host in lower case, no blanks around it. */
class DeepLinkNormalizer @Inject constructor() {
    fun normalize(uri: Uri?): Uri? {
        val text = uri?.toString()?.trim() ?: return null
        val parsed = Uri.parse(text)
        val scheme = parsed.scheme ?: return parsed
        // Opaque links such as mailto: have no authority to rewrite, so they come back only
        // trimmed.
        if (!parsed.isHierarchical) return parsed
        return parsed.buildUpon().scheme(scheme.lowercase()).encodedAuthority(parsed.encodedAuthority?.lowercase()).build()
    }
}
