// Stand-in for DecoView's DecoEvent, written for this project: moves the series at an index
// of a DecoView to a new value.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    private final float endPosition;
    private final int index;

    private DecoEvent(Builder b) {
        endPosition = b.endPosition;
        index = b.index;
    }

    public float getEndPosition() { return endPosition; }
    public int getIndex() { return index; }

    public static class Builder {
        private final float endPosition;
        private int index;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
