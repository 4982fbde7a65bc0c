package com.zenlavel.ooredootn.ohandball;

/**
 * Contains string constants used for permission names in the manifest.
 */
public final class Manifest {
    /**
     * Names of custom permissions declared for this package, used by messaging and maps receivers.
     */
    public static final class permission {
        public static final String C2D_MESSAGE =
                "com.zenlavel.ooredootn.ohandball.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE =
                "com.zenlavel.ooredootn.ohandball.permission.MAPS_RECEIVE";
    }
}
