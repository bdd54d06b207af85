/*
 * Empty marker type with no fields or methods of its own.
 */
package com.garvavex.jyb.adapter;

public class EmptyHolder {
}
