/*
 * Plain data holder for a list row: a title, a selected flag and a color int, all mutable through
 * setters with no checks.
 */
package com.norledor.calculus;

public class Item {
	String title;
	boolean selected;
	int color;
	public Item(String title, boolean selected,int color) {
		super();
		this.title = title;
		this.selected = selected;
		this.color=color;
	}
	public int getColor() {
		return this.color;
	}
	public void setColor(int color) {
		this.color=color;
	}
	public String getTitle() {
		return title;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	

}
