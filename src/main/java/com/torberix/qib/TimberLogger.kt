/*
 * Routes Mapbox SDK log calls into Timber by implementing LoggerDefinition. Every message is
 * prefixed with its level letter, plus a leading t when a Throwable is attached, so that the
 * original level stays readable.
 */
package com.torberix.qib

import com.mapbox.mapboxsdk.log.LoggerDefinition
import timber.log.Timber

class TimberLogger : LoggerDefinition {
    /**
     * Only the two v overloads log through Timber.v. All the other methods, including w, i and e,
     * log at Timber.d priority, so the prefix is the only trace of their Mapbox level.
     */
    override fun d(tag: String?, msg: String?, tr: Throwable?) {
        Timber.d(tr, "td: tag: $tag, $msg")
    }

    override fun w(tag: String?, msg: String?) {
        Timber.d("w: tag: $tag, $msg")
    }

    override fun w(tag: String?, msg: String?, tr: Throwable?) {
        Timber.d(tr, "tw: tag: $tag, $msg")
    }

    override fun i(tag: String?, msg: String?) {
        Timber.d("i: tag: $tag, $msg")
    }

    /**
     * Unlike the other methods, this one labels the message with "msg:".
     */
    override fun e(tag: String?, msg: String?) {
        Timber.d("e: tag: $tag, msg: $msg")
    }

    override fun v(tag: String?, msg: String?) {
        Timber.v("v: tag: $tag, $msg")
    }

    override fun i(tag: String?, msg: String?, tr: Throwable?) {
        Timber.d(tr, "ti: tag: $tag, $msg")
    }

    override fun e(tag: String?, msg: String?, tr: Throwable?) {
        Timber.d(tr, "te: tag: $tag, $msg")
    }

    override fun v(tag: String?, msg: String?, tr: Throwable?) {
        Timber.v(tr, "tv: tag: $tag, $msg")
    }

    override fun d(tag: String?, msg: String?) {
        Timber.d("d: tag: $tag, $msg")
    }
}
