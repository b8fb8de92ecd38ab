package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.ViewModel

/** Mic-link state of a room fragment. */
class MicModel : ViewModel()
