/*
 * The final step of a staged builder, whose build() returns the finished object.
 */
package br.com.solmerix.core.net;

interface CanBuild<T> {

  T build();

}
