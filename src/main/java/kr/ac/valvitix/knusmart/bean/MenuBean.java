/*
 * Holds one side-menu entry: a display name, an optional target url and the sub-menu entries that
 * the menu adapter shows as its children.
 */
package kr.ac.valvitix.knusmart.bean;

import java.util.ArrayList;

public class MenuBean {
	
	private String name;
	private String url;
	private ArrayList<SubMenuBean> subMenuList;
	
	public MenuBean(){
		subMenuList = new ArrayList<SubMenuBean>();
	}
	
	/**
	 * Stores the given list itself, not a copy, so a null list stays null and later changes to the
	 * caller's list show up in the menu.
	 */
	public MenuBean(String name, ArrayList<SubMenuBean> subMenuList) {
		this.name = name;
		this.subMenuList = subMenuList;
	}
	
	public MenuBean(String name, String url) {
		this.name = name;
		this.url = url;
		this.subMenuList = new ArrayList<SubMenuBean>();
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public ArrayList<SubMenuBean> getSubMenuList() {
		return subMenuList;
	}

	public void setSubMenuList(ArrayList<SubMenuBean> subMenuList) {
		this.subMenuList = subMenuList;
	}
	
	public void addSubMenu(SubMenuBean bean) {
		this.subMenuList.add(bean);
	}
	
}
