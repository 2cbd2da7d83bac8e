package com.garratra.auction.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ToolsUtils {

    /**
     * Drops repeated entries, keeping each first one in its place.
     */
    public static List<String> removeDuplicateWithOrder(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
