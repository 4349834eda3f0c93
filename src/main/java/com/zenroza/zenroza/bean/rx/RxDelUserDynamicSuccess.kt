/*
 * Carries a userId and a dynamicId, and data class equality compares both.
 */
package com.zenroza.zenroza.bean.rx

data class RxDelUserDynamicSuccess(val userId: Int, val dynamicId: Int)
