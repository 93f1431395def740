/*
 * A mutable box around an optional File, which stays null until assigned.
 */
package app.chat.net

import java.io.File

class FileHolder(
    var file: File? = null
)
