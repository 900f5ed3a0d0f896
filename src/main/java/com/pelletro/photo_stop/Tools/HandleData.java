/*
 * Small helpers over values the application stores by key and over stored list text.
 */
package com.pelletro.photo_stop.Tools;

import com.pelletro.photo_stop.Photo_StopApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HandleData {

    /**
     * Returns the stored value from before the increment, so a stored 4 returns 4 and leaves 5. If
     * the write throws, 0 is returned.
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

    /**
     * Reads back a list that was stored with List.toString(): "[00:00:03.25, 00:00:07.10]" gives
     * "00:00:03.25" and "00:00:07.10".
     */
    public static List<String> stringtoList(String s) {
        // Needs at least two characters; "[]" yields a list holding one empty string.
        return new ArrayList<>(Arrays.asList(s.substring(1, s.length() - 1).split(", ")));
    }

}
