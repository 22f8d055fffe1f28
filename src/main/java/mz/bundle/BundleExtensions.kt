package mz.bundle

import android.os.Bundle

/** The bundle's values as text, by key. */
fun Bundle.toMap(): Map<String, String?> = keySet().associateWith { key -> get(key)?.toString() }
