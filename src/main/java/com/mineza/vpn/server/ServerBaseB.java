/*
 * Empty abstract class that declares no fields or methods for subclasses.
 */
package com.mineza.vpn.server;

public abstract class ServerBaseB {
}
