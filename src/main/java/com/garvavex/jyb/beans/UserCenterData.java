/*
 * Declares no members; instances carry no data.
 */
package com.garvavex.jyb.beans;

public class UserCenterData {
}
