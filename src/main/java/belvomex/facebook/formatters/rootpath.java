/*
 * Exposes getrootpath under the name rootpath, adding no behavior.
 */
package belvomex.facebook.formatters;

public class rootpath extends getrootpath {

}
