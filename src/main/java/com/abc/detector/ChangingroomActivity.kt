package com.abc.detector

/** Tips for checking a changing room, with an adaptive banner. */
class ChangingroomActivity : BedroomActivity(R.layout.activity_changingroom)
