/*
 * Converts one fact sheet payload into an immutable FactSheet. The SKU and the optional warning
 * are copied, and each top-level hierarchy block becomes a titled section whose nested element
 * tree is flattened into a flat list of key/value entries. map hands off to flattenHierarchy,
 * which calls flattenedEntrys for each section, and that starts the recursive inOrderProcessing
 * walk. The warning's hex color is parsed on the way, with a resource fallback. All methods are
 * static and keep no state between calls.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers;

import android.graphics.Color;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheet;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetEntry;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetSection;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetWarning;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.ImmutableFactSheet;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.ImmutableFactSheetEntry;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.ImmutableFactSheetSection;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.ImmutableFactSheetWarning;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.FactSheetElementPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.FactSheetHierarchyPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.FactSheetPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.FactSheetWarningPayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FactsheetPayloadMapper {

    /**
     * Public entry point; ProductDetailPayloadMapper calls it once for each fact sheet of a
     * variation.
     */
    public static FactSheet map(final FactSheetPayload payload) {
        return flattenHierarchy(payload);
    }

    private static FactSheet flattenHierarchy(final FactSheetPayload payload) {
        // The sheet list is iterated without a null check, so the payload must carry a non-null
        // list; an empty list yields a FactSheet with no sections.
        List<FactSheetHierarchyPayload> hierarchyPayloads = payload.sheet;
        ImmutableFactSheet.Builder builder = ImmutableFactSheet.builder();
        builder.sku(payload.sku);

        if (payload.warning != null) {
            // The mapped warning is set on the built FactSheet; a malformed color string also prints
            // a stack trace.
            builder.warning(mapWarning(payload.warning));
        }

        // Sections are added in payload order, so the section order follows the server's.
        for (FactSheetHierarchyPayload hierarchyPayload : hierarchyPayloads) {
            FactSheetSection section = ImmutableFactSheetSection.builder().title(hierarchyPayload.title)
                    .addAllEntrys(flattenedEntrys(hierarchyPayload.elements)).build();

            builder.addSections(section);
        }

        return builder.build();
    }

    /**
     * A null element list gives an empty entry list, so a section that has only a title is still
     * built.
     */
    private static List<FactSheetEntry> flattenedEntrys(final List<FactSheetElementPayload> elements) {
        return elements == null ? Collections.emptyList() : inOrderProcessing(elements.iterator(), new
                ArrayList<FactSheetEntry>());
    }

    // Depth-first walk that collects only the leaf elements as entries.
    private static List<FactSheetEntry> inOrderProcessing(final Iterator<FactSheetElementPayload> iterator, final List<FactSheetEntry> entries) {
        // Each call builds and returns its own list; the caller splices that result into its list
        // at the parent node's position.
        List<FactSheetEntry> nodeEntries = new ArrayList<>();
        while (iterator.hasNext()) {
            FactSheetElementPayload node = iterator.next();

            // A node with a non-empty child list counts as a group: its own key and value are
            // dropped and only its descendants' leaves appear, e.g. elements [A, B{C, D}, E] yield
            // entries A, C, D, E.
            if (Preconditions.notNullOrEmpty(node.elements)) {
                nodeEntries.addAll(inOrderProcessing(node.elements.iterator(), nodeEntries));
                continue;
            }

            // A leaf (null or empty children) becomes exactly one entry; duplicate key names stay
            // as separate entries.
            nodeEntries.add(ImmutableFactSheetEntry.of(node.keyName, node.value));
        }
        return nodeEntries;
    }

    private static FactSheetWarning mapWarning(final FactSheetWarningPayload warningPayload) {
        return ImmutableFactSheetWarning.builder()
                .text(warningPayload.text)
                .color(getParseColor(warningPayload.color))
                .build();
    }

    /**
     * Expects six hex digits without a leading hash, e.g. "FF8800" becomes "#FF8800" and parses to
     * the opaque ARGB value 0xFFFF8800.
     */
    private static int getParseColor(final String color) {
        int colorParsed = R.color.orange_text;
        // Null, empty, or any other length, such as "#FF8800" or an eight-digit string, skips
        // parsing and keeps the fallback.
        if (!Preconditions.isNullOrEmpty(color) && color.length() == 6) {
            try {
                colorParsed = Color.parseColor("#" + color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return colorParsed;
    }
}
