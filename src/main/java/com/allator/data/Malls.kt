package com.allator.data

/** The mall the app works with; MainActivity sets it before anything reads it. */
lateinit var selectedMall: Mall

fun getMallId(): Int = selectedMall.mallId
