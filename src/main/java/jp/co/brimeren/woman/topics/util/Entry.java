/*
 * Holds one mutable name, which reads "Empty entry" until it is set.
 */
package jp.co.brimeren.woman.topics.util;

public class Entry {

	private String name = "Empty entry";
	
	public String getName() { return name;}
	public void setName(String name) { this.name = name; }
}
