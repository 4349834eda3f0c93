/*
 * Bundles a required list of course categories with optional search histories and hot search
 * strings.
 */
package com.zenroza.zenroza.bean.search

import com.zenroza.zenroza.bean.common.AllCourseCate

data class SearchInfo (
    val courseCateList:List<AllCourseCate>,
    val searchHistories: List<SearchHistory>?,
    val hotList:List<String>?
)
