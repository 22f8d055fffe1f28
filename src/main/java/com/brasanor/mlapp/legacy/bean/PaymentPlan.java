/*
 * One installment option parsed by Gson. The installment count doubles as the plan id, and the
 * per-installment and total amounts arrive as strings that are parsed to floats on every read.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.utils.Preconditions;

import java.io.Serializable;

public class PaymentPlan implements Serializable {

    /**
     * The description has no SerializedName, so the setter can supply it after parsing.
     */
    private String description;

    @SerializedName("number_of_installments")
    int id;

    @SerializedName("amount_per_installment")
    String totalPerInstalment;

    @SerializedName("total_amount")
    String totalValue;

    public int getId() {
        return id;
    }

    /**
     * Returns 0 for a string that Preconditions.isNullOrEmpty flags; text that Float.parseFloat
     * rejects, such as "1,50", throws NumberFormatException, and getTotalValue behaves the same
     * way.
     */
    public float getTotalPerInstalment() {
        return Preconditions.isNullOrEmpty(totalPerInstalment) ? 0 : Float.parseFloat(totalPerInstalment);
    }

    public float getTotalValue() {
        return Preconditions.isNullOrEmpty(totalValue) ? 0 : Float.parseFloat(totalValue);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
