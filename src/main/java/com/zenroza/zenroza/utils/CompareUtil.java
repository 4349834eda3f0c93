package com.zenroza.zenroza.utils;

import java.util.List;
import java.util.Objects;

public class CompareUtil {
    /**
     * Same size and equal elements in the same order; two nulls are the same, null and a list are
     * not.
     */
    public static boolean isSameContent(List<?> a, List<?> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!Objects.equals(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }
}
