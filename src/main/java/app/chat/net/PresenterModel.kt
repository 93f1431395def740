/*
 * Model shared by presenters; it adds nothing to ApiDataSource.
 */
package app.chat.net

open class PresenterModel : ApiDataSource()
