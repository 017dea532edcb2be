/*
 * Immutable record of another app: id, statement, link, optional icon resource id and free flag.
 */
package maksim.kolosov.mobilephotoreport.models

data class MyOtherApp (val id: String,
                  val statement: String,
                  val link: String,
                  val iconResource: Int? = null,
                  val isFree: Boolean = true)
