/*
 * Declares an empty class with no fields or methods.
 */
package com.garvavex.jyb.beans;

public class MessageManagerInfo {
}
