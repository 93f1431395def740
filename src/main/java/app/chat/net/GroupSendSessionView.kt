/*
 * View contract for the group-send session: an ActivityHost that the presenter closes with finish
 * once a send succeeds.
 */
package app.chat.net

interface GroupSendSessionView: ActivityHost {
    fun finish()
}
