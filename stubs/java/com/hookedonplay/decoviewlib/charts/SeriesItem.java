// Stand-in for DecoView's SeriesItem, written for this project: the colour, range and
// visibility of one arc of a DecoView.
package com.hookedonplay.decoviewlib.charts;

/**
 * Keeps the colour, range and visibility set on Builder, whose defaults are range 0 to 100, start
 * 0, visible; nothing here draws.
 */
public class SeriesItem {
    private final int color;
    private final float minValue, maxValue, initialValue;
    private final boolean initialVisibility;

    private SeriesItem(Builder b) {
        color = b.color;
        minValue = b.minValue;
        maxValue = b.maxValue;
        initialValue = b.initialValue;
        initialVisibility = b.initialVisibility;
    }

    public int getColor() { return color; }
    public float getMinValue() { return minValue; }
    public float getMaxValue() { return maxValue; }
    public float getInitialValue() { return initialValue; }
    public boolean getInitialVisibility() { return initialVisibility; }

    public static class Builder {
        private final int color;
        private float minValue = 0, maxValue = 100, initialValue = 0;
        private boolean initialVisibility = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float min, float max, float initial) {
            minValue = min;
            maxValue = max;
            initialValue = initial;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            initialVisibility = visible;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
