/*
 * Stand-in for biz.kasual:materialnumberpicker (not served here): the platform NumberPicker set up
 * by the builder that the app calls.
 */
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int minValue = 1;
        private int maxValue = 10;
        private int defaultValue = 1;
        private Integer textColor;
        private Float textSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder minValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder maxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder defaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public MaterialNumberPicker build() {
            MaterialNumberPicker picker = new MaterialNumberPicker(context);
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(defaultValue);
            picker.setWrapSelectorWheel(false);
            // Below API 29 this stub drops the text color and size, while the library sets them on
            // older versions too.
            if (textColor != null && android.os.Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(textColor);
            }
            if (textSize != null && android.os.Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            return picker;
        }
    }
}
