package com.pelletro.photo_stop.Handle;

import com.pelletro.photo_stop.Photo_StopApplication;

public class HandleData {

    /**
     * Returns the stored value as it was before this call, then saves it plus one. If the save
     * throws, 0 is returned even though a value was read.
     */
    public static int count(String k) {
        int count = Photo_StopApplication.getInstance().getIntData(k);
        try {
            Photo_StopApplication.getInstance().setIntgData(k, count + 1);
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
