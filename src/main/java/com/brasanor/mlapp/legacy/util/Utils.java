/*
 * Mixed UI and data helpers: pt-BR number and currency formatting, drawable tinting, an on-screen
 * vertical position check, percent-escaping of spaces and quotes, card number masking, CPF check
 * digit validation, the cart badge, dp and pixel conversions, an MD5 of a string, and theme
 * colors. The theme color getters read the color map from MLApplication by index and use
 * R.color.lochmara when the index is absent.
 */
package com.brasanor.mlapp.legacy.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.mikepenz.actionitembadge.library.ActionItemBadge;

import java.text.NumberFormat;
import java.util.Locale;

import okio.ByteString;

public class Utils {

    /**
     * Formata um float com N casas decimais
     */
    public static String getDecimalNumberFormat(int decimalPlaces, float value) {
        // pt-BR uses a comma for decimals and a dot for grouping, so 2 places and 1234.5f give
        // "1.234,50".
        Locale ptBR = new Locale("pt", "BR");
        NumberFormat nf = NumberFormat.getNumberInstance(ptBR);
        nf.setMinimumFractionDigits(decimalPlaces);
        // Setting both minimum and maximum forces exactly decimalPlaces digits, padding or
        // rounding; NumberFormat rounds half-even by default.
        nf.setMaximumFractionDigits(decimalPlaces);
        return nf.format(value);
    }

    /**
     * Formata um float em padrão de moeda (BRL 2 casas decimais)
     */
    public static String getCurrencyNumberFormat(float value) {
        Locale ptBR = new Locale("pt", "BR");
        NumberFormat nf = NumberFormat.getNumberInstance(ptBR);
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        // Example: 19.9f gives "R$ 19,90"; the value is a float, so larger amounts can carry
        // binary rounding error before formatting.
        return "R$ " + nf.format(value);
    }

    /**
     * Altera a cor de um icone e passa a ter uma nova cor
     */
    public static Drawable changeIconColor(Context context, @DrawableRes int iconId, @ColorRes int colorId) {
        Drawable newIcon = context.getResources().getDrawable(iconId);
        // mutate() gives this drawable its own state so the filter does not tint other drawables
        // loaded from the same resource; SRC_IN keeps the icon's alpha shape and replaces its
        // colour.
        newIcon.mutate().setColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_IN);
        return newIcon;
    }

    /**
     * Altera a cor de um icone e passa a ter uma nova cor
     */
    public static Drawable changeIconColor(Context context, Drawable icon, @ColorRes int colorId) {
        icon.mutate().setColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_IN);
        return icon;
    }

    /**
     * Verifica a intersecção dos eixos Ys de duas view (se estão posicionadas verticalmente corretas
     */
    public static boolean checkViewsOverlappingVertical(View scrollableView, View fixedView) {
        int[] firstPosition = new int[2];
        int[] secondPosition = new int[2];

        scrollableView.getLocationOnScreen(firstPosition);
        fixedView.getLocationOnScreen(secondPosition);

        // True when fixedView's top is at or below scrollableView's top on screen; a zero Y on
        // either view is treated as not laid out and gives false.
        return (secondPosition[1] >= firstPosition[1] && secondPosition[1] != 0 && firstPosition[1] != 0);
    }

    /**
     * Realiza a substituição do espaço e aspas
     */
    public static String cleanScape(String url) {
        // Null or empty input is returned untouched; only spaces and double quotes are escaped,
        // not other URL characters.
        if (!TextUtils.isEmpty(url)) {
            url = url.replace(" ", "%20");
            url = url.replace("\"", "%22");
        }

        return url;
    }

    /**
     * Mascara o número de um cartão de crédito
     */
    public static String mascarateCardNumber(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber)) {
            // Keeps the first 6 and last 4 characters around five asterisks, so "1234567890123456"
            // becomes "123456*****3456"; input shorter than 6 characters throws
            // StringIndexOutOfBoundsException.
            cardNumber = cardNumber.substring(0, 6) + "*****" + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }

        return cardNumber;
    }

    /**
     * Verifica se um CPF é válido
     */
    public static boolean validateCpf(String cpf) {
        if (cpf == null) {
            return false;
        } else {
            int soma = 0;
            // Non-digits are stripped first, so a formatted "000.000.000-00" and the bare 11
            // digits are validated alike.
            String s = cpf.replaceAll("\\D", "");

            // Numbers of one repeated digit satisfy the check digit arithmetic, so they are
            // rejected explicitly.
            if (s.length() != 11 || s.equals("11111111111") || s.equals("22222222222") || s.equals("33333333333") ||
                    s.equals("44444444444") || s.equals("55555555555") || s.equals("66666666666") || s.equals("77777777777") ||
                    s.equals("88888888888") || s.equals("99999999999") || s.equals("00000000000")) {
                return false;
            }

            // First check digit: the first nine digits are weighted 10 down to 2; for example a
            // weighted sum of 295 gives 2950 % 11 = 2, so the tenth digit must be 2.
            for (int i = 1; i <= 9; i++) {
                soma = soma + Integer.parseInt(s.substring(i - 1, i))
                        * (11 - i);
            }

            int Resto = soma * 10 % 11;

            // A remainder of 10 maps to check digit 0.
            if (Resto == 10 || Resto == 11) {
                Resto = 0;
            }

            if (Resto == Integer.parseInt(s.substring(9, 10))) {
                soma = 0;
                // Second check digit: the first ten digits, including the verified first check
                // digit, are weighted 11 down to 2, and the same remainder rule is applied to the
                // eleventh digit.
                for (int i = 1; i <= 10; i++) {
                    soma = soma + Integer.parseInt(s.substring(i - 1, i))
                            * (12 - i);
                }
                Resto = soma * 10 % 11;

                if (Resto == 10 || Resto == 11) {
                    Resto = 0;
                }

                if (Resto == Integer.parseInt(s.substring(10, 11))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Icone do badge do carrinho
     */
    public static void updateBadge(Activity activity, MenuItem item) {
        // The badge count is read from ApplicationStore; counts of zero or less pass
        // Integer.MIN_VALUE to ActionItemBadge instead of the count.
        int basketCount = ApplicationStore.getBasketCount(activity);
        if (basketCount > 0) {
            ActionItemBadge.update(activity, item, item.getIcon(), ActionItemBadge.BadgeStyles.GREEN, basketCount);
        } else {
            ActionItemBadge.update(activity, item, item.getIcon(), ActionItemBadge.BadgeStyles.GREEN, Integer.MIN_VALUE);
        }
    }

    public static int dpToPx(Resources resources, float dp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the density scale, so 10 dp on a 480 dpi screen gives 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    public static String convertDpToPx(Resources resources, @DimenRes int dimensionResId) {
        // getDimension already returns pixels, so no further density scaling is applied.
        float dp = resources.getDimension(dimensionResId);
        // The metrics are read but not used in the result, which is the resource's pixel size
        // rounded and returned as text.
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp;
        return String.valueOf(Math.round(px));
    }

    /**
     * Calculate the dimension in pixels of an image according to resourceIds
     */
    public static String dimensionForImageURL(Resources resources, @DimenRes int imageViewWidth, @DimenRes int imageViewHeight) {
        float widthDimenResID = resources.getDimension(imageViewWidth);
        float heightDimenResID = resources.getDimension(imageViewHeight);
        // Example result: "300x200". getDimension already returns pixels, so the values are only rounded.
        return Math.round(widthDimenResID) + "x" + Math.round(heightDimenResID);
    }

    /**
     * Get an MD5 for some string
     */
    public static String getMD5(String key) {
        // getBytes() uses the platform default charset, so the digest depends on it for non-ASCII
        // keys; a null key throws a NullPointerException.
        ByteString byteString = ByteString.of(key.getBytes());
        return byteString.md5().toString();
    }

    public static int getColorPrimaryFromTheme() {
        // Index 0 of the theme color map is the primary color; a null, empty or index-less map
        // falls back to the lochmara resource.
        if (MLApplication.getMapThemeColors() !=null && !MLApplication.getMapThemeColors().isEmpty() && MLApplication.getMapThemeColors().containsKey(0)) {
            return MLApplication.getMapThemeColors().get(0);
        }
        return ContextCompat.getColor(MLApplication.get().getApplicationContext(), R.color.lochmara);
    }

    public static int getColorAccentFromTheme() {
        // The accent color is read from index 2, and it falls back to the same lochmara resource
        // as the primary color.
        if (MLApplication.getMapThemeColors() !=null && !MLApplication.getMapThemeColors().isEmpty() && MLApplication.getMapThemeColors().containsKey(2)) {
            return MLApplication.getMapThemeColors().get(2);
        }
        return ContextCompat.getColor(MLApplication.get().getApplicationContext(), R.color.lochmara);
    }

}
