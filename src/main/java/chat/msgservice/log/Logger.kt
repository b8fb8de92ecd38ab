/*
 * Writes Android debug and warning log lines, each prefixed with the caller's file, method and
 * line number, but only while MsgSocketClient.isSecure() returns true.
 */
package chat.msgservice.log

import qjly.msgservice.MsgSocketClient

object Logger {

    /**
     * Checked on every log call, so flipping the socket client's flag turns logging on or off at
     * once.
     */
    @JvmStatic
    private fun isEnabled() : Boolean = MsgSocketClient.isSecure()


    @JvmStatic
    fun getCallerInfo() : String  {

        try {

            val stackTraceElements  = Thread.currentThread()
                .stackTrace
            val sb = StringBuilder()
            // Drops the file extension, e.g. "Foo.java" or "Foo.kt" becomes "Foo".
            if (stackTraceElements != null) {
                // frame of the code that called into the logger
                val ste = stackTraceElements[4]
                // The result looks like "Foo.bar#42". A null fileName makes the !! throw the
                // NullPointerException caught below.
                sb.append(ste.fileName!!.substringBeforeLast('.'))
                    .append(".")
                    .append(ste.methodName)
                    .append("#")
                    .append(ste.lineNumber)
            }

            return sb.toString()

        } catch (e : NullPointerException) {
            return "PROGUARDED"
        }

    }

    @JvmStatic
    fun logDebug(tag : String , message : String) {
        if (!isEnabled()) return
        // The output reads as the caller info, two dashes, then the message.
        android.util.Log.d(tag, getCallerInfo() + "--" + message)
    }

    @JvmStatic
    fun logWarn(tag : String , message : String) {
        if (!isEnabled()) return
        android.util.Log.w(tag, getCallerInfo() + "--" + message)
    }
}
