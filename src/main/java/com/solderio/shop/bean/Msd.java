package com.solderio.shop.bean;

/**
 * 服务分类的一项 (a tag of the service list); its id is what products name as their fuwu, its
 * typename the tag's text, pid its parent's id.
 */
public class Msd {

	/**
	 * id is the value products give as their fuwu, so matching fuwu against id finds a product's
	 * tag.
	 */
	private String id;
	private String typename;
	/**
	 * pid holds the parent tag's id, kept as text.
	 */
	private String pid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
