package com.zenroza.zenroza.presenter.study

/** *日程课表*/
class CalendarPresenter
