/*
 * View contract through which a presenter installs the list fragment it creates.
 */
package app.chat.net

interface InputView :BaseView{
    fun setListFragment(fragment: ContainerFragment?)
}
