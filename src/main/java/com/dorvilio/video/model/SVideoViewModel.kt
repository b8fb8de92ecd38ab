/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.dorvilio.video.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

class SVideoViewModel : BaseViewModel() {}
