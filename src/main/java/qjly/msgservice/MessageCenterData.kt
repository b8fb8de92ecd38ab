package qjly.msgservice

import zeus.PublishEvent
import zeus.Subscription

/** One publication received on a channel, as handed to the channel's observers. */
class MessageCenterData(val mSubscription: Subscription?, val mPublishEvent: PublishEvent?)
