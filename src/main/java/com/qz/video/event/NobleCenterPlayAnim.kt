package com.qz.video.event

/** Flow-bus event of the noble centre: play the entrance of noble [noble_level] with mount image [imgId]. */
class NobleCenterPlayAnim(val noble_level: Int, val imgId: Int)
