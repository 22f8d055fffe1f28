/*
 * Gson-mapped banner with type, image, target id, title, header banners and a list of type/value
 * pairs; asDeepLinkSelection turns those pairs into a product list and a selection id for deep
 * linking.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OASBanner {
    String type;
    @SerializedName("img")
    String image;
    ArrayList<HeaderBanner> headers;
    @SerializedName("value")
    String targetId;
    String title;
    // When true this banner should be opened in a webview
    @SerializedName("open_in_app")
    public boolean openAsWebview;

    List<AggregatedInfo> aggregatedInfos;

    public OASBanner() { }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Creates and stores an empty list on the first call when the JSON had no headers, so this
     * never returns null and later calls return that same list.
     */
    public ArrayList<HeaderBanner> getHeaderBanner() {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        return headers;
    }

    /**
     * Returns MALFORMED_SELECTION only when aggregatedInfos is null; an empty list instead yields
     * no products and a null selection id.
     */
    public DeepLinkingSelectionInfo asDeepLinkSelection() {
        DeepLinkingSelectionInfo deepLinkingSelectionInfo;
        if (aggregatedInfos != null) {
            String sellectionId = null;
            List<String> products = new ArrayList<>();
            for (AggregatedInfo aggregatedInfo : aggregatedInfos) {
                // Product values are appended in order, while for selection entries the last one
                // wins, e.g. selections A then B give B; a null type throws NullPointerException.
                if (aggregatedInfo.type.contentEquals("product")) {
                    products.add(aggregatedInfo.value);
                }
                if (aggregatedInfo.type.contentEquals("selection")) {
                    sellectionId = aggregatedInfo.value;
                }
            }
            deepLinkingSelectionInfo = new DeepLinkingSelectionInfo(products, sellectionId);
        }else {
            deepLinkingSelectionInfo = DeepLinkingSelectionInfo.MALFORMED_SELECTION;
        }

        return deepLinkingSelectionInfo;

    }

    @Override
    public String toString() {
        return "OASBanner{" +
                "type='" + type + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }

    /**
     * One type/value pair; only the types product and selection are used by asDeepLinkSelection,
     * and any other type is ignored.
     */
    public static class AggregatedInfo {
        String type;
        String value;
    }
}
