package com.pelletro.photo_stop.Utils;

import java.util.UUID;

public class IdGenerate {
    /**
     * @return a unique id, 32 hex digits (safe in file names)
     */
    public static String generateUniqueID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
