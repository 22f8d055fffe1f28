/*
 * Gson-mapped response wrapper holding the ticket items read from the JSON key tickets_summary.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.features.helpdesk.customerservice.infrastructure.models.TicketItemPayload;

import java.util.List;

public class ProductCustomerServicePayload {
    /**
     * The JSON key tickets_summary differs from the field name, so renaming this field does not
     * change the mapping.
     */
    @SerializedName("tickets_summary")
    private List<TicketItemPayload> tickets;

    public ProductCustomerServicePayload(List<TicketItemPayload> tickets) {
        this.tickets = tickets;
    }

    /**
     * Returns the stored list as is, which may be null if the constructor or Gson left it unset.
     */
    public List<TicketItemPayload> getTickets() {
        return tickets;
    }
}
