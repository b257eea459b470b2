/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.gartelor.zkikct.handlers;

public class NetworkRetryHandler {
}
