/*
 * Marker interface adding no members to SecureKeySource.
 */
package CalvoTix;

interface SecureKeyBase extends SecureKeySource {
}
