package com.abc.detector

/** One row of the drawer: a drawable id and a string id. */
class NavDrawerModel(val icon: Int, val name: Int)
