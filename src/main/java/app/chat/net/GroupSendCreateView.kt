/*
 * View contract for the group-send creation screen, with no members of its own.
 */
package app.chat.net

interface GroupSendCreateView : BaseView {
}
