// Stand-in for Google Analytics' HitBuilders: an EventBuilder that builds an empty hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
    private HitBuilders() {
    }

    public static class EventBuilder {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public EventBuilder setLabel(String label) {
            return this;
        }

        public EventBuilder setValue(long value) {
            return this;
        }

        /**
         * An empty map here, unlike the library, whose hit holds the set fields.
         */
        public Map<String, String> build() {
            return new HashMap<String, String>();
        }
    }
}
