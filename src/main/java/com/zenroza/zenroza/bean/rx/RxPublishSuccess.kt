/*
 * An empty class whose instances carry no data and compare only by identity.
 */
package com.zenroza.zenroza.bean.rx

class RxPublishSuccess
