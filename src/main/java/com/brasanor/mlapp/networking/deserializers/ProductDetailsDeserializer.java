/*
 * Converts a product detail JSON element into a ProductDetail.Detail; the element is either a
 * single object or an array of candidate objects. The Gson element is parsed again with org.json.
 * deserialize chooses the object to read, and getDetailFrom copies its fields, images and fact
 * sheets onto the detail. JSON errors are printed, and whatever was filled in up to that point is
 * returned.
 */
package com.brasanor.mlapp.networking.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.legacy.bean.FactSheet;
import com.brasanor.mlapp.legacy.bean.ProductDetail;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe de deserialização para o get de detail do produto
 */
public class ProductDetailsDeserializer implements JsonDeserializer<ProductDetail.Detail> {
    @Override
    public ProductDetail.Detail deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Created up front so that a failed or empty parse still returns a non-null detail,
        // possibly with no fields set.
        ProductDetail.Detail detail = new ProductDetail.Detail();
        String content = jsonElement.toString();
        try {
            // For an array, only the first element whose main is true is read; if none is main,
            // the detail comes back blank. An element with no boolean main throws, and the search
            // stops there.
            if (jsonElement.isJsonArray()) {
                JSONArray descriptionsArray = new JSONArray(content);
                if (descriptionsArray != null && descriptionsArray.length() > 0) {
                    for (int i = 0; i < descriptionsArray.length(); i++) {
                        JSONObject jsonDetail = descriptionsArray.getJSONObject(i);
                        boolean main = jsonDetail.getBoolean("main");
                        if (main) {
                            getDetailFrom(jsonDetail, detail);
                            return detail;
                        }
                    }
                }
            }else{
                JSONObject jsonDetail = new JSONObject(content);
                getDetailFrom(jsonDetail, detail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Missing fields fall back to 0 for optInt, an empty string for optString and false for
     * optBoolean. The images and fact sheet lists are replaced with new lists on each call.
     */
    private void getDetailFrom(JSONObject jsonDetail, ProductDetail.Detail detail) {
        detail.setVoltageId(jsonDetail.optInt("voltage_id"));
        detail.setVoltageDescription(jsonDetail.optString("voltage_description"));
        detail.setColorId(jsonDetail.optInt("color_id"));
        detail.setColorDescription(jsonDetail.optString("color_description"));
        detail.setSpecificationId(jsonDetail.optInt("specification_id"));
        detail.setSpecificationDescription(jsonDetail.optString("specification_description"));
        detail.setId(jsonDetail.optInt("id"));
        detail.setSoldout(jsonDetail.optBoolean("sold_out"));
        detail.setStockStatus(jsonDetail.optInt("stock_status"));

        detail.setFactSheet(new ArrayList<FactSheet>());
        detail.setImages(new ArrayList<String>());

        // Non-string image entries are stored as their text form; with no images array, the list
        // stays empty.
        if (jsonDetail.optJSONArray("images") != null) {
            JSONArray jsonImages = jsonDetail.optJSONArray("images");
            for (int j = 0; j < jsonImages.length(); j++) {
                detail.getImages().add(jsonImages.optString(j));
            }
        }

        // fact_sheet may be one object, added as a single FactSheet, or an array whose elements
        // Gson maps to one FactSheet each, in order.
        JSONObject jsonFactSheet = jsonDetail.optJSONObject("fact_sheet");
        Gson gson = new Gson();
        if (jsonFactSheet != null) {
            FactSheet factSheet = gson.fromJson(jsonFactSheet.toString(), FactSheet.class);
            detail.getFactSheet().add(factSheet);
        } else {
            JSONArray jsonFactArray = jsonDetail.optJSONArray("fact_sheet");
            if (jsonFactArray != null) {
                for (int j = 0; j < jsonFactArray.length(); j++) {
                    FactSheet factSheet = gson.fromJson(jsonFactArray.optJSONObject(j).toString(), FactSheet.class);
                    detail.getFactSheet().add(factSheet);
                }
            }
        }
    }
}
