/*
 * Builds device-sized image URLs by reading a pixel width and height from dimension resources,
 * chosen by one of the four type constants. getImageURL puts the size as a path segment between a
 * base path and a file suffix, while getAcmeImageURL replaces a "{}x{}" placeholder inside an
 * already complete URL. The two methods share the same switch, so a type constant added to one has
 * to be added to the other to get the same size.
 */
package com.brasanor.mlapp.legacy.util;

import android.content.res.Resources;

import com.brasanor.mlapp.R;

public class ImageHelper {

    /**
     * Selector values for typeImage; they only act as switch keys, and any other value falls
     * through every case.
     */
    public static final int IMAGE_TYPE_LIST = 1;
    public static final int IMAGE_TYPE_GRID = 2;
    public static final int IMAGE_TYPE_PICTURE = 3;
    public static final int IMAGE_TYPE_THUMBNAIL = 4;

    /**
     * Calcula a URL da imagem de acordo com a sua resolução
     */
    public static String getImageURL(Resources resources, String pathURL, String suffixImage, int typeImage) {

        // These stay 0 when typeImage matches no case, so an unknown type yields a "0x0" size
        // instead of an error.
        int imageWidth = 0;
        int imageHeight = 0;

        switch (typeImage) {
            case IMAGE_TYPE_LIST:
                // getDimensionPixelSize converts the dimen to whole pixels for the current
                // density, rounding, with a non-zero size giving at least 1 pixel.
                imageWidth = resources.getDimensionPixelSize(R.dimen.img_list_width);
                imageHeight = resources.getDimensionPixelSize(R.dimen.img_list_height);
                break;
            case IMAGE_TYPE_GRID:
                imageWidth = resources.getDimensionPixelSize(R.dimen.img_grid_width);
                imageHeight = resources.getDimensionPixelSize(R.dimen.img_grid_height);
                break;
            case IMAGE_TYPE_PICTURE:
                imageWidth = resources.getDimensionPixelSize(R.dimen.img_picture_width);
                imageHeight = resources.getDimensionPixelSize(R.dimen.img_picture_height);
                break;
            case IMAGE_TYPE_THUMBNAIL:
                imageWidth = resources.getDimensionPixelSize(R.dimen.img_thumbnail_width);
                imageHeight = resources.getDimensionPixelSize(R.dimen.img_thumbnail_height);
                break;
        }

        return pathURL + "/" + imageWidth + "x" + imageHeight + "/" + suffixImage;
    }

    /**
     * Fills the size into a URL that already carries a "{}x{}" placeholder, using the same
     * type-to-dimension mapping as getImageURL.
     */
    public static String getAcmeImageURL(Resources resources, String delimitedImage, int typeImage) {

        int imageWidth = 0;
        int imageHeight = 0;

        switch (typeImage) {
            case IMAGE_TYPE_LIST:
                imageWidth = resources.getDimensionPixelSize(R.dimen.img_list_width);
                imageHeight = resources.getDimensionPixelSize(R.dimen.img_list_height);
                break;
            case IMAGE_TYPE_GRID:
                imageWidth = resources.getDimensionPixelSize(R.dimen.img_grid_width);
                imageHeight = resources.getDimensionPixelSize(R.dimen.img_grid_height);
                break;
            case IMAGE_TYPE_PICTURE:
                imageWidth = resources.getDimensionPixelSize(R.dimen.img_picture_width);
                imageHeight = resources.getDimensionPixelSize(R.dimen.img_picture_height);
                break;
            case IMAGE_TYPE_THUMBNAIL:
                imageWidth = resources.getDimensionPixelSize(R.dimen.img_thumbnail_width);
                imageHeight = resources.getDimensionPixelSize(R.dimen.img_thumbnail_height);
                break;
        }

        // String.replace swaps every occurrence of the literal "{}x{}", so "x/{}x{}/a.jpg" with
        // 300x200 becomes "x/300x200/a.jpg"; a URL without the placeholder comes back unchanged.
        return delimitedImage.replace("{}x{}", imageWidth + "x" + imageHeight);
    }
}
