/*
 * Sorts by questionNum, highest first, by swapping the arguments to compareValues; both items are
 * cast to TestExplain.
 */
package com.zenroza.zenroza.utils.test

import com.zenroza.zenroza.bean.test.TestExplain

/**
 * des:排序规则(降序)
 */
class PaperTestDescendingComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o1 as TestExplain).questionNum, (o as TestExplain).questionNum)
    }
}
