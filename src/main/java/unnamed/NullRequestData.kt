/*
 * Singleton object whose toString always returns one fixed, fully qualified name.
 */
package unnamed

public object NullRequestData {

    override fun toString() = "coil.request.NullRequestData"
}
