/*
 * Binds, reads and observes a document input, with setValue building the component Model from a
 * raw document string.
 */
package mz.documentinput;

import com.brasanor.component.inputdocument.Model;
import com.jakewharton.rxrelay2.PublishRelay;

/** A document input: bound to a document model, it reports and hands back the digits typed into it. */
public interface InputDocumentBinding {

    PublishRelay<String> getOutput();

    void bind(Model componentModel);

    String getValue();

    /** Shows a whole document: its first three digits in the boxes (none when it has not all eleven), the rest beside them. */
    default void setValue(String document) {
        // Non-digits are dropped first. "123.456.789-09" has eleven digits, so the boxes get
        // "123"; any other count gets three spaces.
        String digits = document == null ? "" : document.replaceAll("\\D", "");
        bind(new Model(document == null ? "" : document, digits.length() == 11 ? digits.substring(0, 3) : "   ", false, false));
    }
}
