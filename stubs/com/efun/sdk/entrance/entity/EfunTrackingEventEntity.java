package com.efun.sdk.entrance.entity;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunTrackingEventEntity {

    public final String eventName;

    private EfunTrackingEventEntity(String eventName) {
        this.eventName = eventName;
    }

    public static class TrackingEventBuilder {
        private final String eventName;

        public TrackingEventBuilder(String eventName) {
            this.eventName = eventName;
        }

        public EfunTrackingEventEntity build() {
            return new EfunTrackingEventEntity(eventName);
        }
    }
}
