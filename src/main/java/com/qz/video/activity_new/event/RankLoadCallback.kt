package com.qz.video.activity_new.event

/** Flow-bus event: the home ranking has loaded (the home page may now show its publish guide). */
class RankLoadCallback
