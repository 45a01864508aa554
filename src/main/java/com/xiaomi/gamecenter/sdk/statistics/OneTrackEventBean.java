/*
 * Holds one page event as four final strings filled through a builder: each setter stores one
 * value and returns the same builder, and build copies the values set so far into a new bean. A
 * field never set stays null.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/**
 * A page event: which page, which element of it, what was done.
 */
public class OneTrackEventBean {

    public final String curpageName;
    public final String curpageId;
    public final String curpageEventName;
    public final String curpageEventId;

    /**
     * Only the builder creates a bean, and the values are copied here once, so setting the builder
     * again later does not change a bean already built.
     */
    private OneTrackEventBean(Builder builder) {
        this.curpageName = builder.curpageName;
        this.curpageId = builder.curpageId;
        this.curpageEventName = builder.curpageEventName;
        this.curpageEventId = builder.curpageEventId;
    }

    public static class Builder {
        private String curpageName;
        private String curpageId;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String name) {
            this.curpageName = name;
            return this;
        }

        public Builder curpageId(String id) {
            this.curpageId = id;
            return this;
        }

        public Builder curpageEventName(String name) {
            this.curpageEventName = name;
            return this;
        }

        public Builder curpageEventId(String id) {
            this.curpageEventId = id;
            return this;
        }

        /**
         * May be called more than once; each call makes a separate bean from the builder's current
         * values.
         */
        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
