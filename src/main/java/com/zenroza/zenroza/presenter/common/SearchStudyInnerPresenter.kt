/*
 * Declares SearchStudyInnerPresenter as an empty class with no members.
 */
package com.zenroza.zenroza.presenter.common

class SearchStudyInnerPresenter
