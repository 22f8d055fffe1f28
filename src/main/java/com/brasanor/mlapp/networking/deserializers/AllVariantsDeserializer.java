/*
 * Converts a Gson JSON element that describes product variants into a Product.AllVariants by
 * parsing it again with org.json. deserialize writes the element out as text, builds a JSONObject
 * from it and passes it to getVariantsFromJson. That method fills three description lists and a
 * map of variants keyed by each variant's toString. JSON errors are printed and give null instead
 * of an exception.
 */
package com.brasanor.mlapp.networking.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.legacy.bean.Product;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllVariantsDeserializer implements JsonDeserializer<Product.AllVariants> {

    @Override
    public Product.AllVariants deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Stays null when the element is not a JSON object, such as an array, because the
        // JSONObject constructor then throws and the catch below swallows it.
        Product.AllVariants allVariants = null;
        try {
            String content = jsonElement.toString();
            JSONObject jsonAllVariants = new JSONObject(content);
            allVariants = getVariantsFromJson(jsonAllVariants);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allVariants;
    }

    /**
     * Returns a non-null object with fresh lists and map in every case, so a null argument or
     * missing keys give empty collections. It is public and can be called directly with a
     * JSONObject.
     */
    public Product.AllVariants getVariantsFromJson(JSONObject jsonAllVariants) throws JSONException {
        Product.AllVariants allVariants = new Product.AllVariants();
        allVariants.setColorsDescriptions(new ArrayList<String>());
        allVariants.setSpecificationDescriptions(new ArrayList<String>());
        allVariants.setVoltageDescriptions(new ArrayList<String>());
        allVariants.setVariants(new HashMap<String, Product.Variant>());
        if (jsonAllVariants != null) {
            JSONArray colorsArray = jsonAllVariants.optJSONArray("color_description");
            JSONArray specificationArray = jsonAllVariants.optJSONArray("specification_description");
            JSONArray voltageArray = jsonAllVariants.optJSONArray("voltage_description");
            JSONObject jsonProducts = jsonAllVariants.optJSONObject("products");

            // Each description array is copied in order, and missing arrays are skipped; optString
            // turns numbers and booleans into their text.
            if (colorsArray != null) {
                for (int i = 0; i < colorsArray.length(); i++) {
                    allVariants.getColorsDescriptions().add(colorsArray.optString(i));
                }
            }
            if (specificationArray != null) {
                for (int i = 0; i < specificationArray.length(); i++) {
                    allVariants.getSpecificationDescriptions().add(specificationArray.optString(i));
                }
            }
            if (voltageArray != null) {
                for (int i = 0; i < voltageArray.length(); i++) {
                    allVariants.getVoltageDescriptions().add(voltageArray.optString(i));
                }
            }
            if (jsonProducts != null) {
                Iterator<String> productIds = jsonProducts.keys();
                while (productIds.hasNext()) {
                    String id = productIds.next();
                    Product.Variant variant = new Product.Variant();
                    variant.setProductId(id);
                    // A product value that is not an object makes getJSONObject throw and ends the
                    // whole parse; missing description fields become empty strings.
                    variant.setVoltageDescription(jsonProducts.getJSONObject(id).optString("voltage_description", ""));
                    variant.setColorDescription(jsonProducts.getJSONObject(id).optString("color_description", ""));
                    variant.setSpecificationDescription(jsonProducts.getJSONObject(id).optString("specification_description", ""));
                    // If two variants produce the same toString, the one reached later in key
                    // iteration replaces the earlier in the map.
                    String key = variant.toString();
                    allVariants.getVariants().put(key, variant);
                }
            }
        }
        return allVariants;
    }
}
