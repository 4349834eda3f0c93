/*
 * Carries a single id, and data class equality compares only that id.
 */
package com.zenroza.zenroza.bean.rx

data class RxDelDynamicSuccess(val id: Int)
