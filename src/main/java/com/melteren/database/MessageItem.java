/*
 * Mirrors one messages row: id is its autoincrement key and message its text.
 */
package com.melteren.database;

/**
 * A stored message: "name -- url" for a promotion, or plain text.
 */
public class MessageItem {
	public int id;
	public String message;
}
