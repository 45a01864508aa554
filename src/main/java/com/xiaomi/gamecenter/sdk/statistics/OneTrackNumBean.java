/*
 * Holds one numbered SDK event as an int and three strings, set through a chained builder and
 * fixed in final fields by build. A num never set is 0 and a string never set is null.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/**
 * A numbered SDK event (num), with its step, type and, for failures, the stack trace.
 */
public class OneTrackNumBean {

    public final int num;
    public final String step;
    public final String eventType;
    public final String exStack;

    private OneTrackNumBean(Builder builder) {
        this.num = builder.num;
        this.step = builder.step;
        this.eventType = builder.eventType;
        this.exStack = builder.exStack;
    }

    @Override
    public String toString() {
        // exStack is not part of this text; a bean with num 5, step "init" and no type prints as
        // "num=5 step=init type=null".
        return "num=" + num + " step=" + step + " type=" + eventType;
    }

    public static class Builder {
        private int num;
        private String step;
        private String eventType;
        private String exStack;

        public Builder num(int num) {
            this.num = num;
            return this;
        }

        public Builder step(String step) {
            this.step = step;
            return this;
        }

        public Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder exStack(String exStack) {
            this.exStack = exStack;
            return this;
        }

        /**
         * Each call makes a new bean from the values set so far.
         */
        public OneTrackNumBean build() {
            return new OneTrackNumBean(this);
        }
    }
}
